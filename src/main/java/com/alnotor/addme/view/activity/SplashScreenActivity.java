package com.alnotor.addme.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alnotor.addme.common.util.NetworkUtils;
import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.AppInfo;
import com.signatic.sfriends.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SplashScreenActivity extends BaseActivity {

    CompositeSubscription subscriptions;
    AddMeRepository dataManager;
    private final Handler handler = new Handler();

    /**
     * Copies the splash intent's extras to MainActivity, then finishes so the splash is not left
     * on the back stack.
     */
    private void openMainActivity() {
        // go to Main screen
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtras(getIntent()); // add data to this intent
        startActivity(intent);
        finish();   // finish this page.
    }

    /**
     * MainActivity opens in every case: after app info loads, after loading fails, or after a 3000
     * ms (3 s) wait when there is no network; unless the splash is closed first.
     */
    public void loadSession() {
        if (NetworkUtils.isNetworkAvailable(this)) {

            subscriptions.add(dataManager
                    .getAppInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<AppInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            openMainActivity();
                        }

                        @Override
                        public void onNext(AppInfo value) {
                            onAppInfoLoaded(value);
                        }

                        public void onAppInfoLoaded(AppInfo appInfo) {
                            // A null AppInfo skips storing the friends value, but the app still
                            // moves on to MainActivity.
                            if (appInfo != null) {
                                sessionManager.setAppInfo(appInfo.getFriends());
                            }
                            openMainActivity();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }
                    }));
        } else {
            // openMainActivity with 3 sec delay
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMainActivity();
                }
            }, 3000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before loadSession, which uses subscriptions, dataManager and
        // sessionManager.
        getComponent().inject(this);
        setContentView(R.layout.activity_splash_screen);
        loadSession();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // A request or wait still running ends here, so a closed splash opens no main screen.
        subscriptions.clear();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
