/*
 * Builds GasSubscriptionViewModel objects. get() creates one with the no-argument constructor and
 * hands it to the stored MembersInjector, which sets its five injected fields and then returns the
 * same object. Dagger can use either the constructor or the static create(), which differ only in
 * return type.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a GasSubscriptionViewModel, then fills its fields.
 */
public final class GasSubscriptionViewModelFactory implements Factory<GasSubscriptionViewModel> {
  private final MembersInjector<GasSubscriptionViewModel> membersInjector;

  public GasSubscriptionViewModelFactory(
      MembersInjector<GasSubscriptionViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GasSubscriptionViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new GasSubscriptionViewModel());
  }

  public static Factory<GasSubscriptionViewModel> create(
      MembersInjector<GasSubscriptionViewModel> membersInjector) {
    return new GasSubscriptionViewModelFactory(membersInjector);
  }
}
