/*
 * Holds an activity and builds one loading dialog for it on first request. The dialog cannot be
 * cancelled, has no title and has a transparent background, and later calls reuse it.
 */
package com.alnotor.addme.di;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.signatic.sfriends.R;

public class LoadingDialogHelper {
    private Activity activity;

    public LoadingDialogHelper(Activity  activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    private Dialog dialog;

    public Dialog getDialog() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(drawable);
            // Android requires window features to be requested before setContentView adds the
            // content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
        }
        return dialog;
    }
}
