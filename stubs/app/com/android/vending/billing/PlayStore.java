/*
 * Keeps granted purchases in a static list shared by every instance and answers billing calls from
 * it; only grantForTest adds to it, and consumePurchase or clearForTest take entries away.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Play Store's in-app billing service (com.android.vending.billing, reached through
 * the Play Store app; not to be had here). It answers as a store where nothing is paid: billing is
 * supported, it knows no SKU details (so the app shows its own prices), nothing is owned, and every
 * purchase screen ends unpaid (the buyer cancelled), granting nothing. Only a test's own call to
 * grantForTest gives it an owned purchase; nothing in the app calls it. Purchases come as the
 * store's JSON (productId, purchaseToken, developerPayload, ...).
 */
public final class PlayStore {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Extras of the purchase screen's result, as the store hands them back. */
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

    /** Gets the purchase screen's result, as the calling activity's onActivityResult would. */
    public interface PurchaseScreenListener {
        void onPurchaseScreenResult(int resultCode, Intent data);
    }

    // Owned purchases: {item type, purchase JSON, purchase token}
    private static final List<String[]> owned = new ArrayList<>();
    private static int grants;

    public int isBillingSupported(String itemType) {
        return RESULT_OK;
    }

    /** SKU details JSON for the given SKUs that the store knows: none. */
    public List<String> getSkuDetails(String itemType, List<String> skus) {
        // Always empty, unlike the Play Store's billing service, which returns details for the
        // app's listed SKUs.
        return new ArrayList<>();
    }

    /** Purchase JSON of each owned purchase of the given type. */
    public List<String> getPurchases(String itemType) {
        List<String> purchases = new ArrayList<>();
        synchronized (owned) {
            for (String[] purchase : owned) {
                if (purchase[0].equals(itemType)) purchases.add(purchase[1]);
            }
        }
        return purchases;
    }

    /** Opens the purchase screen for a SKU; the buyer does not pay, and the screen reports a cancel. */
    public void startPurchase(String sku, String itemType, String developerPayload, final PurchaseScreenListener listener) {
        // Reports a cancel on the main looper without showing any screen, whereas the Play Store
        // shows its purchase dialog.
        final Intent data = new Intent();
        data.putExtra(RESPONSE_CODE, RESULT_USER_CANCELED);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseScreenResult(Activity.RESULT_CANCELED, data));
    }

    public int consumePurchase(String purchaseToken) {
        synchronized (owned) {
            for (Iterator<String[]> it = owned.iterator(); it.hasNext(); ) {
                if (it.next()[2].equals(purchaseToken)) {
                    it.remove();
                    return RESULT_OK;
                }
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }

    /** For tests only: the store now holds an owned purchase of the SKU. */
    public static void grantForTest(String itemType, String sku, String developerPayload) {
        synchronized (owned) {
            String token = "test-token-" + (++grants);
            try {
                String json = new JSONObject().put("productId", sku).put("purchaseToken", token)
                        .put("developerPayload", developerPayload).put("purchaseState", 0)
                        .put("purchaseTime", System.currentTimeMillis()).toString();
                owned.add(new String[]{itemType, json, token});
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** For tests only: the store owns nothing again. */
    public static void clearForTest() {
        synchronized (owned) {
            owned.clear();
        }
    }
}
