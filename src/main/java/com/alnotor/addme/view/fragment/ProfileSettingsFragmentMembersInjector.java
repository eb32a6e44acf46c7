/*
 * Fills the six injected fields of a ProfileSettingsFragment from five providers: the session, the
 * profile view model, the repository, a subscription container and a progress dialog. session and
 * profileHolder both come from the session provider, through two separate get() calls. A null
 * fragment throws a NullPointerException before any field is assigned. Each provider is asked once
 * per injection, so whether fragments share a repository, subscription container or dialog depends
 * on each provider's scope.
 */
package com.alnotor.addme.view.fragment;

import android.app.Dialog;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.SettingMyProfileViewModel;
import rx.subscriptions.CompositeSubscription;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ProfileSettingsFragment's injected fields; session and profileHolder come from one provider.
 */
public final class ProfileSettingsFragmentMembersInjector implements MembersInjector<ProfileSettingsFragment> {
  private final Provider<UserSession> sessionProvider;

  private final Provider<SettingMyProfileViewModel> viewModelProvider;

  private final Provider<AddMeRepository> apiServiceProvider;

  private final Provider<CompositeSubscription> subscriptionsProvider;

  private final Provider<Dialog> progressDialogProvider;

  public ProfileSettingsFragmentMembersInjector(
      Provider<UserSession> sessionProvider,
      Provider<SettingMyProfileViewModel> viewModelProvider,
      Provider<AddMeRepository> apiServiceProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<Dialog> progressDialogProvider) {
    // The five asserts only check when Java assertions are enabled; otherwise a null provider
    // fails on its first get() inside injectMembers.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
  }

  public static MembersInjector<ProfileSettingsFragment> create(
      Provider<UserSession> sessionProvider,
      Provider<SettingMyProfileViewModel> viewModelProvider,
      Provider<AddMeRepository> apiServiceProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<Dialog> progressDialogProvider) {
    // The argument order here must match the constructor's: swapping two providers of the same
    // type would compile but fill the wrong fields.
    return new ProfileSettingsFragmentMembersInjector(sessionProvider, viewModelProvider, apiServiceProvider, subscriptionsProvider, progressDialogProvider);
  }

  @Override
  public void injectMembers(ProfileSettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    // This is a second sessionProvider call; it is the same object as session only if the provider
    // returns one shared instance.
    instance.profileHolder = sessionProvider.get();
    instance.viewModel = viewModelProvider.get();
    instance.apiService = apiServiceProvider.get();
    // If this provider is not scoped, each fragment receives its own CompositeSubscription;
    // whether it is shared depends on the provider.
    instance.subscriptions = subscriptionsProvider.get();
    // The Dialog comes from its provider at injection time.
    instance.progressDialog = progressDialogProvider.get();
  }
}
