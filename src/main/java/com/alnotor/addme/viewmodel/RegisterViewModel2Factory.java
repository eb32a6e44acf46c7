/*
 * Makes RegisterViewModel2 objects: get() calls the no-argument constructor, then runs
 * membersInjector so context, session, subscriptions, api and progress dialog are set before
 * return.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a RegisterViewModel2, then fills its fields.
 */
public final class RegisterViewModel2Factory implements Factory<RegisterViewModel2> {
  private final MembersInjector<RegisterViewModel2> membersInjector;

  public RegisterViewModel2Factory(
      MembersInjector<RegisterViewModel2> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RegisterViewModel2 get() {
    // Nothing is cached; each call returns a distinct, fully injected object.
    return MembersInjectors.injectMembers(membersInjector, new RegisterViewModel2());
  }

  public static Factory<RegisterViewModel2> create(
      MembersInjector<RegisterViewModel2> membersInjector) {
    return new RegisterViewModel2Factory(membersInjector);
  }
}
