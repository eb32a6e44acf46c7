package com.alnotor.addme.model.data;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private UserProfile data;
    @SerializedName("access_token")
    private String accessToken;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public UserProfile getData() {
        return data;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
