/*
 * Exposes the injected SettingsAdapter; getAdapter returns null until the members injector has
 * run.
 */
package com.alnotor.addme.viewmodel;

import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.view.adapter.SettingsAdapter;

import javax.inject.Inject;

/**
 * Holds the settings list of ProfileSettingsFragment (sign-up setup, edit profile and filter).
 */
public class SettingMyProfileViewModel extends BasePresenter<UserProfile> {
    /**
     * Package-private so SettingMyProfileViewModelMembersInjector can set it directly.
     */
    @Inject
    SettingsAdapter adapter;

    public SettingsAdapter getAdapter() {
        return adapter;
    }
}
