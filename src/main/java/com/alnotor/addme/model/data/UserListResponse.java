package com.alnotor.addme.model.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private List<UserProfile> data;

    public boolean isSuccess() {
        return success;
    }

    public List<UserProfile> getData() {
        return data;
    }
}
