/*
 * A Dagger factory that builds a new MainSettingsAdapter from the provided context on every get()
 * and passes it through the members injector before handing it out. As a result, fields set by
 * injection are already filled when the caller first sees the adapter. create builds the factory
 * from the two providers.
 */
package com.alnotor.addme.view.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Makes a MainSettingsAdapter for the context, then fills its fields.
 */
public final class MainSettingsAdapterFactory implements Factory<MainSettingsAdapter> {
  private final MembersInjector<MainSettingsAdapter> membersInjector;

  private final Provider<Context> contextProvider;

  public MainSettingsAdapterFactory(
      MembersInjector<MainSettingsAdapter> membersInjector,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    // The asserts only check when assertions are enabled; otherwise a null contextProvider
    // surfaces as a NullPointerException inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainSettingsAdapter get() {
    // Returns the same instance the injector has just filled.
    return MembersInjectors.injectMembers(membersInjector, new MainSettingsAdapter(contextProvider.get()));
  }

  public static Factory<MainSettingsAdapter> create(
      MembersInjector<MainSettingsAdapter> membersInjector,
      Provider<Context> contextProvider) {
    return new MainSettingsAdapterFactory(membersInjector, contextProvider);
  }
}
