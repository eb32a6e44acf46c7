/*
 * Gives a RequireAccountViewModel its context and nothing else; the view model starts activities
 * and casts that context to Activity, so the bound Context has to be one.
 */
package com.alnotor.addme.viewmodel;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets RequireAccountViewModel's context.
 */
public final class RequireAccountViewModelMembersInjector implements MembersInjector<RequireAccountViewModel> {
  private final Provider<Context> contextProvider;

  public RequireAccountViewModelMembersInjector(
      Provider<Context> contextProvider) {
    // Checked only with assertions enabled; a null provider would otherwise fail at get() inside
    // injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RequireAccountViewModel> create(
      Provider<Context> contextProvider) {
    return new RequireAccountViewModelMembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(RequireAccountViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }
}
