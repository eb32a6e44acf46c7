/*
 * Holds the app info response and exposes its s_friends object as a RequestSigner.
 */
package com.alnotor.addme.model.data;

import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("s_friends")
    private RequestSigner friends;

    public RequestSigner getFriends() {
        return friends;
    }
}
