/*
 * Builds the networking objects for the API: a disk response cache, an OkHttp client that adds the
 * stored access token to each request, and two Retrofit instances. Both instances share that
 * client and Gson but use different base URLs. Each method takes what it needs as parameters, so
 * they are used in order: cache, then client, then Retrofit, then service. The two service methods
 * differ only by which Retrofit is passed in.
 */
package com.alnotor.addme.di;

import android.app.Application;
import android.content.Context;

import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.common.Validator;
import com.alnotor.addme.model.AddMeService;
import com.alnotor.addme.model.data.UserSession;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.subscriptions.CompositeSubscription;

public class ApiModule {
    /**
     * Base URL for provideRetrofit, while secondaryUrl serves provideBackupRetrofit. Retrofit
     * rejects a base URL whose path does not end in a slash.
     */
    final String primaryUrl;
    final String secondaryUrl;
    public ApiModule(String primaryUrl, String secondaryUrl) {
        this.primaryUrl = primaryUrl;
        this.secondaryUrl = secondaryUrl;
    }

    AddMeService provideService(Retrofit retrofit) {
        return retrofit.create(AddMeService.class);
    }

    UserSession provideUserSession(RequireAccountPresenter prefs, Gson gson, Context context) {
        return new UserSession(prefs, gson, context);
    }

    Cache provideCache(Application app) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, kept in the app's cache directory.
        long SIZE_OF_CACHE = 10 * 1024 * 1024;
        return new Cache(app.getCacheDir(), SIZE_OF_CACHE);
    }

    OkHttpClient provideHttpClient(Cache cache, final RequireAccountPresenter prefs) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.cache(cache);


        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                // Read on every request, so a token saved later applies to the next call without
                // rebuilding the client. With no token, the request goes out without an
                // Authorization header being added.
                String token = prefs.getString("access_token", null);
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                        .method(original.method(), original.body());

                //Check authorize
                if (Validator.isNotEmpty(token)) {
                    // header replaces any Authorization header already on the request; for
                    // example, token abc gives "Bearer abc". Locale.US keeps the formatting
                    // independent of the device language.
                    requestBuilder.header("Authorization", String.format(Locale.US, "Bearer %s", token));
                }
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        return builder.build();
    }

    Retrofit provideRetrofit(Gson gson, OkHttpClient httpClient) {
        return new Retrofit.Builder()
                .baseUrl(primaryUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }


    /**
     * Returns a fresh container on each call.
     */
    CompositeSubscription provideSubscriptions() {
        return new CompositeSubscription();
    }

    /**
     * Same as provideService; it reaches the secondary URL only when given the Retrofit from
     * provideBackupRetrofit.
     */
    AddMeService provideBackupService(Retrofit retrofit) {
        return retrofit.create(AddMeService.class);
    }

    Retrofit provideBackupRetrofit(Gson gson, OkHttpClient httpClient) {
        return new Retrofit.Builder()
                .baseUrl(secondaryUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
