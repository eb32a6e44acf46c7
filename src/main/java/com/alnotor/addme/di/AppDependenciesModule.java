package com.alnotor.addme.di;

import android.app.Application;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.api.ApiHelper;
import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.component.AppDependencies;
import com.alnotor.addme.model.AddMeService;
import com.alnotor.addme.model.data.UserSession;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.signatic.sfriends.R;

import okhttp3.OkHttpClient;
import rx.subscriptions.CompositeSubscription;

/**
 * The app-wide dependencies, made once from ApiModule: one preferences store, one Gson, one
 * session and one repository. Each subscriptions call gives a new CompositeSubscription.
 */
public class AppDependenciesModule implements AppDependencies {
    private final ApiModule apiModule;
    private final RequireAccountPresenter requireAccountPresenter;
    private final Gson gson;
    private final UserSession userSession;
    private final AddMeRepository addMeRepository;

    public AppDependenciesModule(Application app) {
        apiModule = new ApiModule(app.getString(R.string.api_url), app.getString(R.string.info_url));
        requireAccountPresenter = new RequireAccountPresenter(app);
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        userSession = apiModule.provideUserSession(requireAccountPresenter, gson, app);
        OkHttpClient httpClient = apiModule.provideHttpClient(apiModule.provideCache(app), requireAccountPresenter);
        AddMeService service = apiModule.provideService(apiModule.provideRetrofit(gson, httpClient));
        AddMeService infoService = apiModule.provideBackupService(apiModule.provideBackupRetrofit(gson, httpClient));
        addMeRepository = new AddMeRepository(service, infoService, new ApiHelper(), userSession);
    }

    @Override
    public AddMeRepository addMeRepository() {
        return addMeRepository;
    }

    @Override
    public UserSession userSession() {
        return userSession;
    }

    @Override
    public CompositeSubscription subscriptions() {
        return apiModule.provideSubscriptions();
    }

    @Override
    public Gson gson() {
        return gson;
    }

    @Override
    public RequireAccountPresenter requireAccountPresenter() {
        return requireAccountPresenter;
    }
}
