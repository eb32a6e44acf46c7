/*
 * Runs an in-app subscription purchase through BillingHelper, then reports the finished purchase
 * to the server through api.buyPremium. startSetup must run first: it creates the helper and, once
 * asynchronous setup succeeds, queries inventory into inventoryListener. onSubscribeClick then
 * launches the purchase flow. Its result arrives in purchaseListener, which checks the purchase
 * and hands it to sendPurchase. The billingHelper field also marks disposal: onDestroy sets it to
 * null, and each billing callback returns early when it finds null. One progressDialog is shared
 * by all these steps, shown before a wait and dismissed when that step ends.
 */
package com.alnotor.addme.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.alnotor.addme.common.util.AppRestarter;
import com.alnotor.addme.common.util.billing.BillingHelper;
import com.alnotor.addme.common.util.billing.BillingHelper.InventoryListener;
import com.alnotor.addme.common.util.billing.BillingHelper.PurchaseListener;
import com.alnotor.addme.common.util.billing.BillingHelper.SetupListener;
import com.alnotor.addme.common.util.billing.BillingResult;
import com.alnotor.addme.common.util.billing.Inventory;
import com.alnotor.addme.common.util.billing.Purchase;
import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.CoinsChangedEvent;
import com.alnotor.addme.model.data.UserSession;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GasSubscriptionViewModel {
    Context context;
    UserSession account;
    CompositeSubscription subscriptions;
    AddMeRepository api;
    Dialog progressDialog;
    private BillingHelper billingHelper;
    /**
     * Receives the inventory query started after setup. It only logs whether the account's SKU is
     * owned with a matching payload and hides the progress dialog. It changes no state.
     */
    InventoryListener inventoryListener = new InventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
            Log.d("IN_APP_TAG", "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Log.d("IN_APP_TAG", "Failed to query inventory: " + result);
                return;
            }

            Log.d("IN_APP_TAG", "Query inventory was successful.");

            // Reached only after a successful query. The failure branch above returns and leaves
            // the dialog as it is.
            progressDialog.dismiss();

            /*
             * Check for items we own. Notice that for each purchase, we check
             * the developer payload to see if it's correct!
             */

            Purchase subscriptionPurchase = inventory.getPurchase(account.getAppInfo().getSku());
            // The SKU counts as owned only if a purchase exists and isPurchaseValid accepts its
            // developer payload.
            boolean isAdFree = subscriptionPurchase != null && isPurchaseValid(subscriptionPurchase);
            Log.d("IN_APP_TAG", "User " + (isAdFree ? "VIP" : "NOT VIP") + " infinite gas subscription.");

            Log.d("IN_APP_TAG", "Initial inventory query finished; enabling main UI.");
        }
    };
    /**
     * Receives the result of launchPurchaseFlow. A failure or a payload mismatch dismisses the
     * dialog and stops. A valid purchase of the account's configured SKU goes on to the server.
     */
    PurchaseListener purchaseListener = new PurchaseListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            Log.d("IN_APP_TAG", "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            if (result.isFailure()) {
                Log.d("IN_APP_TAG", "Error purchasing: " + result);
                progressDialog.dismiss();
                return;
            }
            if (!isPurchaseValid(purchase)) {
                Log.d("IN_APP_TAG", "Error purchasing. Authenticity verification failed.");
                progressDialog.dismiss();
                return;
            }

            Log.d("IN_APP_TAG", "Purchase successful.");

            // A valid purchase of any other SKU is only logged: the dialog is not dismissed and
            // sendPurchase is not called.
            if (purchase.getSku().equals(account.getAppInfo().getSku())) {
                // bought the premium upgrade!
                Log.d("IN_APP_TAG", "Infinite gas subscription purchased.");
                progressDialog.dismiss();
                sendPurchase(purchase);
            }
        }
    };

    /**
     * Sends the purchase's string form with 1 as the second argument. The call runs on the io
     * scheduler and results come back on the main thread. The subscription is added to
     * subscriptions so the owner can cancel it as a group.
     */
    private void sendPurchase(Purchase purchase) {
        subscriptions.add(
                api.buyPremium(purchase.toString(), 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<ApiResponse>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // onStart runs at subscribe time. This shows the dialog again for
                                // the server call, after purchaseListener dismissed it.
                                progressDialog.show();
                            }

                            @Override
                            public void onNext(ApiResponse apiResponse) {
                                onResponse(apiResponse);
                            }

                            @Override
                            public void onError(Throwable e) {
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onCompleted() {
                                progressDialog.dismiss();
                            }

                            private void onResponse(ApiResponse apiResponse) {
                                // An unsuccessful response shows the server's message in a dialog
                                // with only an OK button. The session user stays unchanged.
                                if (apiResponse == null || !apiResponse.isSuccess()) {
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
                                } else {
                                    // The server's returned user replaces the session's current
                                    // user before the thank-you dialog appears.
                                    account.setCurrentUser(apiResponse.getData());

                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // The event is posted sticky, so a subscriber that
                                                    // registers after the restart still receives the
                                                    // CoinsChangedEvent. After posting, the app restarts
                                                    // and the hosting activity finishes.
                                                    EventBus.getDefault().postSticky(new CoinsChangedEvent(null, GasSubscriptionViewModel.class));
                                                    AppRestarter.restart(context);
                                                    ((Activity) context).finish();
                                                }
                                            })
                                            .setMessage("Thanks for your purchase!")
                                            .setCancelable(false)
                                            .create()
                                            .show();
                                }
                            }
                        }));
    }

    /**
     * Safe to call more than once: a second call finds billingHelper null and only logs. Setting
     * the field to null is the signal the billing listeners test for disposal.
     */
    private void disposeHelper() {
        Log.d("IN_APP_TAG", "Destroying helper.");
        if (null != billingHelper) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }

    public void onDestroy() {
        disposeHelper();
    }

    public void onSubscribeClick(View view) {
        // Requires startSetup to have run, since billingHelper is read here without a null check.
        if (!billingHelper.isSubscriptionsSupported()) {
            Log.d("IN_APP_TAG", "Subscriptions not supported on your device yet. Sorry!");
            return;
        } else {
            // The current user's id becomes the developer payload, which isPurchaseValid later
            // compares to accept the purchase.
            String payload = String.valueOf(account.getCurrentUser().getId());

            progressDialog.show();
            Log.d("IN_APP_TAG", "Launching purchase flow for infinite gas subscription.");
            // Buys the account's SKU as type "subs" with request code 10001. The result is
            // delivered to purchaseListener.
            billingHelper.launchPurchaseFlow((Activity) context, account.getAppInfo().getSku(), "subs", 10001, purchaseListener, payload);
        }
    }


    /**
     * A purchase is valid only if its payload equals the current user's id as a string. For
     * example, payload "42" matches user id 42. This check must stay in step with the payload
     * built in onSubscribeClick.
     */
    boolean isPurchaseValid(Purchase purchase) {
        String payload = purchase.getDeveloperPayload();
        return payload.equals(String.valueOf(account.getCurrentUser().getId()));
    }


    public void startSetup() {
        billingHelper = new BillingHelper(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

        // enable debug logging (for a production application, you should set this to false).
        billingHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d("IN_APP_TAG", "Starting setup.");
        // Setup success is checked before disposal. A failed setup returns at once, and a
        // successful setup that finishes after onDestroy also stops before querying.
        billingHelper.startSetup(new SetupListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                Log.d("IN_APP_TAG", "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d("IN_APP_TAG", "Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d("IN_APP_TAG", "Setup successful. Querying inventory.");
                // Starts the asynchronous inventory query, whose result goes to inventoryListener.
                billingHelper.queryInventoryAsync(false, null, inventoryListener);
            }
        });
    }

    public void onCloseClick(View view) {
        ((Activity)context).finish();
    }

    /**
     * Returns null before startSetup and again after onDestroy.
     */
    public BillingHelper getBillingHelper() {
        return billingHelper;
    }
}
