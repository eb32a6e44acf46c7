/*
 * Fills the five injected fields of RegisterViewModel2 from providers held since construction:
 * context, userSession, a CompositeSubscription, the AddMeRepository api and a progress Dialog.
 * Every injectMembers call asks each provider once and writes the result straight into the field,
 * which relies on those fields being reachable from this package.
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
 * Sets RegisterViewModel2's injected fields, all written directly from this package.
 */
public final class RegisterViewModel2MembersInjector implements MembersInjector<RegisterViewModel2> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<CompositeSubscription> subscriptionsProvider;

  private final Provider<AddMeRepository> apiProvider;

  private final Provider<Dialog> progressDialogProvider;

  /**
   * Here subscriptions comes before api, the reverse of the profile and unlock injectors; callers
   * of this constructor or of create must follow this order.
   */
  public RegisterViewModel2MembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<AddMeRepository> apiProvider,
      Provider<Dialog> progressDialogProvider) {
    // These asserts only fire with assertions enabled; without them a null provider surfaces as a
    // NullPointerException at its get() during injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
  }

  public static MembersInjector<RegisterViewModel2> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<AddMeRepository> apiProvider,
      Provider<Dialog> progressDialogProvider) {
    return new RegisterViewModel2MembersInjector(contextProvider, userSessionProvider, subscriptionsProvider, apiProvider, progressDialogProvider);
  }

  @Override
  public void injectMembers(RegisterViewModel2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If any get() throws, the fields assigned before it keep their values and the later ones stay
    // null.
    instance.context = contextProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
    instance.api = apiProvider.get();
    instance.progressDialog = progressDialogProvider.get();
  }
}
