/*
 * Creates RequireAccountViewModel objects: get() builds one with the no-argument constructor and
 * runs membersInjector on it, so its context is set before any click handler can use it.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a RequireAccountViewModel, then fills its fields.
 */
public final class RequireAccountViewModelFactory implements Factory<RequireAccountViewModel> {
  private final MembersInjector<RequireAccountViewModel> membersInjector;

  public RequireAccountViewModelFactory(
      MembersInjector<RequireAccountViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RequireAccountViewModel get() {
    // A new view model per call; the returned object is the injected one.
    return MembersInjectors.injectMembers(membersInjector, new RequireAccountViewModel());
  }

  public static Factory<RequireAccountViewModel> create(
      MembersInjector<RequireAccountViewModel> membersInjector) {
    return new RequireAccountViewModelFactory(membersInjector);
  }
}
