/*
 * Fills the five injected fields of UnlockProfileViewModel: context, userSession, the
 * AddMeRepository api, a CompositeSubscription and a progress Dialog. Each field has a provider
 * kept since construction, and each provider is asked once per injectMembers call. The results are
 * written straight into the fields, which must stay visible to this package.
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
 * Sets UnlockProfileViewModel's injected fields, all written directly from this package.
 */
public final class UnlockProfileViewModelMembersInjector implements MembersInjector<UnlockProfileViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AddMeRepository> apiProvider;

  private final Provider<CompositeSubscription> subscriptionsProvider;

  private final Provider<Dialog> progressDialogProvider;

  /**
   * The argument order is api before subscriptions, as in ProfilePresenterMembersInjector and
   * unlike RegisterViewModel2MembersInjector; create takes the same order.
   */
  public UnlockProfileViewModelMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AddMeRepository> apiProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<Dialog> progressDialogProvider) {
    // Only checked when assertions are enabled; otherwise a null provider fails at its get()
    // during injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
  }

  public static MembersInjector<UnlockProfileViewModel> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AddMeRepository> apiProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<Dialog> progressDialogProvider) {
    return new UnlockProfileViewModelMembersInjector(contextProvider, userSessionProvider, apiProvider, subscriptionsProvider, progressDialogProvider);
  }

  @Override
  public void injectMembers(UnlockProfileViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A throw from any get() leaves earlier fields set and later ones unset, so the object is only
    // fully injected once this method returns normally.
    instance.context = contextProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.api = apiProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
    instance.progressDialog = progressDialogProvider.get();
  }
}
