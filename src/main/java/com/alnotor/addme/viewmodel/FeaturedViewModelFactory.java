/*
 * Supplies FeaturedViewModel objects for Dagger. get() builds a new one with the no-argument
 * constructor and returns it only after the stored MembersInjector has filled its fields from six
 * providers, the base context included. create() forwards to the constructor.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a FeaturedViewModel, then fills its fields.
 */
public final class FeaturedViewModelFactory implements Factory<FeaturedViewModel> {
  private final MembersInjector<FeaturedViewModel> membersInjector;

  public FeaturedViewModelFactory(
      MembersInjector<FeaturedViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FeaturedViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new FeaturedViewModel());
  }

  public static Factory<FeaturedViewModel> create(
      MembersInjector<FeaturedViewModel> membersInjector) {
    return new FeaturedViewModelFactory(membersInjector);
  }
}
