/*
 * Fills an existing BillingPresenter, as built by BillingPresenterFactory, with six dependencies
 * taken from providers held in the same order as the constructor parameters. injectMembers writes
 * them straight into the presenter's package-visible fields, making one get() call per field each
 * time it runs. create() and the constructor take the same six providers, so changing the list
 * means editing the constructor, create(), the fields and injectMembers together.
 */
package com.alnotor.addme.viewmodel;

import android.app.Dialog;
import android.content.Context;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.fragment.DailyLoginDialog;
import rx.subscriptions.CompositeSubscription;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets BillingPresenter's injected fields, all written directly from this package.
 */
public final class BillingPresenterMembersInjector implements MembersInjector<BillingPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<CompositeSubscription> subscriptionsProvider;

  private final Provider<AddMeRepository> apiProvider;

  private final Provider<DailyLoginDialog> dailyLoginFragmentProvider;

  private final Provider<Dialog> dialogProvider;

  public BillingPresenterMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<AddMeRepository> apiProvider,
      Provider<DailyLoginDialog> dailyLoginFragmentProvider,
      Provider<Dialog> dialogProvider) {
    // Each assert checks only when Java assertions are enabled. Without them, a null provider is
    // stored and surfaces as a NullPointerException at its get() inside injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dailyLoginFragmentProvider != null;
    this.dailyLoginFragmentProvider = dailyLoginFragmentProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
  }

  public static MembersInjector<BillingPresenter> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<AddMeRepository> apiProvider,
      Provider<DailyLoginDialog> dailyLoginFragmentProvider,
      Provider<Dialog> dialogProvider) {
    return new BillingPresenterMembersInjector(contextProvider, userSessionProvider, subscriptionsProvider, apiProvider, dailyLoginFragmentProvider, dialogProvider);
  }

  @Override
  public void injectMembers(BillingPresenter instance) {
    // The target is checked first, so a null presenter throws before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws partway through, the fields before it are already set and the ones
    // after it stay unset.
    instance.context = contextProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
    instance.api = apiProvider.get();
    instance.dailyLoginFragment = dailyLoginFragmentProvider.get();
    instance.dialog = dialogProvider.get();
  }
}
