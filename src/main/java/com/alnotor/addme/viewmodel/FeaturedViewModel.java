/*
 * Shows whether the current user is featured and lets them spend 125 coins to become featured. A
 * Timer calls notifyChange every second from construction until destroy, so bound getters such as
 * the featured-time text are recomputed from the stored user on each tick. A feature click with
 * enough coins calls the server, stores the returned user, posts a sticky coin-change event and
 * restarts the app. With too few coins it offers to open the coin shop instead.
 */
package com.alnotor.addme.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alnotor.addme.common.util.AppRestarter;
import com.alnotor.addme.common.util.DateUtil;
import com.alnotor.addme.common.util.NetworkUtils;
import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.CoinsChangedEvent;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.activity.BuyCoinsActivity;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FeaturedViewModel extends BasePresenter {

    /**
     * Assigned from outside; the getters and handlers use them without null checks.
     */
    Context context;
    AddMeRepository featureApi;
    UserSession userStore;
    Dialog loadingDialog;
    CompositeSubscription subscriptions;
    RequireAccountPresenter preferences;

    private Timer refreshTimer = new Timer();

    /**
     * The task starts immediately with delay 0 and runs on the Timer's own background thread, not
     * the main thread.
     */
    public FeaturedViewModel() {
        // Refresh the bound values every second so the featured time stays current
        refreshTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                notifyChange();
            }
        }, 0, 1000);
    }

    public void showChoiceDialog(int title, CharSequence[] choices, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder choiceDialog = new AlertDialog.Builder(context);
        choiceDialog.setTitle(title)
                .setItems(choices, listener);
        choiceDialog.create().show();
    }

    public String getCoinsText() {
        return String.valueOf(userStore.getCurrentUser().getCoins());
    }

    public int getStarIcon() {
        return userStore.getCurrentUser().isRecentlyPurchased() ? R.drawable.star_on : R.drawable.star_off;
    }

    /**
     * Counts against the moment six hours after purchasedAt. Example: purchased at 10:00 and now
     * 14:30:15, so the difference is minus 1 h 29 m 45 s. Java's % keeps the sign, giving -1, -29
     * and -45, and Math.abs prints 1 hours, 29 minutes, 45 seconds, the time left. After that mark
     * the difference is positive and counts up; hours wrap at 24 and whole days are not shown.
     */
    public String getFeaturedTimeText() {
        if (userStore.getCurrentUser().isRecentlyPurchased()) {
            try {
                Date startedDate, nowDate;
                Calendar startedCal = Calendar.getInstance();
                startedCal.setTime(userStore.getCurrentUser().getPurchasedAt());
                startedCal.add(Calendar.HOUR, 6);
                startedDate = startedCal.getTime();

                nowDate = DateUtil.getCurrentDate();

                long diff = nowDate.getTime() - startedDate.getTime();

                long diffSeconds = diff / 1000 % 60;
                long diffMinutes = diff / (60 * 1000) % 60;
                long diffHours = diff / (60 * 60 * 1000) % 24;
                long diffDays = diff / (24 * 60 * 60 * 1000);

                return "Featured for " + Math.abs(diffHours) + " hours, " + Math.abs(diffMinutes) + " minutes, " + Math.abs(diffSeconds) + " seconds";
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        return "Not Featured";
    }

    /**
     * Kept as text; the same 125 is hard-coded as the coin threshold in onFeatureClick.
     */
    public String getFeaturePrice() {
        return "125";
    }

    @Override
    public void destroy() {
        // Cancelling stops the once-a-second notifyChange, and clear unsubscribes any pending
        // feature request.
        refreshTimer.cancel();
        subscriptions.clear();
    }

    public void onCloseClick(View view) {
        ((Activity) context).finish();
    }

    public void onFeatureClick(View view) {
        // Without a network the click does nothing at all.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (userStore.getCurrentUser().getCoins() >= 125) {
                // The balance is checked locally before any request; the server call itself
                // carries no amount.
                subscriptions.add(featureApi.featureMe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<ApiResponse>() {

                            public void onResponse(ApiResponse res) {
                                // The response is not checked for success; its data replaces the
                                // stored user before the app restarts.
                                userStore.setCurrentUser(res.getData());
                                EventBus.getDefault().postSticky(new CoinsChangedEvent(null, FeaturedViewModel.class));
                                AppRestarter.restart(context);
                                ((Activity) context).finish();
                            }

                            @Override
                            public void onCompleted() {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                Toast.makeText(context, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(ApiResponse res) {
                                onResponse(res);
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                loadingDialog.show();
                            }
                        }));
            } else {
                // Index 0 opens the coin shop. Cancel is index 1 and matches no case, and picking
                // either item closes the list dialog.
                final List<String> choices = Arrays.asList("Buy Coins", "Cancel");
                showChoiceDialog(R.string.no_enough_coins, choices.toArray(new CharSequence[choices.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                context.startActivity(new Intent(context, BuyCoinsActivity.class));
                                break;
                        }
                    }
                });
            }
        }
    }
}
