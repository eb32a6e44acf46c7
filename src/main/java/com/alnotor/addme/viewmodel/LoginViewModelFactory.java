/*
 * Makes LoginViewModel objects. get() calls the no-argument constructor, passes the result through
 * the stored MembersInjector, which sets all seven injected fields, and then returns it. The
 * static create() is another way to reach the constructor.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a LoginViewModel, then fills its fields.
 */
public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private final MembersInjector<LoginViewModel> membersInjector;

  public LoginViewModelFactory(
      MembersInjector<LoginViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new LoginViewModel());
  }

  public static Factory<LoginViewModel> create(
      MembersInjector<LoginViewModel> membersInjector) {
    return new LoginViewModelFactory(membersInjector);
  }
}
