/*
 * Makes EditMyProfileViewModel objects. get() constructs one and runs the stored MembersInjector,
 * which fills the context and userSession the class inherits from BasePresenter, then returns it.
 * Its model stays null until bind() is called.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a EditMyProfileViewModel, then fills its fields.
 */
public final class EditMyProfileViewModelFactory implements Factory<EditMyProfileViewModel> {
  private final MembersInjector<EditMyProfileViewModel> membersInjector;

  public EditMyProfileViewModelFactory(
      MembersInjector<EditMyProfileViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EditMyProfileViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new EditMyProfileViewModel());
  }

  public static Factory<EditMyProfileViewModel> create(
      MembersInjector<EditMyProfileViewModel> membersInjector) {
    return new EditMyProfileViewModelFactory(membersInjector);
  }
}
