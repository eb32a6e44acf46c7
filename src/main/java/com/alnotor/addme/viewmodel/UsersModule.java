/*
 * Enum singleton factory: its only INSTANCE returns a new, empty UsersViewModel on each get.
 */
package com.alnotor.addme.viewmodel;

import dagger.internal.Factory;

/**
 * Provides the UsersViewModel that UsersFragment injects. The view model needs nothing, so one
 * stateless instance of this factory serves every request.
 */
public enum UsersModule implements Factory<UsersViewModel> {
    INSTANCE;

    @Override
    public UsersViewModel get() {
        return new UsersViewModel();
    }

    public static Factory<UsersViewModel> create() {
        return INSTANCE;
    }
}
