// The Play account behind the Play Billing stand-in: unpaid, it owns nothing and every purchase flow is cancelled.
// Only code in this package (tests live in src/test/java/com/android/billingclient/api/) can give it purchases.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class PlayAccount {

    // the purchases this account holds, as Purchase JSON
    private static final List<JSONObject> purchases = new ArrayList<>();
    // whether the next purchase flow buys its SKU instead of being cancelled
    static boolean buyNextFlow;

    private PlayAccount() {
    }

    /**
     * Gives the account a purchase of a catalogue SKU, in the given Purchase.PurchaseState.
     */
    static Purchase addPurchase(String sku, int purchaseState, boolean acknowledged) {
        if (PlayCatalogue.typeOf(sku) == null) {
            throw new IllegalArgumentException("Not in the catalogue: " + sku);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("productIds", new JSONArray().put(sku));
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("purchaseState", purchaseState);
            json.put("acknowledged", acknowledged);
            purchases.add(json);
            return toPurchase(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean owns(String sku) {
        for (JSONObject json : purchases) {
            if (sku.equals(json.optJSONArray("productIds").optString(0))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The purchases held of one type (BillingClient.SkuType).
     */
    static List<Purchase> purchasesOfType(String skuType) {
        List<Purchase> result = new ArrayList<>();
        for (JSONObject json : purchases) {
            if (skuType.equals(PlayCatalogue.typeOf(json.optJSONArray("productIds").optString(0)))) {
                result.add(toPurchase(json));
            }
        }
        return result;
    }

    /**
     * Marks the purchase with this token acknowledged; false when the account holds no such purchase.
     */
    static boolean acknowledge(String purchaseToken) {
        for (JSONObject json : purchases) {
            if (json.optString("purchaseToken").equals(purchaseToken)) {
                try {
                    json.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Back to unpaid: no purchases, and the next flow is cancelled.
     */
    static void reset() {
        purchases.clear();
        buyNextFlow = false;
    }

    private static Purchase toPurchase(JSONObject json) {
        try {
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
