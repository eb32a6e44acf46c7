/*
 * Fills an existing UserListFragment with its session, presenter and unlock dialog, each taken
 * from its own Provider on every injectMembers call. The fragment's fields are package-visible, so
 * this class writes them directly. When the dialog provider is UnlockProfileDialogFactory, the
 * UnlockProfileDialog arrives with its own viewModel already set.
 */
package com.alnotor.addme.view.fragment;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.UserListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets UserListFragment's session, presenter and unlockDialog, all written directly from this package.
 */
public final class UserListFragmentMembersInjector implements MembersInjector<UserListFragment> {
  private final Provider<UserSession> sessionProvider;

  private final Provider<UserListPresenter> presenterProvider;

  private final Provider<UnlockProfileDialog> unlockDialogProvider;

  public UserListFragmentMembersInjector(
      Provider<UserSession> sessionProvider,
      Provider<UserListPresenter> presenterProvider,
      Provider<UnlockProfileDialog> unlockDialogProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert unlockDialogProvider != null;
    this.unlockDialogProvider = unlockDialogProvider;
  }

  public static MembersInjector<UserListFragment> create(
      Provider<UserSession> sessionProvider,
      Provider<UserListPresenter> presenterProvider,
      Provider<UnlockProfileDialog> unlockDialogProvider) {
    return new UserListFragmentMembersInjector(sessionProvider, presenterProvider, unlockDialogProvider);
  }

  @Override
  public void injectMembers(UserListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.presenter = presenterProvider.get();
    // The dialog is obtained here, during injection, so the fragment already holds it before any
    // of the fragment's own code asks for it.
    instance.unlockDialog = unlockDialogProvider.get();
  }
}
