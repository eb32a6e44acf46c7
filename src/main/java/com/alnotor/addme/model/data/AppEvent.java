package com.alnotor.addme.model.data;

/**
 * An EventBus message: its data, and the class it is aimed at (or that sent it).
 */
public class AppEvent<T> {
    private final T data;
    private final Class target;

    public AppEvent(T data) {
        this(data, null);
    }

    public AppEvent(T data, Class target) {
        this.data = data;
        this.target = target;
    }

    public T getData() {
        return data;
    }

    public Class getTarget() {
        return target;
    }
}
