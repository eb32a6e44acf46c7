/*
 * Fills a ProfilePictureFragment's session and presenter from two providers on each injection. A
 * null fragment throws a NullPointerException before either field is touched. create and the
 * constructor take the providers in the same order. Whether different fragments get the same
 * ProfilePicturePresenter depends on that provider's scope.
 */
package com.alnotor.addme.view.fragment;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.ProfilePicturePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ProfilePictureFragment's session and presenter, both written directly from this package.
 */
public final class ProfilePictureFragmentMembersInjector implements MembersInjector<ProfilePictureFragment> {
  private final Provider<UserSession> sessionProvider;

  private final Provider<ProfilePicturePresenter> presenterProvider;

  public ProfilePictureFragmentMembersInjector(
      Provider<UserSession> sessionProvider,
      Provider<ProfilePicturePresenter> presenterProvider) {
    // These asserts only check when assertions are enabled; without them a null provider surfaces
    // at injection time.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfilePictureFragment> create(
      Provider<UserSession> sessionProvider,
      Provider<ProfilePicturePresenter> presenterProvider) {
    return new ProfilePictureFragmentMembersInjector(sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProfilePictureFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once here, session first and presenter second.
    instance.session = sessionProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
