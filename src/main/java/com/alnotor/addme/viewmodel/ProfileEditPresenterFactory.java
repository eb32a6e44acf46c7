/*
 * Builds ProfileEditPresenter objects by calling the no-argument constructor and handing each new
 * object to the given MembersInjector, so a caller never receives an instance whose context and
 * session are unset.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a ProfileEditPresenter, then fills its fields.
 */
public final class ProfileEditPresenterFactory implements Factory<ProfileEditPresenter> {
  private final MembersInjector<ProfileEditPresenter> membersInjector;

  public ProfileEditPresenterFactory(
      MembersInjector<ProfileEditPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ProfileEditPresenter get() {
    // Each call makes a fresh presenter; MembersInjectors.injectMembers runs membersInjector on it
    // and returns that same object.
    return MembersInjectors.injectMembers(membersInjector, new ProfileEditPresenter());
  }

  public static Factory<ProfileEditPresenter> create(
      MembersInjector<ProfileEditPresenter> membersInjector) {
    return new ProfileEditPresenterFactory(membersInjector);
  }
}
