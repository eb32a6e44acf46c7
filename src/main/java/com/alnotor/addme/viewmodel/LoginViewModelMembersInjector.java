/*
 * Fills an existing LoginViewModel, such as one from LoginViewModelFactory, by asking each of
 * seven providers for a value and writing it into the matching package-visible field. The
 * constructor, create(), the fields and injectMembers all keep the providers in one order, from
 * context to gson. Adding or removing a dependency therefore means changing all four in step. Each
 * call repeats every get(), so a second injection replaces what the first one set.
 */
package com.alnotor.addme.viewmodel;

import android.app.Dialog;
import android.content.Context;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.model.data.UserSession;
import com.google.gson.Gson;
import rx.subscriptions.CompositeSubscription;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets LoginViewModel's injected fields, all written directly from this package.
 */
public final class LoginViewModelMembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AddMeRepository> apiServiceProvider;

  private final Provider<CompositeSubscription> subscriptionsProvider;

  private final Provider<RequireAccountPresenter> preferencesProvider;

  private final Provider<Dialog> loadingDialogProvider;

  private final Provider<Gson> gsonProvider;

  public LoginViewModelMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AddMeRepository> apiServiceProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<RequireAccountPresenter> preferencesProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<Gson> gsonProvider) {
    // Asserts check only when Java assertions are enabled. Otherwise a null provider is stored
    // here and fails with a NullPointerException at its get() in injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert loadingDialogProvider != null;
    this.loadingDialogProvider = loadingDialogProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LoginViewModel> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AddMeRepository> apiServiceProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<RequireAccountPresenter> preferencesProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<Gson> gsonProvider) {
    return new LoginViewModelMembersInjector(contextProvider, userSessionProvider, apiServiceProvider, subscriptionsProvider, preferencesProvider, loadingDialogProvider, gsonProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // A null target throws before any provider is asked, so no value is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes happen in constructor order. If one get() throws, the earlier fields stay set and the
    // later ones stay unset.
    instance.context = contextProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.loadingDialog = loadingDialogProvider.get();
    // gson is the last field set, so it is filled only when every earlier provider returned
    // without throwing.
    instance.gson = gsonProvider.get();
  }
}
