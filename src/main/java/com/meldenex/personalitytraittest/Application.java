package com.meldenex.personalitytraittest;

import com.facebook.FacebookSdk;
import com.meldenex.personalitytraittest.billing.BillingClientLifecycle;
import com.meldenex.personalitytraittest.tools.Constants;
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

        // Facebook logout and sharing need the SDK initialised.
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Display mode chosen in General settings: 1 light, 2 dark, -1 (or nothing stored) system.
        UiKit.setTheme(LocalDB.readData(this, LocalDB.DISPLAY_MODE, Constants.SYSTEMUI_MODE));
    }

    public BillingClientLifecycle getBillingClientLifecycle() {
        if (billingClientLifecycle == null) {
            billingClientLifecycle = new BillingClientLifecycle(this);
        }
        return billingClientLifecycle;
    }
}
