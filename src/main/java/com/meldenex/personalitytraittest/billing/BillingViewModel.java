package com.meldenex.personalitytraittest.billing;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.meldenex.personalitytraittest.Application;
import com.meldenex.personalitytraittest.billing.util.Constants;
import com.meldenex.personalitytraittest.tools.services.LocalDB;

import java.util.Map;

/**
 * Turns a plan choice into an event for the billing screen: buyEvent carries the purchase flow of
 * the chosen yearly plan, and openPlayStoreSubscriptionsEvent the SKU whose subscription the user
 * already holds, to manage it on the Play Store instead.
 */
public class BillingViewModel extends AndroidViewModel {

    private static final String TAG = "BillingViewModel";

    public final MutableLiveData<BillingFlowParams> buyEvent = new MutableLiveData<>();
    public final MutableLiveData<String> openPlayStoreSubscriptionsEvent = new MutableLiveData<>();

    public BillingViewModel(@NonNull android.app.Application application) {
        super(application);
    }

    public void buyBasic() {
        buy(Constants.SUBS_BASIC_SKU);
    }

    public void buyPremium() {
        buy(Constants.SUBS_PREMIUM_SKU);
    }

    public void buyUnlimited() {
        buy(Constants.SUBS_UNLIMITED_SKU);
    }

    private void buy(String sku) {
        if (BillingUtilities.isAdsFree(getApplication())
                && LocalDB.getSubscriptionForSku(getApplication(), sku)) {
            // The user already holds this plan: open its page on the Play Store.
            openPlayStoreSubscriptionsEvent.postValue(sku);
            return;
        }
        BillingClientLifecycle billingClientLifecycle =
                ((Application) getApplication()).getBillingClientLifecycle();
        Map<String, SkuDetails> skusWithSkuDetails = billingClientLifecycle.skusWithSkuDetails.getValue();
        SkuDetails skuDetails = skusWithSkuDetails == null ? null : skusWithSkuDetails.get(sku);
        if (skuDetails == null) {
            Log.e(TAG, "Could not find SkuDetails to make purchase: " + sku);
            return;
        }
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        buyEvent.postValue(billingFlowParams);
    }
}
