/*
 * Fills a SettingMyProfileViewModel's context, userSession and SettingsAdapter from three
 * providers, each asked once per injection. The adapter goes into the view model's own
 * package-private field, the other two into the inherited ones.
 */
package com.alnotor.addme.viewmodel;

import android.content.Context;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.adapter.SettingsAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets SettingMyProfileViewModel's context, userSession and adapter.
 */
public final class SettingMyProfileViewModelMembersInjector implements MembersInjector<SettingMyProfileViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<SettingsAdapter> adapterProvider;

  public SettingMyProfileViewModelMembersInjector(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<SettingsAdapter> adapterProvider) {
    // The asserts only take effect with assertions enabled; otherwise a null provider is stored
    // and throws at get() inside injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SettingMyProfileViewModel> create(
      Provider<Context> contextProvider,
      Provider<UserSession> userSessionProvider,
      Provider<SettingsAdapter> adapterProvider) {
    return new SettingMyProfileViewModelMembersInjector(contextProvider, userSessionProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SettingMyProfileViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.userSession = userSessionProvider.get();
    // The adapter is set last, so if an earlier get() throws, the view model is left without one
    // and getAdapter returns null.
    instance.adapter = adapterProvider.get();
  }
}
