/*
 * Fills all six injected fields of a ProfilePresenter: context, userSession, the AddMeRepository
 * api, an Rx CompositeSubscription, a progress Dialog and an UnlockProfileDialog. Each field has
 * its own Provider, stored at construction and asked once per injection. The fields are assigned
 * directly, which needs ProfilePresenter's fields to stay visible to this package.
 */
package com.alnotor.addme.viewmodel;

import android.app.Dialog;
import android.content.Context;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.fragment.UnlockProfileDialog;
import rx.subscriptions.CompositeSubscription;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ProfilePresenter's injected fields, all written directly from this package.
 */
public final class ProfilePresenterMembersInjector implements MembersInjector<ProfilePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AddMeRepository> apiProvider;

  private final Provider<CompositeSubscription> subscriptionsProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<UnlockProfileDialog> unlockDialogProvider;

  public ProfilePresenterMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AddMeRepository> apiProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<UnlockProfileDialog> unlockDialogProvider) {
    // Each assert only guards when assertions are enabled; otherwise a null provider is stored and
    // the NullPointerException comes from the matching get() inside injectMembers.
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
    assert unlockDialogProvider != null;
    this.unlockDialogProvider = unlockDialogProvider;
  }

  public static MembersInjector<ProfilePresenter> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AddMeRepository> apiProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<UnlockProfileDialog> unlockDialogProvider) {
    return new ProfilePresenterMembersInjector(contextProvider, userSessionProvider, apiProvider, subscriptionsProvider, progressDialogProvider, unlockDialogProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    // A null presenter is rejected before any provider is called, so no provider runs for a failed
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if one get() throws, the fields before it are already written
    // and the rest stay unset.
    instance.context = contextProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.api = apiProvider.get();
    // A fresh get() per presenter means each presenter holds whatever CompositeSubscription the
    // binding returns; whether that object is shared with other presenters depends on the binding.
    instance.subscriptions = subscriptionsProvider.get();
    instance.progressDialog = progressDialogProvider.get();
    instance.unlockDialog = unlockDialogProvider.get();
  }
}
