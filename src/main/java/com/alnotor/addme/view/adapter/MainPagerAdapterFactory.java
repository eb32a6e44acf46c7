/*
 * A Dagger factory: each get() builds a new MainPagerAdapter from the provided context and runs
 * the members injector on it before returning it. Callers therefore never receive an adapter whose
 * injected fields are still unset. create is the static entry point that wires the two providers
 * in.
 */
package com.alnotor.addme.view.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Makes a MainPagerAdapter for the context, then fills its fields.
 */
public final class MainPagerAdapterFactory implements Factory<MainPagerAdapter> {
  private final MembersInjector<MainPagerAdapter> membersInjector;

  private final Provider<Context> contextProvider;

  public MainPagerAdapterFactory(
      MembersInjector<MainPagerAdapter> membersInjector,
      Provider<Context> contextProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider fails
    // on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainPagerAdapter get() {
    // The context is fetched from its provider on every call, and injection happens before the
    // adapter is returned.
    return MembersInjectors.injectMembers(membersInjector, new MainPagerAdapter(contextProvider.get()));
  }

  public static Factory<MainPagerAdapter> create(
      MembersInjector<MainPagerAdapter> membersInjector,
      Provider<Context> contextProvider) {
    return new MainPagerAdapterFactory(membersInjector, contextProvider);
  }
}
