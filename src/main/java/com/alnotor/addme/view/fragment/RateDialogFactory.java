/*
 * Builds RateDialog instances for Dagger. get() constructs one with the no-argument constructor
 * and hands it to the stored MembersInjector, which fills its fields before it is returned.
 * create() and the constructor differ only in the declared return type.
 */
package com.alnotor.addme.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a RateDialog, then fills its fields.
 */
public final class RateDialogFactory implements Factory<RateDialog> {
  private final MembersInjector<RateDialog> membersInjector;

  public RateDialogFactory(
      MembersInjector<RateDialog> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RateDialog get() {
    return MembersInjectors.injectMembers(membersInjector, new RateDialog());
  }

  public static Factory<RateDialog> create(
      MembersInjector<RateDialog> membersInjector) {
    return new RateDialogFactory(membersInjector);
  }
}
