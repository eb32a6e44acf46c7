/*
 * Dagger members injector that writes EditMyProfileActivity's sessionManager and viewModel from
 * two providers. The constructor and create only store the providers; each injectMembers call asks
 * both providers with get().
 */
package com.alnotor.addme.view.activity;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.EditMyProfileViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditMyProfileActivityMembersInjector implements MembersInjector<EditMyProfileActivity> {
  private final Provider<UserSession> sessionManagerProvider;

  private final Provider<EditMyProfileViewModel> editProfileViewModelProvider;

  public EditMyProfileActivityMembersInjector(
      Provider<UserSession> sessionManagerProvider,
      Provider<EditMyProfileViewModel> editProfileViewModelProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException at its get() call in injectMembers.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert editProfileViewModelProvider != null;
    this.editProfileViewModelProvider = editProfileViewModelProvider;
  }

  public static MembersInjector<EditMyProfileActivity> create(
      Provider<UserSession> sessionManagerProvider,
      Provider<EditMyProfileViewModel> editProfileViewModelProvider) {
    return new EditMyProfileActivityMembersInjector(sessionManagerProvider, editProfileViewModelProvider);
  }

  @Override
  public void injectMembers(EditMyProfileActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.viewModel = editProfileViewModelProvider.get();
  }
}
