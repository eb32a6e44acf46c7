/*
 * Dagger members injector for SplashScreenActivity. The constructor and create only store three
 * providers, and injectMembers asks each with get(). SplashScreenActivity injects in onCreate
 * before loadSession, which reads all three fields.
 */
package com.alnotor.addme.view.activity;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills SplashScreenActivity's fields directly.
 */
public final class SplashScreenActivityMembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<UserSession> sessionManagerProvider;

  /**
   * Its CompositeSubscription receives the app info request in loadSession and is cleared in
   * onDestroy.
   */
  private final Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider;

  /**
   * Supplies the AddMeRepository that loadSession calls getAppInfo on.
   */
  private final Provider<AddMeRepository> dataManagerProvider;

  public SplashScreenActivityMembersInjector(
      Provider<UserSession> sessionManagerProvider,
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider,
      Provider<AddMeRepository> dataManagerProvider) {
    // Asserts run only with assertions enabled. A null provider otherwise fails at its get() call.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<UserSession> sessionManagerProvider,
      Provider<rx.subscriptions.CompositeSubscription> subscriptionsProvider,
      Provider<AddMeRepository> dataManagerProvider) {
    return new SplashScreenActivityMembersInjector(sessionManagerProvider, subscriptionsProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // A null activity fails here before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.subscriptions = subscriptionsProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }
}
