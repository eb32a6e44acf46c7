/*
 * Fills an existing FeatureMeViewModel with a context and a UserSession held in its account field.
 * The context is written twice in injectMembers because the subclass and BasePresenter each have
 * one, and BasePresenter's copy is the one getContext and hideKeyboard use. Each call asks the
 * providers again, so repeated injection replaces earlier values.
 */
package com.alnotor.addme.viewmodel;

import android.content.Context;

import com.alnotor.addme.model.data.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets FeatureMeViewModel's context and account.
 */
public final class FeatureMeViewModelMembersInjector implements MembersInjector<FeatureMeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> accountProvider;

  public FeatureMeViewModelMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> accountProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<FeatureMeViewModel> create(
      Provider<Context> contextProvider,
      Provider<UserSession> accountProvider) {
    return new FeatureMeViewModelMembersInjector(contextProvider, accountProvider);
  }

  @Override
  public void injectMembers(FeatureMeViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The class declares its own context, which hides BasePresenter's; both are filled.
    instance.context = contextProvider.get();
    ((BasePresenter<?>) instance).context = contextProvider.get();
    // account is read after both context writes, so a failure here still leaves the contexts set.
    instance.account = accountProvider.get();
  }
}
