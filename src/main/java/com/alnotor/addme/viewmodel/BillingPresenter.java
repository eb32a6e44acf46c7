/*
 * Drives in-app billing and coin-related server calls for a screen. setupBilling starts the
 * BillingHelper and at the same time refreshes the profile. Once setup succeeds, the inventory
 * query feeds inventoryListener, which compares the store purchase with the server's premium state
 * and calls restorePurchase or purchaseVip to reconcile them. Every API call runs on the io
 * scheduler, delivers on the main thread and is added to subscriptions. Successful responses
 * replace the session's current user and call reload, which also notifies the optional
 * ReloadListener.
 */
package com.alnotor.addme.viewmodel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.common.util.NetworkUtils;
import com.alnotor.addme.common.util.billing.BillingHelper;
import com.alnotor.addme.common.util.billing.BillingResult;
import com.alnotor.addme.common.util.billing.Inventory;
import com.alnotor.addme.common.util.billing.Purchase;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.AppEvent;
import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.view.activity.BuyCoinsActivity;
import com.alnotor.addme.view.fragment.DailyLoginDialog;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Manage billing helper
 */
public class BillingPresenter extends BasePresenter {


    /**
     * Holds every API subscription started here; each request method adds to it, so it must be
     * non-null before the first request.
     */
    CompositeSubscription subscriptions;

    AddMeRepository api;


    /**
     * Shown by showDailyLogin when a profile refresh reveals more coins than before.
     */
    DailyLoginDialog dailyLoginFragment;


    Dialog dialog;

    private BillingHelper billingHelper;
    private ReloadListener listener;
    /**
     * Bindable flags: the empty view starts hidden, and the progress indicator starts visible
     * until setProgressVisible changes it.
     */
    private ObservableBoolean emptyVisible = new ObservableBoolean(false);
    private ObservableBoolean progressVisible = new ObservableBoolean(true);
    private ObservableBoolean infoVisible = new ObservableBoolean(true);

    @Override
    public void onPause() {

    }

    /**
     * Takes a View so it can serve as a data-binding click handler; the view itself is not used.
     */
    public void onBuyCoinsClicked(View view) {

        Intent intent = new Intent(context, BuyCoinsActivity.class);
        context.startActivity(intent);
    }


    public void setEmptyVisible(boolean visible) {
        emptyVisible.set(visible);
    }


    public void setupBilling() {

        // Debug logging is turned on for every helper this method creates.
        billingHelper = new BillingHelper(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        billingHelper.enableDebugLogging(true);

        Log.d("IN_APP_TAG", "Starting setup.");
        // Setup completes asynchronously; the inventory query is started only from this callback,
        // after a successful result.
        billingHelper.startSetup(new BillingHelper.SetupListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                Log.d("IN_APP_TAG", "Setup finished.");
                if (!result.isSuccess()) {

                    Log.d("IN_APP_TAG", "Problem setting up in-app billing: " + result);
                } else {

                    // Returns early if the helper has been set to null by the time the callback
                    // arrives.
                    if (billingHelper == null) return;
                    Log.d("IN_APP_TAG", "Setup successful. Querying inventory.");
                    billingHelper.queryInventoryAsync(false, null, inventoryListener);
                }
            }
        });

