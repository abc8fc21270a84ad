// Stand-in for the Play Billing Library's BillingFlowParams: the SKU a purchase flow offers.
package com.android.billingclient.api;

public class BillingFlowParams {

    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            // A missing SkuDetails builds with null here, whereas the Play Billing Library throws.
            return new BillingFlowParams(skuDetails);
        }
    }
}
