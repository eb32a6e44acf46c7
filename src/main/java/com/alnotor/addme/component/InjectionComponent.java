/*
 * Declares one inject method per screen class, ten for activities and eight for fragments, through
 * which a caller passes an existing screen instance. The interface holds no logic; whatever
 * implements it decides what each call fills in.
 */
package com.alnotor.addme.component;

import com.alnotor.addme.view.activity.BuyCoinsActivity;
import com.alnotor.addme.view.activity.EditMyProfileActivity;
import com.alnotor.addme.view.activity.FeatureMeActivity;
import com.alnotor.addme.view.activity.ForgotPasswordActivity;
import com.alnotor.addme.view.activity.LoginActivity;
import com.alnotor.addme.view.activity.MainActivity;
import com.alnotor.addme.view.activity.ProfileDetailActivity;
import com.alnotor.addme.view.activity.RequireAccountActivity;
import com.alnotor.addme.view.activity.SplashScreenActivity;
import com.alnotor.addme.view.activity.VipUpgradeActivity;
import com.alnotor.addme.view.fragment.BasicInfoFragment;
import com.alnotor.addme.view.fragment.NetworkProfilesFragment;
import com.alnotor.addme.view.fragment.ProfileDetailFragment;
import com.alnotor.addme.view.fragment.ProfilePictureFragment;
import com.alnotor.addme.view.fragment.ChangeTextFragment;
import com.alnotor.addme.view.fragment.ProfileSettingsFragment;
import com.alnotor.addme.view.fragment.UserListFragment;
import com.alnotor.addme.view.fragment.UsersFragment;

/**
 * Overloads are picked by the argument's static type, so a screen subclass not listed here binds
 * to its nearest listed supertype, or fails to compile if none is listed.
 */
public interface InjectionComponent {
    // activities
    void inject(LoginActivity activity);
    /**
     * Each method returns nothing, so any effect is on the instance passed in.
     */
    void inject(MainActivity activity);
    void inject(FeatureMeActivity activity);
    void inject(ForgotPasswordActivity activity);
    void inject(SplashScreenActivity activity);
    void inject(RequireAccountActivity activity);
    void inject(ProfileDetailActivity activity);
    void inject(BuyCoinsActivity activity);
    void inject(VipUpgradeActivity activity);
    void inject(EditMyProfileActivity activity);
    // fragments
    void inject(BasicInfoFragment fragment);
    /**
     * A new fragment whose own type must be handled needs its own overload added among these.
     */
    void inject(ProfilePictureFragment fragment);
    void inject(ProfileSettingsFragment fragment);
    void inject(NetworkProfilesFragment fragment);
    void inject(ProfileDetailFragment fragment);
    void inject(ChangeTextFragment fragment);
    void inject(UserListFragment fragment);
    void inject(UsersFragment fragment);
}
