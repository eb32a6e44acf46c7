/*
 * Dagger members injector for VipUpgradeActivity. The constructor and create store two providers,
 * and injectMembers writes sessionManager and viewModel with one get() call each.
 */
package com.alnotor.addme.view.activity;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.GasSubscriptionViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VipUpgradeActivityMembersInjector implements MembersInjector<VipUpgradeActivity> {
  private final Provider<UserSession> sessionManagerProvider;

  /**
   * Supplies the GasSubscriptionViewModel written into viewModel.
   */
  private final Provider<GasSubscriptionViewModel> vipUpgradeViewModelProvider;

  public VipUpgradeActivityMembersInjector(
      Provider<UserSession> sessionManagerProvider,
      Provider<GasSubscriptionViewModel> vipUpgradeViewModelProvider) {
    // Checked only when assertions are enabled. A null provider otherwise fails at its get() call.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert vipUpgradeViewModelProvider != null;
    this.vipUpgradeViewModelProvider = vipUpgradeViewModelProvider;
  }

  public static MembersInjector<VipUpgradeActivity> create(
      Provider<UserSession> sessionManagerProvider,
      Provider<GasSubscriptionViewModel> vipUpgradeViewModelProvider) {
    return new VipUpgradeActivityMembersInjector(sessionManagerProvider, vipUpgradeViewModelProvider);
  }

  @Override
  public void injectMembers(VipUpgradeActivity instance) {
    // Rejects a null activity before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.viewModel = vipUpgradeViewModelProvider.get();
  }
}
