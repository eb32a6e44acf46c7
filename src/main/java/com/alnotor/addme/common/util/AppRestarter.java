/*
 * Static helpers to relaunch the app on a fresh task and to turn a pixel size into the sp value
 * that setTextSize takes.
 */
package com.alnotor.addme.common.util;

import android.content.Context;
import android.content.Intent;

import com.alnotor.addme.view.activity.MainActivity;

public class AppRestarter {

    /**
     * Starts the app again from its launcher activity, on a fresh task, so every screen reads the
     * session anew.
     */
    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Falls back to MainActivity when the package manager returns no launch intent for this
        // package.
        if (intent == null) {
            intent = new Intent(context, MainActivity.class);
        }
        // NEW_TASK lets a non-activity context start the activity; together with CLEAR_TASK, the
        // existing task's activities are removed first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Turns a dimension in pixels into the scaled (sp) size that TextView.setTextSize expects.
     */
    public static float getScaledSize(Context context, float sizeInPixels) {
        // For example, 48 px at a scaledDensity of 3.0 gives 16, which setTextSize reads as 16 sp.
        return sizeInPixels / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
