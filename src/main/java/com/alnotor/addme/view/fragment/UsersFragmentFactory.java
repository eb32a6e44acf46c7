/*
 * Creates UsersFragment instances for Dagger. get() calls the no-argument constructor, passes the
 * result through the stored MembersInjector, which sets session and viewModel, and returns the
 * filled fragment. The static create() wraps the constructor.
 */
package com.alnotor.addme.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a UsersFragment, then fills its fields.
 */
public final class UsersFragmentFactory implements Factory<UsersFragment> {
  private final MembersInjector<UsersFragment> membersInjector;

  public UsersFragmentFactory(
      MembersInjector<UsersFragment> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UsersFragment get() {
    return MembersInjectors.injectMembers(membersInjector, new UsersFragment());
  }

  public static Factory<UsersFragment> create(
      MembersInjector<UsersFragment> membersInjector) {
    return new UsersFragmentFactory(membersInjector);
  }
}
