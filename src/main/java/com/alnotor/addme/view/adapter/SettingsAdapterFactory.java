/*
 * A Dagger factory that makes a new SettingsAdapter from the provided context on each get(). It
 * passes the adapter through the members injector first, so the adapter's session and context
 * fields are set before any caller uses it. create builds the factory from the two providers.
 */
package com.alnotor.addme.view.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Makes a SettingsAdapter for the context, then fills its fields.
 */
public final class SettingsAdapterFactory implements Factory<SettingsAdapter> {
  private final MembersInjector<SettingsAdapter> membersInjector;

  private final Provider<Context> contextProvider;

  public SettingsAdapterFactory(
      MembersInjector<SettingsAdapter> membersInjector,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    // Active only with assertions enabled; a null provider otherwise shows up as a
    // NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsAdapter get() {
    // The context given to the constructor comes from a separate provider call than the one the
    // injector makes.
    return MembersInjectors.injectMembers(membersInjector, new SettingsAdapter(contextProvider.get()));
  }

  public static Factory<SettingsAdapter> create(
      MembersInjector<SettingsAdapter> membersInjector,
      Provider<Context> contextProvider) {
    return new SettingsAdapterFactory(membersInjector, contextProvider);
  }
}
