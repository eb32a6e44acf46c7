/*
 * Fills the session field of a MainPagerAdapter from its provider; MainPagerAdapterFactory runs it
 * right after construction. A null instance is rejected at once with a NullPointerException rather
 * than failing later.
 */
package com.alnotor.addme.view.adapter;

import com.alnotor.addme.model.data.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets MainPagerAdapter's session, written directly from this package.
 */
public final class MainPagerAdapterMembersInjector implements MembersInjector<MainPagerAdapter> {
  private final Provider<UserSession> sessionProvider;

  public MainPagerAdapterMembersInjector(
      Provider<UserSession> sessionProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<MainPagerAdapter> create(
      Provider<UserSession> sessionProvider) {
    return new MainPagerAdapterMembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(MainPagerAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection; whether every adapter gets the same session
    // depends on that provider's scope.
    instance.session = sessionProvider.get();
  }
}
