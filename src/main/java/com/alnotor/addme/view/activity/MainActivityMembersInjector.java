package com.alnotor.addme.view.activity;

import android.app.Dialog;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.adapter.MainPagerAdapter;
import com.alnotor.addme.view.adapter.MainSettingsAdapter;
import com.alnotor.addme.view.fragment.RateDialog;
import com.alnotor.addme.view.fragment.UsersFragment;
import com.alnotor.addme.viewmodel.BillingPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills seven MainActivity fields directly. Provider names differ from field names, and
 * injectMembers fixes the pairing.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserSession> sessionManagerProvider;

  private final Provider<MainPagerAdapter> mainPagerAdapterProvider;

  private final Provider<MainSettingsAdapter> mainSettingsAdapterProvider;

  private final Provider<UsersFragment> drawerControllerProvider;

  private final Provider<BillingPresenter> mainViewModelProvider;

  private final Provider<RateDialog> navigationControllerProvider;

  private final Provider<Dialog> dialogProvider;

  public MainActivityMembersInjector(
      Provider<UserSession> sessionManagerProvider,
      Provider<MainPagerAdapter> mainPagerAdapterProvider,
      Provider<MainSettingsAdapter> mainSettingsAdapterProvider,
      Provider<UsersFragment> drawerControllerProvider,
      Provider<BillingPresenter> mainViewModelProvider,
      Provider<RateDialog> navigationControllerProvider,
      Provider<Dialog> dialogProvider) {
    // Null checks hold only when assertions are enabled.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert mainPagerAdapterProvider != null;
    this.mainPagerAdapterProvider = mainPagerAdapterProvider;
    assert mainSettingsAdapterProvider != null;
    this.mainSettingsAdapterProvider = mainSettingsAdapterProvider;
    assert drawerControllerProvider != null;
    this.drawerControllerProvider = drawerControllerProvider;
    assert mainViewModelProvider != null;
    this.mainViewModelProvider = mainViewModelProvider;
    assert navigationControllerProvider != null;
    this.navigationControllerProvider = navigationControllerProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UserSession> sessionManagerProvider,
      Provider<MainPagerAdapter> mainPagerAdapterProvider,
      Provider<MainSettingsAdapter> mainSettingsAdapterProvider,
      Provider<UsersFragment> drawerControllerProvider,
      Provider<BillingPresenter> mainViewModelProvider,
      Provider<RateDialog> navigationControllerProvider,
      Provider<Dialog> dialogProvider) {
    return new MainActivityMembersInjector(sessionManagerProvider, mainPagerAdapterProvider, mainSettingsAdapterProvider, drawerControllerProvider, mainViewModelProvider, navigationControllerProvider, dialogProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails here, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    // Pairing: mainPagerAdapterProvider fills homeMenuAdapter, mainSettingsAdapterProvider fills
    // searchAdapter, drawerControllerProvider fills contentFragment, mainViewModelProvider fills
    // mainViewModel, navigationControllerProvider fills rateDialog, and dialogProvider fills
    // progressDialog.
    instance.homeMenuAdapter = mainPagerAdapterProvider.get();
    instance.searchAdapter = mainSettingsAdapterProvider.get();
    instance.contentFragment = drawerControllerProvider.get();
    instance.mainViewModel = mainViewModelProvider.get();
    instance.rateDialog = navigationControllerProvider.get();
    instance.progressDialog = dialogProvider.get();
  }
}
