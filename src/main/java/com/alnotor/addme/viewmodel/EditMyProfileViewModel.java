package com.alnotor.addme.viewmodel;

import com.alnotor.addme.model.data.UserProfile;

/**
 * View model of the edit-my-profile screen. The screen hosts ProfileSettingsFragment, which does
 * the editing, so this holds only the context and the session.
 */
public class EditMyProfileViewModel extends BasePresenter<UserProfile> {
}
