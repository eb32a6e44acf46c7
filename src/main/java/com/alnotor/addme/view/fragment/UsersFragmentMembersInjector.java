/*
 * Sets session and viewModel on a UsersFragment that was already constructed, for instance by
 * UsersFragmentFactory. Each value is taken from its provider at the time of the call.
 */
package com.alnotor.addme.view.fragment;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.UsersViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets UsersFragment's session and viewModel, both written directly from this package.
 */
public final class UsersFragmentMembersInjector implements MembersInjector<UsersFragment> {
  private final Provider<UserSession> sessionProvider;

  private final Provider<UsersViewModel> viewModelProvider;

  public UsersFragmentMembersInjector(
      Provider<UserSession> sessionProvider,
      Provider<UsersViewModel> viewModelProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<UsersFragment> create(
      Provider<UserSession> sessionProvider,
      Provider<UsersViewModel> viewModelProvider) {
    return new UsersFragmentMembersInjector(sessionProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(UsersFragment instance) {
    // A null fragment throws before either provider is asked, so no session or view model is
    // requested for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in a fixed order, session first; if the session provider throws,
    // viewModel stays unset.
    instance.session = sessionProvider.get();
    instance.viewModel = viewModelProvider.get();
  }
}
