/*
 * Each operation checks state, calls the PlayStore synchronously on the caller's thread, wraps the
 * outcome in a BillingResult and delivers it to the listener. Setup, inventory, consume and the
 * subscriptions-not-available purchase case deliver through post; handleActivityResult calls the
 * listener directly on its own thread. The required order is startSetup, then queries, purchases
 * and consumption, and dispose last; checkSetupDone throws IllegalStateException otherwise. One
 * purchase is tracked at a time in purchaseRequestCode, purchaseItemType and purchaseListener,
 * which launchPurchaseFlow sets and handleActivityResult reads and clears.
 */
package com.alnotor.addme.common.util.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.PlayStore;

import org.json.JSONException;

import java.util.List;

/**
 * Talks to the store's billing service: setup, inventory (owned purchases and SKU details), the
 * purchase flow and consumption. Listeners are called on the main thread, and none after dispose().
 * Whether a purchase counts is for the server to decide: the app sends it the purchase as receipt.
 */
public class BillingHelper {
    /**
     * Item type strings that are passed to the store and stored in each Purchase; consumeAsync
     * accepts only ITEM_TYPE_INAPP.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    // The helper's own result codes, beside the store's (0 is success)
    private static final int RESULT_USER_CANCELED = PlayStore.RESULT_USER_CANCELED;
    /**
     * The helper's own failure codes are used in a BillingResult instead of a store response: an
     * unusable or unparsable response, subscriptions not supported, and a consume of a non-inapp
     * item.
     */
    private static final int RESULT_BAD_RESPONSE = -1002;
    private static final int RESULT_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;
    private static final int RESULT_INVALID_CONSUMPTION = -1010;

    public interface SetupListener {
        void onSetupFinished(BillingResult result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface ConsumeListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    /**
     * Bound to the main looper, so everything post schedules runs on the main thread whichever
     * thread made the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayStore store;
    /**
     * True only when the store reported in-app billing as supported; dispose resets it to false.
     */
    private boolean setupDone;
    private boolean subscriptionsSupported;
    /**
     * Never reset once set, so after dispose checkNotDisposed rejects startSetup and every
     * operation that calls checkSetupDone.
     */
    private boolean disposed;
    private boolean debugLogging;

    /**
     * State of the single pending purchase; a new launchPurchaseFlow overwrites all three fields,
     * and handleActivityResult clears the listener when it takes a result.
     */
    private int purchaseRequestCode;
    private String purchaseItemType;
    private PurchaseListener purchaseListener;

    /**
     * The public key would check the store's signatures on the device; purchases are checked by the
     * server instead, so it is not kept.
     */
    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final SetupListener listener) {
        checkNotDisposed();
        // A successful setup cannot be repeated; after a failed one setupDone stays false, so
        // startSetup may be called again.
        if (setupDone) throw new IllegalStateException("BillingHelper is already set up.");
        log("Starting in-app billing setup.");
        store = new PlayStore();
        final int response = store.isBillingSupported(ITEM_TYPE_INAPP);
        // Subscriptions are asked about only when in-app billing is supported; otherwise
        // subscriptionsSupported stays false.
        setupDone = response == PlayStore.RESULT_OK;
        subscriptionsSupported = setupDone && store.isBillingSupported(ITEM_TYPE_SUBS) == PlayStore.RESULT_OK;
        post(new Runnable() {
            @Override
            public void run() {
                // The code is the store's in-app response; the message is picked from setupDone
                // when the posted runnable runs.
                listener.onSetupFinished(new BillingResult(response,
                        setupDone ? "Setup successful." : "Error checking for billing v3 support."));
            }
        });
    }

    public boolean isSubscriptionsSupported() {
        return subscriptionsSupported;
    }

