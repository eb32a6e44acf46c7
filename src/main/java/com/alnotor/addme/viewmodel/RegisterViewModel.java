/*
 * Holds a given context and session and drives the register screen's entry and exit: showFirstStep
 * puts BasicInfoFragment into flContent at most once, and onClose discards a guest's entered data.
 */
package com.alnotor.addme.viewmodel;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.fragment.BasicInfoFragment;
import com.signatic.sfriends.R;

/**
 * Hosts the sign-up steps in the register screen's flContent: basic info, then usernames, photo
 * and profile setup, each step replacing the one before it. The profile being signed up is the
 * session's current (guest) user.
 */
public class RegisterViewModel extends BasePresenter<UserProfile> {

    /**
     * Built with its two dependencies passed in rather than through a members injector.
     */
    public RegisterViewModel(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }

    /**
     * Shows the first step, unless a step is already shown (as after a configuration change).
     */
    public void showFirstStep(FragmentManager fragmentManager) {
        // Any fragment in flContent counts, not only BasicInfoFragment, so a later step restored
        // after recreation is kept rather than replaced by the first one.
        if (fragmentManager.findFragmentById(R.id.flContent) == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.flContent, BasicInfoFragment.newInstance(), BasicInfoFragment.class.getName())
                    .commit();
        }
    }

    /**
     * Leaving the sign-up before it is done drops what was entered, so the guest starts from the
     * default profile again.
     */
    public void onClose() {
        // A logged-in session is left alone, so closing once an account exists does not log the
        // user out.
        if (!userSession.isLoggedIn()) {
            userSession.clearSession();
        }
    }
}
