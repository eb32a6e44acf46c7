/*
 * Sets a SettingFieldViewModel's session and its two context fields from a single context
 * provider: one field declared on the class itself and one inherited from BasePresenter.
 */
package com.alnotor.addme.viewmodel;

import android.content.Context;

import com.alnotor.addme.model.data.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets SettingFieldViewModel's context and userSession.
 */
public final class SettingFieldViewModelMembersInjector implements MembersInjector<SettingFieldViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  public SettingFieldViewModelMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider) {
    // With assertions disabled these checks do nothing, and a null provider fails only at get()
    // during injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<SettingFieldViewModel> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider) {
    return new SettingFieldViewModelMembersInjector(contextProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(SettingFieldViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The class declares its own context, which hides BasePresenter's; both are filled.
    instance.context = contextProvider.get();
    ((BasePresenter<?>) instance).context = contextProvider.get();
    // The two context assignments above each call get(), so the two contexts are the same object
    // only when the binding returns the same Context on each call.
    instance.userSession = userSessionProvider.get();
  }
}
