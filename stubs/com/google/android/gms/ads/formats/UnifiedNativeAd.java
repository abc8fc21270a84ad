// Stand-in for Google Mobile Ads' UnifiedNativeAd (19.x): the texts of a loaded native ad.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    private final String headline;
    private final String body;
    private final String advertiser;
    private final String callToAction;

    public UnifiedNativeAd(String headline, String body, String advertiser, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /**
     * Only app-install ads have a price; these have none.
     */
    public String getPrice() {
        return null;
    }

    /**
     * Only app-install ads name a store; these name none.
     */
    public String getStore() {
        return null;
    }

    /**
     * The stand-in ads carry no AdChoices information.
     */
    public Object getAdChoicesInfo() {
        return null;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
