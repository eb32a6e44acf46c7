package com.alnotor.addme.model.data;

public class CoinsChangedEvent extends AppEvent<Object> {
    public CoinsChangedEvent(Object data, Class target) {
        super(data, target);
    }
}
