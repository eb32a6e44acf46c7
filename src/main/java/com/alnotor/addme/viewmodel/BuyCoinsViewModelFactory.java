/*
 * Builds BuyCoinsViewModel objects. get() calls the no-argument constructor and returns the result
 * only after the stored MembersInjector, run through MembersInjectors.injectMembers, has set its
 * fields, including both context fields. create() wraps the constructor.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a BuyCoinsViewModel, then fills its fields.
 */
public final class BuyCoinsViewModelFactory implements Factory<BuyCoinsViewModel> {
  private final MembersInjector<BuyCoinsViewModel> membersInjector;

  public BuyCoinsViewModelFactory(
      MembersInjector<BuyCoinsViewModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BuyCoinsViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new BuyCoinsViewModel());
  }

  public static Factory<BuyCoinsViewModel> create(
      MembersInjector<BuyCoinsViewModel> membersInjector) {
    return new BuyCoinsViewModelFactory(membersInjector);
  }
}
