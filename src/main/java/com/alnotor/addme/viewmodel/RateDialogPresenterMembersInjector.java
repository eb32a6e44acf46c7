/*
 * Sets the context and userSession that RateDialogPresenter inherits, each from its own provider,
 * once per injection; the presenter's view is left untouched and stays null until setView is
 * called.
 */
package com.alnotor.addme.viewmodel;

import android.content.Context;

import com.alnotor.addme.model.data.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets RateDialogPresenter's context and userSession.
 */
public final class RateDialogPresenterMembersInjector implements MembersInjector<RateDialogPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  public RateDialogPresenterMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider) {
    // Assertions are off unless enabled at run time, so a null provider may be stored and fail
    // later inside injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<RateDialogPresenter> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider) {
    return new RateDialogPresenterMembersInjector(contextProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(RateDialogPresenter instance) {
    // A null target throws before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
