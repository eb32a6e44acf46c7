package com.alnotor.addme.view.fragment;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.UserListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets UserListFragment's session, presenter and unlockHelper (the UnlockProfileDialog), all written directly from this package.
 */
public final class UserListFragmentMembersInjector implements MembersInjector<UserListFragment> {
  private final Provider<UserSession> sessionProvider;

  private final Provider<UserListPresenter> presenterProvider;

  private final Provider<UnlockProfileDialog> unlockHelperProvider;

  public UserListFragmentMembersInjector(
      Provider<UserSession> sessionProvider,
      Provider<UserListPresenter> presenterProvider,
      Provider<UnlockProfileDialog> unlockHelperProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert unlockHelperProvider != null;
    this.unlockHelperProvider = unlockHelperProvider;
  }

  public static MembersInjector<UserListFragment> create(
      Provider<UserSession> sessionProvider,
      Provider<UserListPresenter> presenterProvider,
      Provider<UnlockProfileDialog> unlockHelperProvider) {
    return new UserListFragmentMembersInjector(sessionProvider, presenterProvider, unlockHelperProvider);
  }

  @Override
  public void injectMembers(UserListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.presenter = presenterProvider.get();
    instance.unlockHelper = unlockHelperProvider.get();
  }
}
