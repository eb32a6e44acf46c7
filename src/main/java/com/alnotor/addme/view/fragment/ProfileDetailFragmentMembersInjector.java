/*
 * Fills a ProfileDetailFragment's session and presenter. The presenter is a ProfileImageHelper
 * taken from its own provider. A null fragment is rejected with a NullPointerException before any
 * field is set. Because each provider is asked once per injection, fragments share these objects
 * only if the providers are scoped to do so.
 */
package com.alnotor.addme.view.fragment;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.ProfileImageHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ProfileDetailFragment's session and presenter, both written directly from this package.
 */
public final class ProfileDetailFragmentMembersInjector implements MembersInjector<ProfileDetailFragment> {
  private final Provider<UserSession> sessionProvider;

  private final Provider<ProfileImageHelper> presenterProvider;

  public ProfileDetailFragmentMembersInjector(
      Provider<UserSession> sessionProvider,
      Provider<ProfileImageHelper> presenterProvider) {
    // Active only with Java assertions enabled; otherwise a null provider fails inside
    // injectMembers.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileDetailFragment> create(
      Provider<UserSession> sessionProvider,
      Provider<ProfileImageHelper> presenterProvider) {
    return new ProfileDetailFragmentMembersInjector(sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProfileDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs once for each fragment injected, for example for each page fragment ProfileAdapter
    // creates if those fragments are injected.
    instance.session = sessionProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
