package com.alnotor.addme.view.activity;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.FeaturedViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets FeatureMeActivity's sessionManager and viewModel, both written directly from this package.
 */
public final class FeatureMeActivityMembersInjector implements MembersInjector<FeatureMeActivity> {
  private final Provider<UserSession> sessionManagerProvider;

  private final Provider<FeaturedViewModel> viewModelProvider;

  public FeatureMeActivityMembersInjector(
      Provider<UserSession> sessionManagerProvider,
      Provider<FeaturedViewModel> viewModelProvider) {
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FeatureMeActivity> create(
      Provider<UserSession> sessionManagerProvider,
      Provider<FeaturedViewModel> viewModelProvider) {
    return new FeatureMeActivityMembersInjector(sessionManagerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(FeatureMeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.viewModel = viewModelProvider.get();
  }
}
