/*
 * Fills a SettingsAdapter's session and context from their providers; SettingsAdapterFactory runs
 * it right after building the adapter. The context field is therefore set twice over an adapter's
 * creation: once through the constructor call in the factory and once here, each from its own
 * provider call. A null instance throws before anything is set.
 */
package com.alnotor.addme.view.adapter;

import android.content.Context;

import com.alnotor.addme.model.data.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets SettingsAdapter's session and context, both written directly from this package.
 */
public final class SettingsAdapterMembersInjector implements MembersInjector<SettingsAdapter> {
  private final Provider<UserSession> sessionProvider;

  private final Provider<Context> contextProvider;

  public SettingsAdapterMembersInjector(
      Provider<UserSession> sessionProvider,
      Provider<Context> contextProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    // These asserts only check when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SettingsAdapter> create(
      Provider<UserSession> sessionProvider,
      Provider<Context> contextProvider) {
    return new SettingsAdapterMembersInjector(sessionProvider, contextProvider);
  }

  @Override
  public void injectMembers(SettingsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    // Overwrites context with a fresh provider result; whether it is the same object as the
    // constructor's depends on the provider's scope.
    instance.context = contextProvider.get();
  }
}
