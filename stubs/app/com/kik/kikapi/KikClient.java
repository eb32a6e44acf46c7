/*
 * Opens a Kik profile through a view intent for its web link.
 */
package com.kik.kikapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Kik API client library (com.kik.kikapi, not served here): opens a Kik user's
 * profile through Kik's public profile link, which the Kik app or a browser answers.
 */
public class KikClient {
    private static final KikClient instance = new KikClient();

    public static KikClient getInstance() {
        return instance;
    }

    public void openProfile(Context context, String username) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://kik.me/" + Uri.encode(username)));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
