/*
 * Fills a NetworkProfilesFragment's session and presenter from two providers each time the
 * fragment is injected. A null fragment throws a NullPointerException before any assignment. Each
 * provider is asked once per call, so whether fragments share a ProfileEditPresenter depends on
 * that provider's scope. create and the constructor take the providers in the same order.
 */
package com.alnotor.addme.view.fragment;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.ProfileEditPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets NetworkProfilesFragment's session and presenter, both written directly from this package.
 */
public final class NetworkProfilesFragmentMembersInjector implements MembersInjector<NetworkProfilesFragment> {
  private final Provider<UserSession> sessionProvider;

  private final Provider<ProfileEditPresenter> presenterProvider;

  public NetworkProfilesFragmentMembersInjector(
      Provider<UserSession> sessionProvider,
      Provider<ProfileEditPresenter> presenterProvider) {
    // The asserts only check with assertions enabled; a null provider otherwise fails at
    // injection.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NetworkProfilesFragment> create(
      Provider<UserSession> sessionProvider,
      Provider<ProfileEditPresenter> presenterProvider) {
    return new NetworkProfilesFragmentMembersInjector(sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NetworkProfilesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // session is set before presenter; both come from fresh provider calls.
    instance.session = sessionProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
