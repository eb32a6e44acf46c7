/*
 * Makes SettingFieldViewModel objects: get() constructs one and runs membersInjector, which sets
 * both context fields and the session, before returning it.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a SettingFieldViewModel, then fills its fields.
 */
public final class SettingFieldViewModelFactory implements Factory<SettingFieldViewModel> {
  private final MembersInjector<SettingFieldViewModel> membersInjector;

  /**
   * Stores the injector for reuse by every get().
   */
  public SettingFieldViewModelFactory(
      MembersInjector<SettingFieldViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SettingFieldViewModel get() {
    // Each call yields a separate view model; none is kept by the factory.
    return MembersInjectors.injectMembers(membersInjector, new SettingFieldViewModel());
  }

  public static Factory<SettingFieldViewModel> create(
      MembersInjector<SettingFieldViewModel> membersInjector) {
    return new SettingFieldViewModelFactory(membersInjector);
  }
}
