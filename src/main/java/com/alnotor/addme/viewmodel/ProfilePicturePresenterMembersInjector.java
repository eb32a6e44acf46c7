/*
 * Writes a ProfilePicturePresenter's context and userSession from their providers, in that order,
 * each time injectMembers is called; the factory does this once per new presenter.
 */
package com.alnotor.addme.viewmodel;

import android.content.Context;

import com.alnotor.addme.model.data.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ProfilePicturePresenter's context and userSession.
 */
public final class ProfilePicturePresenterMembersInjector implements MembersInjector<ProfilePicturePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  public ProfilePicturePresenterMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider) {
    // These checks depend on assertions being enabled at run time; with them off, a null provider
    // is stored and fails only when get() is called on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ProfilePicturePresenter> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider) {
    return new ProfilePicturePresenterMembersInjector(contextProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(ProfilePicturePresenter instance) {
    // Null targets throw before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
