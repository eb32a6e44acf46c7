/*
 * Fills a ChangeTextFragment's three injected fields from two providers. session and settingsModel
 * each come from a separate get() on the session provider, so whether they refer to one object
 * depends on that provider's scope. viewModel comes from the SettingFieldViewModel provider. A
 * null fragment is rejected before anything is assigned.
 */
package com.alnotor.addme.view.fragment;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.SettingFieldViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ChangeTextFragment's session, settingsModel and viewModel; session and settingsModel come from one provider.
 */
public final class ChangeTextFragmentMembersInjector implements MembersInjector<ChangeTextFragment> {
  private final Provider<UserSession> sessionProvider;

  private final Provider<SettingFieldViewModel> viewModelProvider;

  public ChangeTextFragmentMembersInjector(
      Provider<UserSession> sessionProvider,
      Provider<SettingFieldViewModel> viewModelProvider) {
    // These asserts check only when Java assertions are enabled.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ChangeTextFragment> create(
      Provider<UserSession> sessionProvider,
      Provider<SettingFieldViewModel> viewModelProvider) {
    return new ChangeTextFragmentMembersInjector(sessionProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ChangeTextFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    // This is a second call to sessionProvider, not a copy of the session field assigned on the
    // line above.
    instance.settingsModel = sessionProvider.get();
    instance.viewModel = viewModelProvider.get();
  }
}
