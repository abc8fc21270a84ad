// Stand-in for the Play Billing Library's BillingClient (4.0 API): answers from PlayAccount and PlayCatalogue; every result is posted to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * Ignores the context, which the Play Billing Library requires.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        handler.post(() -> {
            ready = true;
            // Setup always succeeds here, whereas the library can report a failed setup.
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Details of the asked SKUs that the catalogue has with the asked type.
     */
    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        handler.post(() -> {
            if (!ready) {
                listener.onSkuDetailsResponse(disconnected(), null);
                return;
            }
            List<SkuDetails> skuDetailsList = new ArrayList<>();
            for (String sku : params.skusList) {
                String json = PlayCatalogue.detailsJson(sku, params.skuType);
                if (json != null) {
                    skuDetailsList.add(toSkuDetails(json));
                }
            }
            listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), skuDetailsList);
        });
    }

    public void queryPurchasesAsync(final String skuType, final PurchasesResponseListener listener) {
        handler.post(() -> {
            if (!ready) {
                listener.onQueryPurchasesResponse(disconnected(), new ArrayList<Purchase>());
                return;
            }
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""),
                    PlayAccount.purchasesOfType(skuType));
        });
    }

    /**
     * Starts a purchase flow, whose outcome reaches the PurchasesUpdatedListener: the user
     * cancels it, unless the account already owns the SKU or a test made this flow buy.
     */
    public BillingResult launchBillingFlow(Activity activity, final BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        handler.post(() -> {
            String sku = params.skuDetails.getSku();
            if (PlayAccount.owns(sku)) {
                purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned"), null);
            } else if (PlayAccount.buyNextFlow) {
                PlayAccount.buyNextFlow = false;
                Purchase purchase = PlayAccount.addPurchase(sku, Purchase.PurchaseState.PURCHASED, false);
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.USER_CANCELED, "User canceled the purchase"), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(final AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener listener) {
        handler.post(() -> {
            if (!ready) {
                listener.onAcknowledgePurchaseResponse(disconnected());
            } else if (PlayAccount.acknowledge(params.purchaseToken)) {
                listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
            } else {
                listener.onAcknowledgePurchaseResponse(
                        result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token"));
            }
        });
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    private static SkuDetails toSkuDetails(String json) {
        try {
            return new SkuDetails(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here, whereas the library's build() throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even with no listener set, whereas the library throws.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
