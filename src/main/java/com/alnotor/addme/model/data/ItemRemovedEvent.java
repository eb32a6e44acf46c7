package com.alnotor.addme.model.data;

public class ItemRemovedEvent extends AppEvent<UserProfile> {
    public ItemRemovedEvent(UserProfile data) {
        super(data);
    }
}
