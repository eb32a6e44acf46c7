/*
 * Creates FeatureMeViewModel objects. Each get() calls the no-argument constructor, then passes
 * the object through the stored MembersInjector so both context fields and account are set before
 * it is returned. create() just calls the constructor.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a FeatureMeViewModel, then fills its fields.
 */
public final class FeatureMeViewModelFactory implements Factory<FeatureMeViewModel> {
  private final MembersInjector<FeatureMeViewModel> membersInjector;

  public FeatureMeViewModelFactory(
      MembersInjector<FeatureMeViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FeatureMeViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new FeatureMeViewModel());
  }

  public static Factory<FeatureMeViewModel> create(
      MembersInjector<FeatureMeViewModel> membersInjector) {
    return new FeatureMeViewModelFactory(membersInjector);
  }
}
