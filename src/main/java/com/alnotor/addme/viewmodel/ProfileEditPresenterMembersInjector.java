/*
 * Fills ProfileEditPresenter's context and userSession from two providers. The factory calls
 * injectMembers right after construction. The fields are written directly, which works because
 * they share this package.
 */
package com.alnotor.addme.viewmodel;

import android.content.Context;

import com.alnotor.addme.model.data.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ProfileEditPresenter's context and userSession.
 */
public final class ProfileEditPresenterMembersInjector implements MembersInjector<ProfileEditPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  public ProfileEditPresenterMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider) {
    // The asserts only run when Java assertions are enabled; otherwise a null provider is accepted
    // here and shows up as a NullPointerException at the first injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ProfileEditPresenter> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider) {
    return new ProfileEditPresenterMembersInjector(contextProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(ProfileEditPresenter instance) {
    // Rejects null before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
