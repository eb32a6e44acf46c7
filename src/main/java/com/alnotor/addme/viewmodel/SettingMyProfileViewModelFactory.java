/*
 * Makes SettingMyProfileViewModel objects: get() builds one and runs membersInjector so context,
 * session and adapter are set before it is returned.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a SettingMyProfileViewModel, then fills its fields.
 */
public final class SettingMyProfileViewModelFactory implements Factory<SettingMyProfileViewModel> {
  private final MembersInjector<SettingMyProfileViewModel> membersInjector;

  public SettingMyProfileViewModelFactory(
      MembersInjector<SettingMyProfileViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SettingMyProfileViewModel get() {
    // A fresh view model per call, so each gets whatever adapter the adapter provider returns at
    // that time.
    return MembersInjectors.injectMembers(membersInjector, new SettingMyProfileViewModel());
  }

  public static Factory<SettingMyProfileViewModel> create(
      MembersInjector<SettingMyProfileViewModel> membersInjector) {
    return new SettingMyProfileViewModelFactory(membersInjector);
  }
}
