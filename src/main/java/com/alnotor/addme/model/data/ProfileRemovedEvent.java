package com.alnotor.addme.model.data;

public class ProfileRemovedEvent extends AppEvent<UserProfile> {
    public ProfileRemovedEvent(UserProfile data, Class target) {
        super(data, target);
    }
}
