// Price catalogue of the Play Billing stand-in: the app's SKUs (billing/util/Constants), their types and prices.
package com.android.billingclient.api;

final class PlayCatalogue {

    // sku, type, price
    private static final String[][] ITEMS = {
            {"subs_basic", BillingClient.SkuType.SUBS, "$11.99"},
            {"subs_premium", BillingClient.SkuType.SUBS, "$23.99"},
            {"subs_unlimited", BillingClient.SkuType.SUBS, "$35.99"},
            {"subs_basic_month", BillingClient.SkuType.SUBS, "$1.99"},
            {"subs_premium_month", BillingClient.SkuType.SUBS, "$3.99"},
            {"subs_unlimited_month", BillingClient.SkuType.SUBS, "$5.99"},
            {"cr_enfj", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_enfp", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_entj", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_entp", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_esfj", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_esfp", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_estj", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_estp", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_infj", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_infp", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_intj", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_intp", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_isfj", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_isfp", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_istj", BillingClient.SkuType.INAPP, "$2.99"},
            {"cr_istp", BillingClient.SkuType.INAPP, "$2.99"},
    };

    private PlayCatalogue() {
    }

    /**
     * The catalogue row of a SKU, or null when the catalogue has no such SKU.
     */
    private static String[] find(String sku) {
        for (String[] item : ITEMS) {
            if (item[0].equals(sku)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The type (BillingClient.SkuType) of a SKU, or null for an unknown SKU.
     */
    static String typeOf(String sku) {
        String[] item = find(sku);
        return item == null ? null : item[1];
    }

    /**
     * The details JSON of a SKU of the given type, or null when the catalogue has no such item.
     */
    static String detailsJson(String sku, String skuType) {
        String[] item = find(sku);
        if (item == null || !item[1].equals(skuType)) {
            return null;
        }
        return "{\"productId\":" + quote(item[0]) + ",\"type\":" + quote(item[1])
                + ",\"price\":" + quote(item[2]) + "}";
    }

    private static String quote(String value) {
        return org.json.JSONObject.quote(value);
    }
}
