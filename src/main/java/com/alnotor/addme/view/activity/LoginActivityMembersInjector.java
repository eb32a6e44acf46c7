/*
 * Dagger members injector for LoginActivity. The constructor and create only store the providers,
 * and injectMembers asks each of them with get() on every call.
 */
package com.alnotor.addme.view.activity;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.LoginViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets LoginActivity's sessionManager and viewModel, both written directly from this package.
 */
public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserSession> sessionManagerProvider;

  private final Provider<LoginViewModel> loginViewModelProvider;

  public LoginActivityMembersInjector(
      Provider<UserSession> sessionManagerProvider,
      Provider<LoginViewModel> loginViewModelProvider) {
    // Checked only when assertions are enabled. A null provider otherwise surfaces as a
    // NullPointerException inside injectMembers.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert loginViewModelProvider != null;
    this.loginViewModelProvider = loginViewModelProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<UserSession> sessionManagerProvider,
      Provider<LoginViewModel> loginViewModelProvider) {
    return new LoginActivityMembersInjector(sessionManagerProvider, loginViewModelProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Rejects a null activity before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.viewModel = loginViewModelProvider.get();
  }
}
