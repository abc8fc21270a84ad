// Stand-in for Google Mobile Ads' InitializationStatus: an opaque result of MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
