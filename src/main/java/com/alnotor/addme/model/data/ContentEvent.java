package com.alnotor.addme.model.data;

public class ContentEvent extends AppEvent<Object> {
    public ContentEvent(Object data, Class target) {
        super(data, target);
    }
}
