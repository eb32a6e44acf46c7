/*
 * Fills a ProfileList's featureMe and session from their two providers, asking each provider once
 * per injection. The constructor takes the providers in the same order as create. A null instance
 * throws a NullPointerException before any field is touched, so a list is never left half filled
 * by this call.
 */
package com.alnotor.addme.view.adapter;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.FeatureMeViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ProfileList's featureMe and session, both written directly from this package.
 */
public final class ProfileListMembersInjector implements MembersInjector<ProfileList> {
  private final Provider<FeatureMeViewModel> featureMeProvider;

  private final Provider<UserSession> sessionProvider;

  public ProfileListMembersInjector(
      Provider<FeatureMeViewModel> featureMeProvider,
      Provider<UserSession> sessionProvider) {
    // These asserts only run with Java assertions enabled; without them a null provider fails
    // inside injectMembers.
    assert featureMeProvider != null;
    this.featureMeProvider = featureMeProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ProfileList> create(
      Provider<FeatureMeViewModel> featureMeProvider,
      Provider<UserSession> sessionProvider) {
    return new ProfileListMembersInjector(featureMeProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ProfileList instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // featureMe is assigned before session. Whether two lists share a FeatureMeViewModel depends
    // on that provider's scope.
    instance.featureMe = featureMeProvider.get();
    instance.session = sessionProvider.get();
  }
}
