package com.alnotor.addme.viewmodel;

import com.alnotor.addme.model.data.UserProfile;

/**
 * Presenter of the sign-up photo step. ProfilePictureFragment picks, crops and stores the photo
 * itself, so this holds only the context and the session.
 */
public class ProfilePicturePresenter extends BasePresenter<UserProfile> {
}
