package com.meldenex.personalitytraittest;

import com.meldenex.personalitytraittest.billing.BillingClientLifecycle;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.LocalDB;

/**
 * The app's Application (the manifest's android:name). It holds the one BillingClientLifecycle
 * and applies the stored display mode at start.
 */
public class Application extends android.app.Application {

    private BillingClientLifecycle billingClientLifecycle;

    @Override
    public void onCreate() {
        super.onCreate();

        // ---- Facebook SDK initialisation goes here (added by the lead) ----

        // Display mode chosen in General settings: 1 light, 2 dark, -1 (or nothing stored) system.
        UiKit.setTheme(LocalDB.readData(this, LocalDB.DISPLAY_MODE, -1));
    }

    public BillingClientLifecycle getBillingClientLifecycle() {
        if (billingClientLifecycle == null) {
            billingClientLifecycle = new BillingClientLifecycle(this);
        }
        return billingClientLifecycle;
    }
}