        // Runs right away rather than after billing setup, so the profile refresh and the store
        // setup proceed independently.
        refreshProfile();

    }


    /**
     * Created with the presenter, so it already exists when setupBilling's callback passes it to
     * queryInventoryAsync.
     */
    BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
            Log.d("IN_APP_TAG", "Query inventory finished.");


            if (billingHelper == null) return;


            if (result.isFailure()) {
                Log.d("IN_APP_TAG", "Failed to query inventory: " + result);
            } else {
                Log.d("IN_APP_TAG", "Query inventory was successful.");


                // Looks up the store purchase for the app's configured SKU. yearVip is true only
                // when that purchase exists and its payload matches the current user's id.
                Purchase vip = inventory.getPurchase(userSession.getAppInfo().getSku());

                boolean yearVip = vip != null && isVip(vip);


                Log.d("IN_APP_TAG", "User " + (yearVip ? "VIP" : "NOT VIP") + " infinite gas subscription.");


                // Reconciles store and server state. No matching store purchase while the server
                // still says premium leads to purchaseVip; a matching purchase while the server
                // says expired leads to restorePurchase. Both branches require a logged-in user,
                // and other combinations change nothing.
                if ((!yearVip) && userSession.isLoggedIn() && !userSession.getCurrentUser().isPremiumExpired()) {
                    purchaseVip();
                }

                else if(yearVip && userSession.isLoggedIn() && userSession.getCurrentUser().isPremiumExpired())
                {
                    restorePurchase(vip);
                }



                Log.d("IN_APP_TAG", "Initial inventory query finished; enabling main UI.");
            }
        }
    };


    private void restorePurchase(Purchase purchase)
    {
            // Sends the purchase's string form with 1 to buyPremium. Work runs on io and results
            // arrive on the main thread, which lets onNext build dialogs directly.
            subscriptions.add(api.buyPremium(purchase.toString(), 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<ApiResponse>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        // Errors are not handled here, so a failed request shows no dialog and
                        // leaves the session user as it was.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ApiResponse apiResponse) {
                            if (apiResponse != null && apiResponse.isSuccess()) {

                                // The server's profile replaces the session user before the dialog
                                // appears, so the later reload reads the restored premium state.
                                userSession.setCurrentUser(apiResponse.getData());


                                // The dialog cannot be cancelled, so the reload event and reload
                                // run only when the user presses OK.
                                new AlertDialog.Builder(context)
                                        .setTitle("")
                                        .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                EventBus.getDefault().post(new AppEvent<>("command_reload_main"));

                                                reload();
                                            }
                                        })
                                        .setMessage("Your purchase has been updated")
                                        .setCancelable(false)
                                        .create()
                                        .show();
                            } else {

                                // A rejected restore shows the server's message and leaves the
                                // session user untouched.
                                new AlertDialog.Builder(context)
                                        .setTitle("")
                                        .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        })
                                        .setMessage(apiResponse.getMessage())
                                        .setCancelable(false)
                                        .create()
                                        .show();
                            }
                        }
                    }));
    }

    public BillingHelper getBillingHelper() {
        return billingHelper;
    }

    /**
     * The isAdded check keeps the same fragment from being shown twice. context must be a
     * FragmentActivity or the cast throws.
     */
    private void showDailyLogin() {

        if (!dailyLoginFragment.isAdded()) {
            FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();

            dailyLoginFragment.show(transaction, "daily_login");
        }
    }

    private void refreshProfile() {

        subscriptions.add(api.getMyProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ApiResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        // Keeps the previous user to compare coin balances; a user must already be
                        // in the session for this comparison.
                        UserProfile prev = userSession.getCurrentUser();

                        userSession.setCurrentUser(apiResponse.getData());


                        // A rise in coins, for example 100 before and 120 after, opens the daily
                        // login dialog; equal or lower balances only reload.
                        if (prev.getCoins() < apiResponse.getData().getCoins()) {
                            showDailyLogin();
                        }
                        reload();
                    }
                }));
    }

    /**
     * The developer payload must equal the decimal string of the current user's id, for example
     * "42" for id 42.
     */
    boolean isVip(Purchase purchase) {
        return purchase.getDeveloperPayload().equals(String.valueOf(userSession.getCurrentUser().getId()));
    }

    private void purchaseVip() {
        // When offline, this returns silently without contacting the server or telling the user.
        if (!NetworkUtils.isNetworkAvailable(context)) {


            return;
        }
        // Calls cancelPremium on the server. A success stores the returned user and shows the
        // server's message in a non-cancellable dialog whose OK posts the reload event and
        // reloads; an unsuccessful response does nothing.
        subscriptions.add(api.cancelPremium()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ApiResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        if (apiResponse != null && apiResponse.isSuccess()) {

                            userSession.setCurrentUser(apiResponse.getData());


                            new AlertDialog.Builder(context)
                                    .setTitle("")
                                    .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            EventBus.getDefault().post( new AppEvent<>("command_reload_main"));

                                            reload();
                                        }
                                    })
                                    .setMessage(apiResponse.getMessage())
                                    .setCancelable(false)
                                    .create()
                                    .show();
                        }
                    }
                }));
    }

    public void setProgressVisible(boolean visible) {
        progressVisible.set(visible);
    }

    /**
     * Sends the SKU to updateToken. The response and any error are discarded, so this neither
     * updates the session nor reloads.
     */
    public void purchaseSku(String sku) {
        subscriptions.add(api.updateToken(sku)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ApiResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                    }
                }));
    }


    /**
     * The base reload runs first; then the listener, if one is set, is told so the screen can
     * refresh.
     */
    @Override
    public void reload() {
        super.reload();
        if (listener != null) listener.onReload();
    }

    public void setListener(ReloadListener listener) {
        this.listener = listener;
    }

    public ObservableBoolean getEmptyVisible() {
        return emptyVisible;
    }

    public ObservableBoolean getProgressVisible() {
        return progressVisible;
    }


    public void claimDailyBonus() {

        if (!NetworkUtils.isNetworkAvailable(context)) {

            return;
        }

        // Asks the server for a fixed 20 free coins. On success the returned user replaces the
        // session user and reload refreshes the bound views.
        subscriptions.add(api.addFreeCoins(20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ApiResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        if (apiResponse != null && apiResponse.isSuccess()) {
                            userSession.setCurrentUser(apiResponse.getData());


                            reload();
                        }
                    }
                }));
    }

    /**
     * Reads the session user's balance, so it reflects whatever the last successful response
     * stored; a user must be present.
     */
    public int getCoins() {
        return userSession.getCurrentUser().getCoins();
    }

    /**
     * The caller's subscriber receives the result on the main thread. Adding it to subscriptions
     * groups it with this presenter's other requests.
     */
    public void fetchUser(int id, Subscriber<ApiResponse> subscriber) {
        subscriptions.add(api.getUserById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber));
    }

    /**
     * Notified at the end of every reload, including those triggered by API responses.
     */
    public interface ReloadListener {
        void onReload();
    }
}
