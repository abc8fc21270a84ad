package com.meldenex.personalitytraittest.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.meldenex.personalitytraittest.billing.util.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the connection to the billing client while the activity that observes it lives: it
 * connects on ON_CREATE and ends the connection on ON_DESTROY. The Application holds the one
 * instance.
 * <p>
 * Purchases (from a purchase flow or a query) are posted to purchaseUpdateEvent, and the details
 * of the subscription SKUs to skusWithSkuDetails, keyed by SKU.
 */
public class BillingClientLifecycle implements LifecycleObserver, PurchasesUpdatedListener,
        BillingClientStateListener, SkuDetailsResponseListener, PurchasesResponseListener {

    private static final String TAG = "BillingLifecycle";

    /**
     * The subscription SKUs whose details are fetched: the yearly plans and their monthly
     * counterparts.
     */
    private static final List<String> SUBS_SKUS = Arrays.asList(
            Constants.SUBS_BASIC_SKU,
            Constants.SUBS_PREMIUM_SKU,
            Constants.SUBS_UNLIMITED_SKU,
            Constants.SUBS_BASIC_SKU_MONTH,
            Constants.SUBS_PREMIUM_SKU_MONTH,
            Constants.SUBS_UNLIMITED_SKU_MONTH);

    /**
     * Purchases reported by the billing client. Null until the first report, and again after the
     * connection ends, so a new observer never gets an old list.
     */
    public final MutableLiveData<List<Purchase>> purchaseUpdateEvent = new MutableLiveData<>();

    /**
     * SkuDetails of the subscription SKUs, keyed by SKU.
     */
    public final MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails = new MutableLiveData<>();

    private final Context mContext;
    private BillingClient billingClient;

    public BillingClientLifecycle(Context context) {
        this.mContext = context.getApplicationContext();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        Log.d(TAG, "ON_CREATE");
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(mContext)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build();
        }
        if (!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Log.d(TAG, "ON_DESTROY");
        if (billingClient != null && billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            billingClient.endConnection();
        }
        billingClient = null;
        purchaseUpdateEvent.setValue(null);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode);
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready: fetch the plans and the purchases made so far.
            querySkuDetails();
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
        // The next ON_CREATE connects again.
    }

    private void querySkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(SUBS_SKUS)
                .build();
        billingClient.querySkuDetailsAsync(params, this);
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "onSkuDetailsResponse: " + responseCode);
            return;
        }
        Map<String, SkuDetails> newSkusDetailList = new HashMap<>();
        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                newSkusDetailList.put(skuDetails.getSku(), skuDetails);
            }
        }
        Log.i(TAG, "onSkuDetailsResponse: " + newSkusDetailList.size() + " SkuDetails found");
        skusWithSkuDetails.postValue(newSkusDetailList);
    }

    /**
     * Asks for the subscriptions the user holds; the answer goes to purchaseUpdateEvent.
     */
    public void queryPurchases() {
        if (billingClient == null || !billingClient.isReady()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
            return;
        }
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, this);
    }

    /**
     * Asks for the one-time products (the career reports) the user bought; the answer goes to
     * purchaseUpdateEvent.
     */
    public void queryInAppPurchases() {
        if (billingClient == null || !billingClient.isReady()) {
            Log.e(TAG, "queryInAppPurchases: BillingClient is not ready");
            return;
        }
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this);
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchasesList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "onQueryPurchasesResponse: " + billingResult.getResponseCode());
            return;
        }
        processPurchases(purchasesList);
    }

    /**
     * Called by the billing client when a purchase flow ends.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, "onPurchasesUpdated: " + responseCode);
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            processPurchases(purchases);
        }
        // Any other code (cancelled by the user, an error) leaves the purchases as they are.
    }

    private void processPurchases(List<Purchase> purchasesList) {
        List<Purchase> purchases = new ArrayList<>();
        if (purchasesList != null) {
            purchases.addAll(purchasesList);
        }
        Log.d(TAG, "processPurchases: " + purchases.size() + " purchase(s)");
        purchaseUpdateEvent.postValue(purchases);
    }

    /**
     * Opens the Play purchase screen for the given flow. Its outcome comes back through
     * onPurchasesUpdated.
     */
    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (billingClient == null || !billingClient.isReady()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
            return;
        }
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        Log.d(TAG, "launchBillingFlow: " + billingResult.getResponseCode());
    }

    /**
     * Acknowledges a purchase, which Play requires within three days or it refunds the purchase.
     */
    public void acknowledgePurchase(String purchaseToken) {
        Log.d(TAG, "acknowledgePurchase");
        if (billingClient == null || !billingClient.isReady()) {
            Log.e(TAG, "acknowledgePurchase: BillingClient is not ready");
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                Log.d(TAG, "acknowledgePurchase: " + billingResult.getResponseCode());
            }
        });
    }
}
