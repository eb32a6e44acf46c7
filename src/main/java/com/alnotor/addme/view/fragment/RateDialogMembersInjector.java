/*
 * Fills a RateDialog that already exists, such as the one RateDialogFactory builds. It asks each
 * stored Provider for a value and writes the result straight into the dialog's package-visible
 * fields. Nothing is cached here: every injectMembers call makes one get() per field.
 */
package com.alnotor.addme.view.fragment;

import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.viewmodel.RateDialogPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets RateDialog's presenter and preferences, both written directly from this package.
 */
public final class RateDialogMembersInjector implements MembersInjector<RateDialog> {
  private final Provider<RateDialogPresenter> presenterProvider;

  private final Provider<RequireAccountPresenter> preferencesProvider;

  public RateDialogMembersInjector(
      Provider<RateDialogPresenter> presenterProvider,
      Provider<RequireAccountPresenter> preferencesProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider is kept
    // and fails at its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RateDialog> create(
      Provider<RateDialogPresenter> presenterProvider,
      Provider<RequireAccountPresenter> preferencesProvider) {
    return new RateDialogMembersInjector(presenterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(RateDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
