/*
 * Builds a new UserListPresenter on every get and passes it to the members injector, which fills
 * its injected fields before it is returned. The static create is how callers obtain this factory.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a UserListPresenter, then fills its fields.
 */
public final class UserListPresenterFactory implements Factory<UserListPresenter> {
  private final MembersInjector<UserListPresenter> membersInjector;

  public UserListPresenterFactory(
      MembersInjector<UserListPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UserListPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new UserListPresenter());
  }

  public static Factory<UserListPresenter> create(
      MembersInjector<UserListPresenter> membersInjector) {
    return new UserListPresenterFactory(membersInjector);
  }
}
