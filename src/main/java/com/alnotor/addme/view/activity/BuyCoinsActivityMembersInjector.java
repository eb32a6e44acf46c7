package com.alnotor.addme.view.activity;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.BuyCoinsViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets BuyCoinsActivity's sessionManager and billingManager, both written directly from this package.
 */
public final class BuyCoinsActivityMembersInjector implements MembersInjector<BuyCoinsActivity> {
  private final Provider<UserSession> sessionManagerProvider;

  private final Provider<BuyCoinsViewModel> billingManagerProvider;

  public BuyCoinsActivityMembersInjector(
      Provider<UserSession> sessionManagerProvider,
      Provider<BuyCoinsViewModel> billingManagerProvider) {
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<BuyCoinsActivity> create(
      Provider<UserSession> sessionManagerProvider,
      Provider<BuyCoinsViewModel> billingManagerProvider) {
    return new BuyCoinsActivityMembersInjector(sessionManagerProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(BuyCoinsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.billingManager = billingManagerProvider.get();
  }
}
