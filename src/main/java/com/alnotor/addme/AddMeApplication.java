/*
 * Builds one AppDependenciesModule on first request and returns the same instance after that. Any
 * Context in the app reaches it through get, which casts the application context.
 */
package com.alnotor.addme;

import android.app.Application;
import android.content.Context;

import com.alnotor.addme.component.AppDependencies;
import com.alnotor.addme.di.AppDependenciesModule;

/**
 * Holds the app-wide dependencies that every activity's component is built from.
 */
public class AddMeApplication extends Application {
    private AppDependencies appComponent;

    public static AddMeApplication get(Context context) {
        return (AddMeApplication) context.getApplicationContext();
    }

    public AppDependencies getAppComponent() {
        if (appComponent == null) {
            appComponent = new AppDependenciesModule(this);
        }
        return appComponent;
    }
}
