/*
 * Sells coin packs through in-app billing and grants free coins for watching rewarded video ads.
 * setupBilling must run first: it starts the billing helper, whose setup callback queries the six
 * coin SKUs, and the inventory listener fills the price strings and consumes packs that are still
 * owned. A buy click launches the purchase flow with the user id as payload. The purchase listener
 * checks that payload, asks the server to add the coins, then consumes the purchase. Every billing
 * listener returns early once destroy has nulled the helper, and the shared loading dialog is
 * shown before each async step and dismissed in its callbacks.
 */
package com.alnotor.addme.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableInt;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alnotor.addme.common.util.AppRestarter;
import com.alnotor.addme.common.util.NetworkUtils;
import com.alnotor.addme.common.util.billing.BillingHelper;
import com.alnotor.addme.common.util.billing.BillingResult;
import com.alnotor.addme.common.util.billing.Inventory;
import com.alnotor.addme.common.util.billing.Purchase;
import com.alnotor.addme.api.AddMeRepository;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.CoinsChangedEvent;
import com.alnotor.addme.model.data.UserSession;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.signatic.sfriends.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BuyCoinsViewModel extends BasePresenter {

    /**
     * Package-private collaborators that nothing in this class assigns; the handlers dereference
     * them without null checks, so they must be set before setupBilling or any click handler runs.
     */
    Context context;
    UserSession userStore;
    Dialog loadingDialog;
    AddMeRepository apiService;
    CompositeSubscription subscriptions;

    // The helper object
    private BillingHelper iabHelper;

    /**
     * Display prices for each pack; null until a successful inventory query sets them, either to
     * the store's localized price or to a fixed fallback.
     */
    public String price250;
    public String price500;
    public String price1200;
    public String price3000;
    public String price8000;
    public String price18000;

    /**
     * Coin balance exposed to binding; updated from outside by setCoins and by rewardCoins from
     * the user the server returns.
     */
    private ObservableInt coins = new ObservableInt();

    /**
     * Created in setupBilling, so onWatchAdClick before that call would dereference null.
     */
    private RewardedVideoAd rewardAdHelper;

    /**
     * Drives the ad flow started by showRewardAd: every outcome that ends the attempt dismisses
     * the loading dialog it opened, and a granted reward is turned into a server-side coin credit.
     */
    private RewardedVideoAdListener rewardAdListener = new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Leaving the app is handled like a load failure, with the same dismissal and the
                // same message.
                loadingDialog.dismiss();
                Toast.makeText(context, "Sorry, currently we don't have any video to show. Please try again later", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                loadingDialog.dismiss();
                // showRewardAd only loads, so the ad is shown here as soon as loading succeeds
                // rather than being kept for later.
                rewardAdHelper.show();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                loadingDialog.dismiss();
                Toast.makeText(context, "Sorry, currently we don't have any video to show. Please try again later", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // A fixed reward of 5 coins per completed video, whatever amount the RewardItem
                // carries.
                rewardCoins(5);
            }
        };


    /**
     * Runs once per inventory query started in setupBilling; on failure it only dismisses the
     * loading dialog, and the prices stay as they were.
     */
    BillingHelper.InventoryListener queryInventoryListener = new BillingHelper.InventoryListener() {
            @Override
            public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
                Log.d("IN_APP_TAG", "Query inventory finished.");

                // Have we been disposed of in the meantime? If so, quit.
                if (null == iabHelper) return;

                // Is it a failure?
                if (result.isFailure()) {
                    Log.d("IN_APP_TAG", "Failed to query inventory: " + result);
                    loadingDialog.dismiss();
                    return;
                } else {
                    // The fallbacks are reset on every successful query, and each one is replaced
                    // only when the store returned details for that SKU. If only coins_250 has
                    // details, price250 becomes the store price and the other five keep these
                    // values.
                    price250 = "$2.99";
                    price500 = "$4.99";
                    price1200 = "$9.99";
                    price3000 = "$19.99";
                    price8000 = "$49.99";
                    price18000 = "$99.99";

                    Log.d("IN_APP_TAG", "Query inventory was successful.");

                    if (inventory.hasDetails("coins_250"))
                        price250 = inventory.getSkuDetails("coins_250").getPrice();

                    if (inventory.hasDetails("coins_500"))
                        price500 = inventory.getSkuDetails("coins_500").getPrice();

                    if (inventory.hasDetails("coins_1200"))
                        price1200 = inventory.getSkuDetails("coins_1200").getPrice();

                    if (inventory.hasDetails("coins_3000"))
                        price3000 = inventory.getSkuDetails("coins_3000").getPrice();

                    if (inventory.hasDetails("coins_8000"))
                        price8000 = inventory.getSkuDetails("coins_8000").getPrice();

                    if (inventory.hasDetails("coins_18000"))
                        price18000 = inventory.getSkuDetails("coins_18000").getPrice();

                    // Consume coin packs that are still owned from earlier purchases
                    consumePurchase("coins_250", inventory);
                    consumePurchase("coins_500", inventory);
                    consumePurchase("coins_1200", inventory);
                    consumePurchase("coins_3000", inventory);
                    consumePurchase("coins_8000", inventory);
                    consumePurchase("coins_18000", inventory);

                    // Closes the dialog that the setup callback showed just before
                    // queryInventoryAsync.
                    loadingDialog.dismiss();
                    Log.d("IN_APP_TAG", "Initial inventory query finished; enabling main UI.");
                    // Publishes the new price strings to the bound views.
                    notifyChange();
                }
            }
        };

    /**
     * Shows the loading dialog and starts loading; the ad listener decides whether the ad is
     * shown.
     */
    public void onWatchAdClick(View view) {
        showRewardAd();
    }

    // Callback for when a purchase is finished
    BillingHelper.PurchaseListener purchaseListener = new BillingHelper.PurchaseListener() {

        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            Log.d("IN_APP_TAG", "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (null == iabHelper) return;

            if (result.isFailure()) {
                Log.d("IN_APP_TAG", "Error purchasing: " + result);
                loadingDialog.dismiss();
                return;
            }
            if (!isPurchaseValid(purchase)) {
                Log.d("IN_APP_TAG", "Error purchasing. Authenticity verification failed.");
                loadingDialog.dismiss();
                return;
            }

            Log.d("IN_APP_TAG", "Purchase successful.");

            // Dismissed before grantCoins, whose subscriber shows it again in onStart until the
            // server call ends.
            loadingDialog.dismiss();
            // Maps the SKU back to its coin count; an unknown SKU grants nothing but still reaches
            // consumeAsync below.
            if (purchase.getSku().equals("coins_250")) {
                grantCoins(250, purchase);
            } else if (purchase.getSku().equals("coins_500")) {
                grantCoins(500, purchase);
            } else if (purchase.getSku().equals("coins_1200")) {
                grantCoins(1200, purchase);
            } else if (purchase.getSku().equals("coins_3000")) {
                grantCoins(3000, purchase);
            } else if (purchase.getSku().equals("coins_8000")) {
                grantCoins(8000, purchase);
            } else if (purchase.getSku().equals("coins_18000")) {
                grantCoins(18000, purchase);
            }
            // Consumption starts right away, without waiting for the addCoins response.
            iabHelper.consumeAsync(purchase, consumeListener);
        }
    };

    // Called when consumption is complete
    BillingHelper.ConsumeListener consumeListener = new BillingHelper.ConsumeListener() {
            @Override
            public void onConsumeFinished(Purchase purchase, BillingResult result) {
                Log.d("IN_APP_TAG", "Consumption finished. Purchase: " + purchase + ", result: " + result);

                // if we were disposed of in the meantime, quit.
                if (null == iabHelper) return;

                if (!result.isSuccess()) {
                    Log.d("IN_APP_TAG", "Error while consuming: " + result.getMessage());
                }
            }
        };

    @Override
    public void destroy() {
        // Releases only the billing helper; nulling it makes any billing callback still in flight
        // return early.
        releaseHelper();
    }

    public void setCoins(int coins) {
        this.coins.set(coins);
    }

    /**
     * dispose runs before the field is nulled, and the null check makes a second call do nothing.
     */
    private void releaseHelper() {
        Log.d("IN_APP_TAG", "Destroying helper.");
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    /**
     * Sends the coin count and the purchase's string form to the server. On success the returned
     * user replaces the stored one, and a non-cancelable dialog waits for OK, which posts the
     * change event, restarts the app and finishes this activity. On failure the server's message
     * is shown. The loading dialog spans the request, and onError dismisses it without any
     * message.
     */
    private void grantCoins(final int coins, Purchase purchase) {
        subscriptions.add(apiService.addCoins(coins, purchase.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ApiResponse>() {

                    // A plain helper, not an override; it is reached only through onNext.
                    public void onResponse(ApiResponse res) {
                        if (res.isSuccess()) {
                            userStore.setCurrentUser(res.getData());
                            new AlertDialog.Builder(context)
                                    .setTitle("")
                                    .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Posted sticky so that a subscriber registering after
                                            // the restart still receives it.
                                            EventBus.getDefault().postSticky(new CoinsChangedEvent(null, BuyCoinsViewModel.class));
                                            AppRestarter.restart(context);
                                            ((Activity) context).finish();
                                        }
                                    })
                                    .setMessage("Thanks for your purchasing!")
                                    .setCancelable(false)
                                    .create()
                                    .show();
                        }
                        else {
                            new AlertDialog.Builder(context)
                                    .setTitle(context.getString(R.string.error_alert))
                                    .setMessage(res.getMessage())
                                    .setPositiveButton(android.R.string.yes, null)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }


                    }

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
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
    }

    private void consumePurchase(String sku, Inventory inventory) {
        // Null when the SKU is not owned, and then nothing is consumed.
        Purchase purchase = inventory.getPurchase(sku);
        // Owned purchases whose payload belongs to a different user id are left unconsumed.
        if (purchase != null && isPurchaseValid(purchase)) {
            iabHelper.consumeAsync(purchase, consumeListener);
        }
    }

    private void loadRewardAd() {
        // The ad unit id comes from the stored app info, so that info must be present before an ad
        // is requested.
        rewardAdHelper.loadAd(userStore.getAppInfo().getRewardedVideoAdUnitId(), new AdRequest.Builder().build());
    }

    private void showRewardAd() {
        loadingDialog.show();
        loadRewardAd();
    }

    /**
     * The view's tag carries the coin count as text. A tag of 3000 selects coins_3000, any other
     * positive number such as 100 falls back to coins_1200, zero or less does nothing, and a
     * non-numeric tag throws NumberFormatException.
     */
    public void onBuyCoinsClick(View view) {
        String sku;
        int coins = Integer.parseInt(view.getTag().toString());
        if (coins > 0) {
            switch (coins) {
                case 250:
                    sku = "coins_250";
                    break;
                case 500:
                    sku = "coins_500";
                    break;
                case 1200:
                    sku = "coins_1200";
                    break;
                case 3000:
                    sku = "coins_3000";
                    break;
                case 8000:
                    sku = "coins_8000";
                    break;
                case 18000:
                    sku = "coins_18000";
                    break;
                default:
                    sku = "coins_1200";
                    break;
            }

            // When this reports false, the click only logs, and neither the loading dialog nor the
            // purchase flow starts.
            if (!iabHelper.isSubscriptionsSupported()) {
                Log.d("IN_APP_TAG", "Subscriptions not supported on your device yet. Sorry!");
            } else {
                // The user id is used as developer payload and checked again in isPurchaseValid()
                String payload = String.valueOf(userStore.getCurrentUser().getId());
                loadingDialog.show();
                Log.d("IN_APP_TAG", "Launching purchase flow for infinite gas subscription.");
                iabHelper.launchPurchaseFlow((Activity) context, sku, "inapp",
                        10001, purchaseListener, payload);
            }
        }
    }

    public ObservableInt getCoins() {
        return coins;
    }

    /**
     * Credits free coins only when a network is available; otherwise nothing happens. A null or
     * unsuccessful response and any error are ignored silently, and no loading dialog is shown at
     * any point.
     */
    public void rewardCoins(final int coins) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            subscriptions.add(apiService.addFreeCoins(coins)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<ApiResponse>() {

                        public void onResponse(ApiResponse res) {
                            if (res != null && res.isSuccess()) {
                                userStore.setCurrentUser(res.getData());
                                // The balance is taken from the user the server returns rather
                                // than added locally, and notifyChange then refreshes the
                                // bindings.
                                BuyCoinsViewModel.this.coins.set(res.getData().getCoins());
                                BuyCoinsViewModel.this.notifyChange();
                                new AlertDialog.Builder(context)
                                        .setTitle("")
                                        .setNeutralButton(android.R.string.ok, null)
                                        .setMessage("You have received +5 coins")
                                        .setCancelable(false)
                                        .create()
                                        .show();
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ApiResponse res) {
                            onResponse(res);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }
                    }));
        }
    }

    boolean isPurchaseValid(Purchase purchase) {
        // The developer payload must equal the current user's id as a string; for example, id 42
        // needs payload "42", which is what onBuyCoinsClick sends.
        return purchase.getDeveloperPayload().equals(String.valueOf(userStore.getCurrentUser().getId()));
    }

    /**
     * Must run before onBuyCoinsClick and onWatchAdClick, which use the billing helper and the ad
     * instance created here without null checks. Billing setup finishes asynchronously, while the
     * ad instance is created right away whatever the setup outcome.
     */
    public void setupBilling() {
        // Create the helper, passing it our context and the public key to verify signatures with
        iabHelper = new BillingHelper(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

        // enable debug logging (for a production application, you should set this to false).
        iabHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d("IN_APP_TAG", "Starting setup.");
        iabHelper.startSetup(new BillingHelper.SetupListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                Log.d("IN_APP_TAG", "Setup finished.");

                // On setup failure no inventory query runs, so the prices stay null and no loading
                // dialog is shown.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d("IN_APP_TAG", "Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (iabHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d("IN_APP_TAG", "Setup successful. Querying inventory.");

                // These are the same six SKUs that onBuyCoinsClick and the listeners map; a pack
                // added there must also be added here for its price to load.
                List<String> moreSkus = new ArrayList<>();
                moreSkus.add("coins_250");
                moreSkus.add("coins_500");
                moreSkus.add("coins_1200");
                moreSkus.add("coins_3000");
                moreSkus.add("coins_8000");
                moreSkus.add("coins_18000");

                // queryInventoryListener dismisses this on both its failure and its success path.
                loadingDialog.show();
                iabHelper.queryInventoryAsync(true, moreSkus, queryInventoryListener);
            }

        });

        rewardAdHelper = MobileAds.getRewardedVideoAdInstance(context);
        rewardAdHelper.setRewardedVideoAdListener(rewardAdListener);
    }

    public BillingHelper getIabHelper() {
        // Null before setupBilling and after destroy.
        return iabHelper;
    }
}
