package com.alnotor.addme.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alnotor.addme.model.data.UserSession;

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
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
