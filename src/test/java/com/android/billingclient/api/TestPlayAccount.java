package com.android.billingclient.api;

/**
 * Test-only access to the billing stand-in's Play account (package-private in stubs/): the app
 * itself can never make the account paid.
 */
public final class TestPlayAccount {

    private TestPlayAccount() {
    }

    /** Adds an owned purchase of a catalogue SKU. */
    public static Purchase own(String sku, int purchaseState, boolean acknowledged) {
        return PlayAccount.addPurchase(sku, purchaseState, acknowledged);
    }

    /** The next purchase flow buys its SKU instead of ending without a purchase. */
    public static void buyNextFlow() {
        PlayAccount.buyNextFlow = true;
    }

    /** Back to unpaid. */
    public static void reset() {
        PlayAccount.reset();
    }
}
