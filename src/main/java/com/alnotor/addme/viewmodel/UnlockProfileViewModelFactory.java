/*
 * Makes UnlockProfileViewModel objects: get() runs the no-argument constructor, then
 * membersInjector sets context, session, api, subscriptions and progress dialog before the object
 * is returned.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a UnlockProfileViewModel, then fills its fields.
 */
public final class UnlockProfileViewModelFactory implements Factory<UnlockProfileViewModel> {
  private final MembersInjector<UnlockProfileViewModel> membersInjector;

  public UnlockProfileViewModelFactory(
      MembersInjector<UnlockProfileViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UnlockProfileViewModel get() {
    // No caching: every call gives a new, already injected view model.
    return MembersInjectors.injectMembers(membersInjector, new UnlockProfileViewModel());
  }

  /**
   * Returns the same as the constructor, typed as Factory.
   */
  public static Factory<UnlockProfileViewModel> create(
      MembersInjector<UnlockProfileViewModel> membersInjector) {
    return new UnlockProfileViewModelFactory(membersInjector);
  }
}
