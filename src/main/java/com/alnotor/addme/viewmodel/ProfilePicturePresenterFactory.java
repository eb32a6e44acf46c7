/*
 * Supplies ProfilePicturePresenter instances: get() constructs one with the no-argument
 * constructor and returns it only after membersInjector has set its context and session.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a ProfilePicturePresenter, then fills its fields.
 */
public final class ProfilePicturePresenterFactory implements Factory<ProfilePicturePresenter> {
  private final MembersInjector<ProfilePicturePresenter> membersInjector;

  /**
   * The injector is kept for the life of the factory and reused on every get().
   */
  public ProfilePicturePresenterFactory(
      MembersInjector<ProfilePicturePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ProfilePicturePresenter get() {
    // No instance is cached, so every get() yields a distinct presenter.
    return MembersInjectors.injectMembers(membersInjector, new ProfilePicturePresenter());
  }

  public static Factory<ProfilePicturePresenter> create(
      MembersInjector<ProfilePicturePresenter> membersInjector) {
    return new ProfilePicturePresenterFactory(membersInjector);
  }
}
