/*
 * Uses the injected context for all three actions, and that context must be the gate's Activity
 * because onBackClick casts it.
 */
package com.alnotor.addme.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alnotor.addme.view.activity.LoginActivity;
import com.alnotor.addme.view.activity.RegisterActivity;

/**
 * The account gate: sign up (the submit button), log in (the title link) or go back. The gate
 * closes itself once a login is reported (RequireAccountActivity).
 */
public class RequireAccountViewModel extends BasePresenter {

    public void onBackClick(View view) {
        ((Activity) context).finish();
    }

    /**
     * This does not finish the gate.
     */
    public void onSubmitClick(View view) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    public void onTitleClick(View view) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
