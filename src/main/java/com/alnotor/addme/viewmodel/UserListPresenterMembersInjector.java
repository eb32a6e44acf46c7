/*
 * Fills a UserListPresenter's injected fields from five providers, including the context and
 * session fields the presenter inherits. Each provider is asked for a value every time
 * injectMembers runs. So whether two presenters share an adapter, session or composite depends on
 * how those providers are scoped.
 */
package com.alnotor.addme.viewmodel;

import android.content.Context;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.adapter.ProfileList;
import rx.subscriptions.CompositeSubscription;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets UserListPresenter's injected fields, all written directly from this package.
 */
public final class UserListPresenterMembersInjector implements MembersInjector<UserListPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ProfileList> adapterProvider;

  private final Provider<AddMeRepository> apiProvider;

  private final Provider<CompositeSubscription> subscriptionsProvider;

  public UserListPresenterMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ProfileList> adapterProvider,
      Provider<AddMeRepository> apiProvider,
      Provider<CompositeSubscription> subscriptionsProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, at injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
  }

  public static MembersInjector<UserListPresenter> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<ProfileList> adapterProvider,
      Provider<AddMeRepository> apiProvider,
      Provider<CompositeSubscription> subscriptionsProvider) {
    return new UserListPresenterMembersInjector(contextProvider, userSessionProvider, adapterProvider, apiProvider, subscriptionsProvider);
  }

  @Override
  public void injectMembers(UserListPresenter instance) {
    // A null instance is refused with an exception before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These writes need the fields to be reachable from this package, so making any of them
    // private breaks this class.
    instance.context = contextProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.adapter = adapterProvider.get();
    instance.api = apiProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
  }
}
