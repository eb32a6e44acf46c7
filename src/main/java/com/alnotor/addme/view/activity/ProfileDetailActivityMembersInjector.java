/*
 * Dagger members injector for ProfileDetailActivity. The constructor and create only keep three
 * providers, and each injectMembers call asks each provider once with get().
 */
package com.alnotor.addme.view.activity;

import com.alnotor.addme.common.util.AdsController;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.ProfilePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills ProfileDetailActivity's sessionManager, viewModel and adsController fields directly, so
 * they must stay visible to this package.
 */
public final class ProfileDetailActivityMembersInjector implements MembersInjector<ProfileDetailActivity> {
  private final Provider<UserSession> sessionManagerProvider;

  /**
   * Supplies a ProfilePresenter that injectMembers writes into viewModel.
   */
  private final Provider<ProfilePresenter> profileDetailViewModelProvider;

  /**
   * Supplies the AdsController that injectMembers writes into adsController.
   */
  private final Provider<AdsController> adsControllerProvider;

  public ProfileDetailActivityMembersInjector(
      Provider<UserSession> sessionManagerProvider,
      Provider<ProfilePresenter> profileDetailViewModelProvider,
      Provider<AdsController> adsControllerProvider) {
    // Asserts apply only with assertions enabled. A null provider otherwise fails at its get()
    // call.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert profileDetailViewModelProvider != null;
    this.profileDetailViewModelProvider = profileDetailViewModelProvider;
    assert adsControllerProvider != null;
    this.adsControllerProvider = adsControllerProvider;
  }

  public static MembersInjector<ProfileDetailActivity> create(
      Provider<UserSession> sessionManagerProvider,
      Provider<ProfilePresenter> profileDetailViewModelProvider,
      Provider<AdsController> adsControllerProvider) {
    return new ProfileDetailActivityMembersInjector(sessionManagerProvider, profileDetailViewModelProvider, adsControllerProvider);
  }

  @Override
  public void injectMembers(ProfileDetailActivity instance) {
    // A null activity ends the call before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.viewModel = profileDetailViewModelProvider.get();
    instance.adsController = adsControllerProvider.get();
  }
}
