/*
 * Writes one dependency into an existing UnlockProfileDialog. injectMembers rejects a null target,
 * then sets viewModel to whatever the stored provider returns on that call.
 */
package com.alnotor.addme.view.fragment;

import com.alnotor.addme.viewmodel.UnlockProfileViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets UnlockProfileDialog's viewModel, written directly from this package.
 */
public final class UnlockProfileDialogMembersInjector implements MembersInjector<UnlockProfileDialog> {
  private final Provider<UnlockProfileViewModel> viewModelProvider;

  public UnlockProfileDialogMembersInjector(
      Provider<UnlockProfileViewModel> viewModelProvider) {
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<UnlockProfileDialog> create(
      Provider<UnlockProfileViewModel> viewModelProvider) {
    return new UnlockProfileDialogMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(UnlockProfileDialog instance) {
    // The null check runs before any get(), so a null target fails without asking the provider for
    // a view model.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }
}
