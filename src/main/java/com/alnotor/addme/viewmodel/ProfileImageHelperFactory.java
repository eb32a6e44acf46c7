/*
 * Creates ProfileImageHelper objects: each get() runs the no-argument constructor, then passes the
 * object through membersInjector so its userSession is set before it is returned.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a ProfileImageHelper, then fills its fields.
 */
public final class ProfileImageHelperFactory implements Factory<ProfileImageHelper> {
  private final MembersInjector<ProfileImageHelper> membersInjector;

  public ProfileImageHelperFactory(
      MembersInjector<ProfileImageHelper> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ProfileImageHelper get() {
    return MembersInjectors.injectMembers(membersInjector, new ProfileImageHelper());
  }

  /**
   * Returns the same thing as the constructor, typed as Factory.
   */
  public static Factory<ProfileImageHelper> create(
      MembersInjector<ProfileImageHelper> membersInjector) {
    return new ProfileImageHelperFactory(membersInjector);
  }
}
