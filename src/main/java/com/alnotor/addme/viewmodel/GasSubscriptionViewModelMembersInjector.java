/*
 * Fills an existing GasSubscriptionViewModel, such as one from GasSubscriptionViewModelFactory, by
 * asking five providers for a value each and writing the results into its package-visible fields.
 * Each call repeats every get(), so injecting twice replaces the earlier values. The constructor
 * and create() take the providers in one fixed order, context first and account last, and both
 * must keep that order.
 */
package com.alnotor.addme.viewmodel;

import android.app.Dialog;
import android.content.Context;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.UserSession;
import rx.subscriptions.CompositeSubscription;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets GasSubscriptionViewModel's injected fields, all written directly from this package.
 */
public final class GasSubscriptionViewModelMembersInjector implements MembersInjector<GasSubscriptionViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<CompositeSubscription> subscriptionsProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<AddMeRepository> apiProvider;

  private final Provider<UserSession> accountProvider;

  public GasSubscriptionViewModelMembersInjector(
      Provider<Context> contextProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<AddMeRepository> apiProvider,
      Provider<UserSession> accountProvider) {
    // The asserts run only with Java assertions enabled; otherwise a null provider is stored and
    // fails at its get() during injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<GasSubscriptionViewModel> create(
      Provider<Context> contextProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<AddMeRepository> apiProvider,
      Provider<UserSession> accountProvider) {
    return new GasSubscriptionViewModelMembersInjector(contextProvider, subscriptionsProvider, progressDialogProvider, apiProvider, accountProvider);
  }

  @Override
  public void injectMembers(GasSubscriptionViewModel instance) {
    // A null target throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes follow the provider order. If one get() throws, the fields before it stay set and the
    // rest stay unset.
    instance.context = contextProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
    instance.progressDialog = progressDialogProvider.get();
    instance.api = apiProvider.get();
    instance.account = accountProvider.get();
  }
}
