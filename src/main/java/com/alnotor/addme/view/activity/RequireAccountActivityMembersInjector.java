/*
 * Dagger members injector for RequireAccountActivity. The constructor and create store three
 * providers, and injectMembers writes sessionManager, viewModel and presenter in that order.
 * RequireAccountActivity calls it through getComponent().inject(this) before binding its layout,
 * so viewModel is set when setViewModel runs.
 */
package com.alnotor.addme.view.activity;

import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.RequireAccountViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RequireAccountActivityMembersInjector implements MembersInjector<RequireAccountActivity> {
  private final Provider<UserSession> sessionManagerProvider;

  /**
   * Supplies the RequireAccountViewModel written into viewModel.
   */
  private final Provider<RequireAccountViewModel> requireAccountViewModelProvider;

  /**
   * Supplies the RequireAccountPresenter written into presenter.
   */
  private final Provider<RequireAccountPresenter> requireAccountPresenterProvider;

  public RequireAccountActivityMembersInjector(
      Provider<UserSession> sessionManagerProvider,
      Provider<RequireAccountViewModel> requireAccountViewModelProvider,
      Provider<RequireAccountPresenter> requireAccountPresenterProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails with a
    // NullPointerException at get().
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert requireAccountViewModelProvider != null;
    this.requireAccountViewModelProvider = requireAccountViewModelProvider;
    assert requireAccountPresenterProvider != null;
    this.requireAccountPresenterProvider = requireAccountPresenterProvider;
  }

  public static MembersInjector<RequireAccountActivity> create(
      Provider<UserSession> sessionManagerProvider,
      Provider<RequireAccountViewModel> requireAccountViewModelProvider,
      Provider<RequireAccountPresenter> requireAccountPresenterProvider) {
    return new RequireAccountActivityMembersInjector(sessionManagerProvider, requireAccountViewModelProvider, requireAccountPresenterProvider);
  }

  @Override
  public void injectMembers(RequireAccountActivity instance) {
    // Rejects a null activity before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.viewModel = requireAccountViewModelProvider.get();
    instance.presenter = requireAccountPresenterProvider.get();
  }
}
