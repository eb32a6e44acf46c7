/*
 * A Dagger factory for ProfileList: each get() builds a new list from the provided context and
 * injects its fields before returning it. Code that obtains a ProfileList this way therefore gets
 * one whose featureMe and session are already set. create wires the two providers in.
 */
package com.alnotor.addme.view.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Makes a ProfileList for the context, then fills its fields.
 */
public final class ProfileListFactory implements Factory<ProfileList> {
  private final MembersInjector<ProfileList> membersInjector;

  private final Provider<Context> contextProvider;

  public ProfileListFactory(
      MembersInjector<ProfileList> membersInjector,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    // The assert is active only with assertions enabled; otherwise a null provider fails when
    // get() first runs.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileList get() {
    // Each call returns a separate ProfileList, filled by the injector.
    return MembersInjectors.injectMembers(membersInjector, new ProfileList(contextProvider.get()));
  }

  public static Factory<ProfileList> create(
      MembersInjector<ProfileList> membersInjector,
      Provider<Context> contextProvider) {
    return new ProfileListFactory(membersInjector, contextProvider);
  }
}
