/*
 * Shared base of the view models. context and userSession arrive through field injection. bind()
 * stores the model, then calls notifyChange so data bindings re-read every property.
 */
package com.alnotor.addme.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;

import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.activity.BaseActivity;

import javax.inject.Inject;

/**
 * Base of the view models: holds the screen's context, the session and the bound model, and
 * tells the bindings to re-read the values through notifyChange.
 */
public abstract class BasePresenter<T> extends BaseObservable {
    @Inject
    Context context;
    @Inject
    UserSession userSession;

    /**
     * Null until bind() is first called; getModel() returns it as stored.
     */
    private T model;

    public void bind(T model) {
        this.model = model;
        notifyChange();
    }

    public T getModel() {
        return model;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Makes the bindings read every value again.
     */
    public void reload() {
        notifyChange();
    }

    public void onPause() {

    }

    public void onReset() {

    }

    public void destroy() {

    }

    protected void hideKeyboard() {
        // Does nothing when context is not a BaseActivity, for example a non-activity context or
        // null.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideKeyboard();
        }
    }
}
