/*
 * Dagger members injector for MainActivity. The static create factory and the constructor only
 * store one provider per target field, and injectMembers asks each provider once per call.
 * Provider names don't match their types: homeMenuAdapterProvider yields a MainPagerAdapter,
 * searchAdapterProvider a MainSettingsAdapter and mainViewModelProvider a BillingPresenter. Fields
 * are written straight into the activity, so MainActivity must keep them visible to this package.
 */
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
 * Fills seven MainActivity fields directly: progressDialog from dialogProvider, each other one
 * from the provider named after it.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserSession> sessionManagerProvider;

  /**
   * Its MainPagerAdapter lands in homeMenuAdapter.
   */
  private final Provider<MainPagerAdapter> homeMenuAdapterProvider;

  /**
   * Its MainSettingsAdapter lands in searchAdapter.
   */
  private final Provider<MainSettingsAdapter> searchAdapterProvider;

  /**
   * Supplies the UsersFragment written into contentFragment. Whether it is shared or new depends
   * on the binding behind the provider.
   */
  private final Provider<UsersFragment> contentFragmentProvider;

  /**
   * Supplies the BillingPresenter written into mainViewModel.
   */
  private final Provider<BillingPresenter> mainViewModelProvider;

  private final Provider<RateDialog> rateDialogProvider;

  /**
   * Supplies the Dialog written into progressDialog.
   */
  private final Provider<Dialog> dialogProvider;

  public MainActivityMembersInjector(
      Provider<UserSession> sessionManagerProvider,
      Provider<MainPagerAdapter> homeMenuAdapterProvider,
      Provider<MainSettingsAdapter> searchAdapterProvider,
      Provider<UsersFragment> contentFragmentProvider,
      Provider<BillingPresenter> mainViewModelProvider,
      Provider<RateDialog> rateDialogProvider,
      Provider<Dialog> dialogProvider) {
    // Asserts run only with assertions enabled. Otherwise a null provider is stored and breaks at
    // injectMembers.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert homeMenuAdapterProvider != null;
    this.homeMenuAdapterProvider = homeMenuAdapterProvider;
    assert searchAdapterProvider != null;
    this.searchAdapterProvider = searchAdapterProvider;
    assert contentFragmentProvider != null;
    this.contentFragmentProvider = contentFragmentProvider;
    assert mainViewModelProvider != null;
    this.mainViewModelProvider = mainViewModelProvider;
    assert rateDialogProvider != null;
    this.rateDialogProvider = rateDialogProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UserSession> sessionManagerProvider,
      Provider<MainPagerAdapter> homeMenuAdapterProvider,
      Provider<MainSettingsAdapter> searchAdapterProvider,
      Provider<UsersFragment> contentFragmentProvider,
      Provider<BillingPresenter> mainViewModelProvider,
      Provider<RateDialog> rateDialogProvider,
      Provider<Dialog> dialogProvider) {
    return new MainActivityMembersInjector(sessionManagerProvider, homeMenuAdapterProvider, searchAdapterProvider, contentFragmentProvider, mainViewModelProvider, rateDialogProvider, dialogProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Stops before any field is written when given a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in declaration order, one get() call each. A provider that throws
    // leaves the later fields unset.
    instance.sessionManager = sessionManagerProvider.get();
    instance.homeMenuAdapter = homeMenuAdapterProvider.get();
    instance.searchAdapter = searchAdapterProvider.get();
    instance.contentFragment = contentFragmentProvider.get();
    instance.mainViewModel = mainViewModelProvider.get();
    instance.rateDialog = rateDialogProvider.get();
    instance.progressDialog = dialogProvider.get();
  }
}
