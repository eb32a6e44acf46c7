/*
 * Decides what the feature-me offer shows and where a tap on it leads, from three inputs: the
 * session account, the profile being viewed and an entry point number. The context and account
 * fields are filled from outside. Call setProfile and setEntryPoint before any getter that reads
 * profile or entryPoint, because those getters dereference profile directly. Only onFeatureClick,
 * getTitle and isFeatureMeUser accept a null account, which they treat as logged out.
 */
package com.alnotor.addme.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.activity.FeatureMeActivity;
import com.alnotor.addme.view.activity.RequireAccountActivity;

/**
 * Represent the view logic of the feature-me offer.
 */
public class FeatureMeViewModel extends BasePresenter {
    Context context;
    UserSession account;
    private UserProfile profile;
    private int entryPoint;

    /**
     * A guest, including a null account, is sent to RequireAccountActivity. Only a logged-in user
     * reaches FeatureMeActivity. Both activities are started from the stored context.
     */
    public void onFeatureClick(View view) {
        if (account == null || !account.isLoggedIn()) {
            Intent intent = new Intent(context, RequireAccountActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, FeatureMeActivity.class);
            context.startActivity(intent);
        }
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onReset() {

    }

    public void setEntryPoint(int entryPoint) {
        this.entryPoint = entryPoint;
    }

    public boolean canAddProfile() {
        return profile.isRecentlyPurchased();
    }

    public boolean isPremium() {
        return profile.isPremiumExpired();
    }

    public String getThumbnail() {
        return profile.getThumbnail();
    }

    public boolean isGuy() {
        return profile.getSex().equals("guy");
    }

    /**
     * True only when three tests all hold: the viewer is logged out or its current user's premium
     * has expired; entryPoint is 2, 4 or 5; and the viewer's id is not among the profile's unlock
     * ids. For example, entryPoint 3 gives false whatever the account. Unlock ids are held as
     * strings, so the numeric id goes through String.valueOf before contains.
     */
    public boolean canFeatureMe() {
        return (!account.isLoggedIn() || account.getCurrentUser().isPremiumExpired()) &&
                (entryPoint == 2 ||
                        entryPoint == 4 ||
                        entryPoint == 5) &&
                (profile.getUnlockIds() == null || !profile.getUnlockIds().contains(String.valueOf(account.getCurrentUser().getId())));
    }

    /**
     * Uses the same logged-in test as isFeatureMeUser, so the title and that flag always agree.
     */
    public String getTitle() {
        return account == null || !account.isLoggedIn() ? "Add Your Profile" : "Feature Me";
    }

    public UserProfile getFeaturedProfile() {
        return account.getCurrentUser();
    }

    public UserProfile getProfile() {
        return profile;
    }

    public boolean isFeatureMeUser() {
        return account != null && account.isLoggedIn();
    }
}
