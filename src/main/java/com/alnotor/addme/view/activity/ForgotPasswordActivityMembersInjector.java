/*
 * Dagger members injector for ForgotPasswordActivity. It keeps five providers and, on each
 * injectMembers call, writes the session, context, subscriptions, repository and loading dialog
 * fields in that order. The constructor and the static create factory do the same thing and only
 * store the providers. The activity's fields must stay visible to this package for the direct
 * writes to compile.
 */
package com.alnotor.addme.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForgotPasswordActivityMembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<UserSession> sessionManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Typed CompositeSubscription to match the activity's subscriptions field.
   */
  private final Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;

  /**
   * Its value goes into the activity's repository field, not a field named like this provider.
   */
  private final Provider<AddMeRepository> dataManagerProvider;

  /**
   * Supplies the Dialog written into loadingDialog.
   */
  private final Provider<Dialog> dialogProvider;

  public ForgotPasswordActivityMembersInjector(
      Provider<UserSession> sessionManagerProvider,
      Provider<Context> contextProvider,
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider,
      Provider<AddMeRepository> dataManagerProvider,
      Provider<Dialog> dialogProvider) {
    // Asserts take effect only with assertions enabled. Without them, a null provider fails later
    // at its get() call.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<UserSession> sessionManagerProvider,
      Provider<Context> contextProvider,
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider,
      Provider<AddMeRepository> dataManagerProvider,
      Provider<Dialog> dialogProvider) {
    return new ForgotPasswordActivityMembersInjector(sessionManagerProvider, contextProvider, subscriptionsProvider, dataManagerProvider, dialogProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // A null instance ends injection before any provider is touched, so no field is half-written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.context = contextProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
    instance.repository = dataManagerProvider.get();
    instance.loadingDialog = dialogProvider.get();
  }
}
