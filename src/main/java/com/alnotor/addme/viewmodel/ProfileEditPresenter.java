/*
 * Edits the current user's kik, snapchat and instagram usernames. initialize binds the session
 * user as the model. validateAndSave copies each field that passes Validator onto the session
 * user, stores it and reloads; when none pass, it shows an alert instead.
 */
package com.alnotor.addme.viewmodel;

import android.app.AlertDialog;

import com.alnotor.addme.common.Validator;
import com.alnotor.addme.model.data.UserProfile;
import com.signatic.sfriends.R;

/**
 * Manage profile edit inputs
 */
public class ProfileEditPresenter extends BasePresenter<UserProfile> {



    /**
     * Package-private, so only code in this package can create the presenter.
     */
    ProfileEditPresenter() {
    }

    /**
     * Binds the session's current user, whose usernames the form edits.
     */
    public void initialize() {
        bind(userSession.getCurrentUser());
    }

    private void save(UserProfile profile) {
        userSession.setCurrentUser(profile);
        reload();
    }


    public void saveProfile() {


        // Stores the session user back unchanged and reloads, without any validation.
        save(userSession.getCurrentUser());


    }

    public boolean validateAndSave() {

        // At least one username must pass. For example, a valid kik with invalid snapchat and
        // instagram copies only kik and returns true, leaving the other two as they were.
        if (Validator.isValid(getModel().getKik()) || Validator.isValid(getModel().getSnapchat()) || Validator.isValid(getModel().getInstagram())) {

            UserProfile profile = userSession.getCurrentUser();

            if (Validator.isValid(getModel().getKik()))
                profile.setKik(getModel().getKik());

            if (Validator.isValid(getModel().getSnapchat()))
                profile.setSnapchat(getModel().getSnapchat());

            if (Validator.isValid(getModel().getInstagram()))
                profile.setInstagram(getModel().getInstagram());


            userSession.setCurrentUser(profile);

            reload();

            return true;
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.oops))
                    .setMessage(context.getString(R.string.at_least_username))
                    .setPositiveButton(android.R.string.yes, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

            // Reload runs on the failure path too, before returning false.
            reload();
            return false;
        }

    }


}
