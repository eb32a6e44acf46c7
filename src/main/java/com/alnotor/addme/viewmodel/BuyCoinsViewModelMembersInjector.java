/*
 * Fills an existing BuyCoinsViewModel with a context, session, subscriptions, loading dialog and
 * repository, making one provider get() per field on each call. The cast in injectMembers matters
 * because BasePresenter's getContext and hideKeyboard read the base field, while the subclass's
 * own code sees its own context field. Dropping either write leaves one of the two null.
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
 * Sets BuyCoinsViewModel's injected fields, all written directly from this package.
 */
public final class BuyCoinsViewModelMembersInjector implements MembersInjector<BuyCoinsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userStoreProvider;

  private final Provider<CompositeSubscription> subscriptionsProvider;

  private final Provider<Dialog> loadingDialogProvider;

  private final Provider<AddMeRepository> apiServiceProvider;

  public BuyCoinsViewModelMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userStoreProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<AddMeRepository> apiServiceProvider) {
    // The asserts only run with Java assertions enabled; otherwise a null provider is stored and
    // fails at its first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert loadingDialogProvider != null;
    this.loadingDialogProvider = loadingDialogProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BuyCoinsViewModel> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userStoreProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<AddMeRepository> apiServiceProvider) {
    return new BuyCoinsViewModelMembersInjector(contextProvider, userStoreProvider, subscriptionsProvider, loadingDialogProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(BuyCoinsViewModel instance) {
    // A null target throws here, before either context write or any other provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The class declares its own context, which hides BasePresenter's; both are filled.
    instance.context = contextProvider.get();
    ((BasePresenter<?>) instance).context = contextProvider.get();
    // The two context writes above each make their own get() call, so the two fields share one
    // object only if the context binding hands back the same instance each time.
    instance.userStore = userStoreProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
    instance.loadingDialog = loadingDialogProvider.get();
    instance.apiService = apiServiceProvider.get();
  }
}
