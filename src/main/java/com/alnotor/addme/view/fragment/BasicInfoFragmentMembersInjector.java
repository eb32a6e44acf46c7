/*
 * Fills a BasicInfoFragment's session and presenter from two providers each time the fragment is
 * injected. The constructor and create take the providers in the same order. A null fragment is
 * rejected with a NullPointerException before any field is set. Which presenter instance a
 * fragment receives depends on the RegisterViewModel2 provider's scope.
 */
package com.alnotor.addme.view.fragment;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.RegisterViewModel2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets BasicInfoFragment's session and presenter, both written directly from this package.
 */
public final class BasicInfoFragmentMembersInjector implements MembersInjector<BasicInfoFragment> {
  private final Provider<UserSession> sessionProvider;

  private final Provider<RegisterViewModel2> presenterProvider;

  public BasicInfoFragmentMembersInjector(
      Provider<UserSession> sessionProvider,
      Provider<RegisterViewModel2> presenterProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider fails inside
    // injectMembers.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BasicInfoFragment> create(
      Provider<UserSession> sessionProvider,
      Provider<RegisterViewModel2> presenterProvider) {
    return new BasicInfoFragmentMembersInjector(sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BasicInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, session first and presenter second.
    instance.session = sessionProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
