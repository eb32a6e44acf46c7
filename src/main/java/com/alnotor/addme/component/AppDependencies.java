package com.alnotor.addme.component;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.model.data.UserSession;
import com.google.gson.Gson;

import rx.subscriptions.CompositeSubscription;

/**
 * What the application hands to every activity's component.
 */
public interface AppDependencies {
    AddMeRepository addMeRepository();

    UserSession userSession();

    CompositeSubscription subscriptions();

    Gson gson();

    RequireAccountPresenter requireAccountPresenter();
}
