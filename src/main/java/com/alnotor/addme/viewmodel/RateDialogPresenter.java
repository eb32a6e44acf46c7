/*
 * Forwards the rate dialog's two clicks to a RateDialogView set through setView; with no view set,
 * or after setView(null), both clicks do nothing.
 */
package com.alnotor.addme.viewmodel;

import android.view.View;

/**
 * Passes the rate prompt's two buttons to its dialog. Whether the prompt shows at all is decided
 * by RateDialog.shouldPromptRate with the app's preferences.
 */
public class RateDialogPresenter extends BasePresenter {
    private RateDialogView view;

    public void setView(RateDialogView view) {
        this.view = view;
    }

    /**
     * The View argument is unused; it lets the method serve as a click handler.
     */
    public void onLaterClick(View v) {
        if (view != null) {
            view.onLater();
        }
    }

    public void onRateClick(View v) {
        if (view != null) {
            view.onRateApp();
        }
    }

    public interface RateDialogView {
        void onLater();

        void onRateApp();
    }
}
