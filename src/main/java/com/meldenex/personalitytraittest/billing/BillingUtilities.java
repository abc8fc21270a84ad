package com.meldenex.personalitytraittest.billing;

import android.content.Context;

import com.meldenex.personalitytraittest.billing.util.Constants;
import com.meldenex.personalitytraittest.tools.services.FireStoreDB;
import com.meldenex.personalitytraittest.tools.services.LocalDB;

/**
 * Answers what the stored membership plan allows. The plan is the PREMIUM value on the device
 * (one of the yearly SKUs, or "expired") and it holds until PREMIUM_UNTIL (ms).
 */
public class BillingUtilities {

    public static boolean isBasicContent(Context mContext) {
        return hasActivePlan(mContext, Constants.SUBS_BASIC_SKU);
    }

    public static boolean isPremiumContent(Context mContext) {
        return hasActivePlan(mContext, Constants.SUBS_PREMIUM_SKU);
    }

    public static boolean isUnlimitedContent(Context mContext) {
        return hasActivePlan(mContext, Constants.SUBS_UNLIMITED_SKU);
    }

    /**
     * Every plan removes the ads.
     */
    public static boolean isAdsFree(Context mContext) {
        return isBasicContent(mContext) || isPremiumContent(mContext) || isUnlimitedContent(mContext);
    }

    /**
     * Every plan unlocks the premium contents; the plans differ only in their full-test count.
     */
    public static boolean hasPremiumAccess(Context mContext) {
        return isAdsFree(mContext);
    }

    /**
     * True while the stored plan is sku and its time has not run out. A plan found past its
     * expiry time is revoked on the device and in Firestore, so it reads "expired" from then on.
     */
    private static boolean hasActivePlan(Context mContext, String sku) {
        if (!LocalDB.getSubscriptionForSku(mContext, sku)) {
            return false;
        }
        long premium_until = LocalDB.readTimeData(mContext, LocalDB.PREMIUM_UNTIL, 0);
        if (premium_until > System.currentTimeMillis()) {
            return true;
        }
        // 0 means no expiry time was stored, which says nothing about an expiry, so nothing is
        // revoked then.
        if (premium_until > 0) {
            LocalDB.saveData(mContext, LocalDB.PREMIUM, "expired");
            FireStoreDB.revokePremiumAccess();
        }
        return false;
    }
}
