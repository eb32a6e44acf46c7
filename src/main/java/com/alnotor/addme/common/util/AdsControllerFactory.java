/*
 * A Dagger factory that builds a new AdsController on every get, pulling one value from each
 * provider at that moment.
 */
package com.alnotor.addme.common.util;

import android.content.Context;

import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.model.data.UserSession;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes an AdsController from the session, the context and the preferences.
 */
public final class AdsControllerFactory implements Factory<AdsController> {
  /**
   * Providers are kept instead of values, so each get reads the current session, context and
   * preferences.
   */
  private final Provider<UserSession> sessionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RequireAccountPresenter> preferencesProvider;

  public AdsControllerFactory(
      Provider<UserSession> sessionProvider,
      Provider<Context> contextProvider,
      Provider<RequireAccountPresenter> preferencesProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with NullPointerException at get.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AdsController get() {
    // The argument order of session, context, then preferences must match the AdsController
    // constructor.
    return new AdsController(sessionProvider.get(), contextProvider.get(), preferencesProvider.get());
  }

  public static Factory<AdsController> create(
      Provider<UserSession> sessionProvider,
      Provider<Context> contextProvider,
      Provider<RequireAccountPresenter> preferencesProvider) {
    // Static entry point that returns a new factory on every call.
    return new AdsControllerFactory(sessionProvider, contextProvider, preferencesProvider);
  }
}
