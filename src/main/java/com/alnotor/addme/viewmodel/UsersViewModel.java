/*
 * Holds no state; its injectable no-argument constructor lets the dependency graph build it.
 */
package com.alnotor.addme.viewmodel;

import android.databinding.BaseObservable;

import javax.inject.Inject;

/**
 * View model of the RECENT/POPULAR tabs screen. The tabs and pager are set up by UsersFragment,
 * so the layout reads nothing from it.
 */
public class UsersViewModel extends BaseObservable {

    @Inject
    public UsersViewModel() {
    }
}