    /**
     * Reads the owned purchases of both item types and, when querySkuDetails is set, the details of
     * the given in-app SKUs.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, final InventoryListener listener) {
        checkSetupDone("queryInventory");
        final Inventory inventory = new Inventory();
        BillingResult result;
        try {
            // In-app purchases are always read; subscription purchases are read only when setup
            // found them supported.
            for (String json : store.getPurchases(ITEM_TYPE_INAPP)) inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, json));
            if (subscriptionsSupported) {
                for (String json : store.getPurchases(ITEM_TYPE_SUBS)) inventory.addPurchase(new Purchase(ITEM_TYPE_SUBS, json));
            }
            // Details are fetched only for in-app SKUs, and only when requested with a non-empty
            // list; a null list is treated like an empty one.
            if (querySkuDetails && moreItemSkus != null && !moreItemSkus.isEmpty()) {
                for (String json : store.getSkuDetails(ITEM_TYPE_INAPP, moreItemSkus)) inventory.addSkuDetails(new SkuDetails(json));
            }
            result = new BillingResult(PlayStore.RESULT_OK, "Inventory refresh successful.");
        } catch (JSONException e) {
            // A bad JSON entry stops the query. Purchases and details added before it stay in the
            // inventory, and the listener still receives it, together with this -1002 result.
            result = new BillingResult(RESULT_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
        final BillingResult finalResult = result;
        log("Inventory query: " + result);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(finalResult, inventory);
            }
        });
    }

    /**
     * Opens the store's purchase screen for the SKU; its result comes back through
     * handleActivityResult with the request code, which calls the listener.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, final int requestCode,
                                   final PurchaseListener listener, String developerPayload) {
        checkSetupDone("launchPurchaseFlow");
        // A subscription purchase without subscription support fails at once, through post, with
        // -1009 and a null purchase; the pending-purchase fields are left unchanged.
        if (ITEM_TYPE_SUBS.equals(itemType) && !subscriptionsSupported) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchaseFinished(new BillingResult(RESULT_SUBSCRIPTIONS_NOT_AVAILABLE, "Subscriptions are not available."), null);
                }
            });
            return;
        }
        log("Constructing buy intent for " + sku + ", item type: " + itemType);
        // Set before startPurchase so that a result coming back through handleActivityResult finds
        // the matching code, type and listener.
        purchaseRequestCode = requestCode;
        purchaseItemType = itemType;
        purchaseListener = listener;
        store.startPurchase(sku, itemType, developerPayload, new PlayStore.PurchaseScreenListener() {
            @Override
            public void onPurchaseScreenResult(int resultCode, Intent data) {
                // Results that arrive after dispose are dropped here; purchaseListener is also
                // null by then, so handleActivityResult would return false anyway.
                if (!disposed) handleActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /**
     * Takes the purchase screen's result. Returns false when the request code is not that of a
     * running purchase flow, so the activity can handle the result itself.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Once the listener has been taken, a second result with the same request code also
        // returns false.
        if (requestCode != purchaseRequestCode || purchaseListener == null) return false;
        PurchaseListener listener = purchaseListener;
        // Cleared before the listener is called, so a repeated or nested result cannot reach it
        // twice.
        purchaseListener = null;
        // A null intent counts as a bad response, while an intent without the RESPONSE_CODE extra
        // counts as success. For example, RESULT_OK with purchase data but no response code takes
        // the parse branch below.
        int response = data == null ? RESULT_BAD_RESPONSE : data.getIntExtra(PlayStore.RESPONSE_CODE, PlayStore.RESULT_OK);
        String purchaseData = data == null ? null : data.getStringExtra(PlayStore.INAPP_PURCHASE_DATA);
        log("Purchase screen result: " + resultCode + ", response: " + response);
        // The outcome depends on resultCode and response: OK with a successful response parses the
        // purchase; OK with another response passes that response on; a cancel becomes
        // RESULT_USER_CANCELED; anything else is -1002.
        if (resultCode == Activity.RESULT_OK && response == PlayStore.RESULT_OK) {
            Purchase purchase = null;
            try {
                // The purchase is built with the item type saved at launch; missing data or bad
                // JSON leaves it null and leads to -1002.
                if (purchaseData != null) purchase = new Purchase(purchaseItemType, purchaseData);
            } catch (JSONException e) {
                purchase = null;
            }
            if (purchase == null) {
                listener.onPurchaseFinished(new BillingResult(RESULT_BAD_RESPONSE, "Failed to parse purchase data."), null);
            } else {
                listener.onPurchaseFinished(new BillingResult(PlayStore.RESULT_OK, "Success"), purchase);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onPurchaseFinished(new BillingResult(response, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onPurchaseFinished(new BillingResult(RESULT_USER_CANCELED, "User canceled."), null);
        } else {
            listener.onPurchaseFinished(new BillingResult(RESULT_BAD_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    /** Uses up an owned in-app purchase, so that it can be bought again. */
    public void consumeAsync(final Purchase purchase, final ConsumeListener listener) {
        checkSetupDone("consume");
        final BillingResult result;
        // Only in-app items can be consumed; any other type gets -1010 without a store call.
        if (!ITEM_TYPE_INAPP.equals(purchase.getItemType())) {
            result = new BillingResult(RESULT_INVALID_CONSUMPTION, "Items of type '" + purchase.getItemType() + "' can't be consumed.");
        } else {
            // The store's response code is passed to the listener unchanged, success or not.
            int response = store.consumePurchase(purchase.getToken());
            result = new BillingResult(response, response == PlayStore.RESULT_OK
                    ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
        }
        log("Consume: " + result);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /** Lets go of the store; no listener is called after this. */
    public void dispose() {
        log("Disposing.");
        // Setting disposed makes every queued post drop its callback, including callbacks posted
        // before this call.
        disposed = true;
        setupDone = false;
        store = null;
        purchaseListener = null;
    }

    private void post(final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // disposed is checked when the runnable runs on the main thread, not when it was
                // posted.
                if (!disposed) callback.run();
            }
        });
    }

    private void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("BillingHelper was disposed of, so it cannot be used.");
    }

    private void checkSetupDone(String operation) {
        checkNotDisposed();
        if (!setupDone) throw new IllegalStateException("BillingHelper is not set up. Can't perform operation: " + operation);
    }

    private void log(String message) {
        // Logs only after enableDebugLogging(true), under the tag "BillingHelper".
        if (debugLogging) Log.d("BillingHelper", message);
    }
}
