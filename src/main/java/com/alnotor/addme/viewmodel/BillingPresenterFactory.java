/*
 * Produces BillingPresenter objects. get() makes a fresh one and runs the stored MembersInjector
 * on it, so its context, session, subscriptions, api and both dialogs are set before the presenter
 * is returned. create() only forwards to the constructor.
 */
package com.alnotor.addme.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a BillingPresenter, then fills its fields.
 */
public final class BillingPresenterFactory implements Factory<BillingPresenter> {
  private final MembersInjector<BillingPresenter> membersInjector;

  public BillingPresenterFactory(
      MembersInjector<BillingPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BillingPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new BillingPresenter());
  }

  public static Factory<BillingPresenter> create(
      MembersInjector<BillingPresenter> membersInjector) {
    return new BillingPresenterFactory(membersInjector);
  }
}
