/*
 * Fills an existing FeaturedViewModel from six providers, writing seven package-visible fields.
 * The context goes both into the subclass's own field and, through the cast, into BasePresenter's
 * field, which getContext and hideKeyboard read. Each call repeats every get() and overwrites what
 * was there. The constructor, create(), the fields and injectMembers all list the providers in the
 * same order, so adding one means changing all four.
 */
package com.alnotor.addme.viewmodel;

import android.app.Dialog;
import android.content.Context;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.model.data.UserSession;
import rx.subscriptions.CompositeSubscription;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets FeaturedViewModel's injected fields, all written directly from this package.
 */
public final class FeaturedViewModelMembersInjector implements MembersInjector<FeaturedViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userStoreProvider;

  private final Provider<AddMeRepository> featureApiProvider;

  private final Provider<CompositeSubscription> subscriptionsProvider;

  private final Provider<RequireAccountPresenter> preferencesProvider;

  private final Provider<Dialog> loadingDialogProvider;

  public FeaturedViewModelMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userStoreProvider,
      Provider<AddMeRepository> featureApiProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<RequireAccountPresenter> preferencesProvider,
      Provider<Dialog> loadingDialogProvider) {
    // Asserts check only when Java assertions are enabled; otherwise a null provider is kept and
    // fails at its get() in injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
    assert featureApiProvider != null;
    this.featureApiProvider = featureApiProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert loadingDialogProvider != null;
    this.loadingDialogProvider = loadingDialogProvider;
  }

  public static MembersInjector<FeaturedViewModel> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userStoreProvider,
      Provider<AddMeRepository> featureApiProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<RequireAccountPresenter> preferencesProvider,
      Provider<Dialog> loadingDialogProvider) {
    return new FeaturedViewModelMembersInjector(contextProvider, userStoreProvider, featureApiProvider, subscriptionsProvider, preferencesProvider, loadingDialogProvider);
  }

  @Override
  public void injectMembers(FeaturedViewModel instance) {
    // A null target fails here before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The class declares its own context, which hides BasePresenter's; both are filled.
    instance.context = contextProvider.get();
    ((BasePresenter<?>) instance).context = contextProvider.get();
    // Fields are set in a fixed order. If a provider throws, the earlier fields, both contexts
    // included, stay set and the later ones stay unset.
    instance.userStore = userStoreProvider.get();
    instance.featureApi = featureApiProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
    // preferences takes the same RequireAccountPresenter type that RateDialogMembersInjector and
    // LoginViewModelMembersInjector also inject.
    instance.preferences = preferencesProvider.get();
    instance.loadingDialog = loadingDialogProvider.get();
  }
}
