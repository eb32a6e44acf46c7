/*
 * Sets the single userSession field of a ProfileImageHelper from a provider; unlike the presenter
 * injectors, there is no context to fill.
 */
package com.alnotor.addme.viewmodel;

import com.alnotor.addme.model.data.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ProfileImageHelper's userSession.
 */
public final class ProfileImageHelperMembersInjector implements MembersInjector<ProfileImageHelper> {
  private final Provider<UserSession> userSessionProvider;

  public ProfileImageHelperMembersInjector(
      Provider<UserSession> userSessionProvider) {
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ProfileImageHelper> create(
      Provider<UserSession> userSessionProvider) {
    return new ProfileImageHelperMembersInjector(userSessionProvider);
  }

  @Override
  public void injectMembers(ProfileImageHelper instance) {
    // A null target fails here, before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection, so each helper receives whatever the userSession binding hands
    // out at that moment.
    instance.userSession = userSessionProvider.get();
  }
}
