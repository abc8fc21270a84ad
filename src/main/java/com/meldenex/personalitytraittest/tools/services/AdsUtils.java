/*
 * Manages user consent, interstitial, banner and native ads through static state shared across the
 * app. SyncAdsAccount starts the consent check and listens to a remote config node. Each delivery
 * stores the ad unit suffixes in LocalDB and rebuilds both interstitials, which read those
 * suffixes back and prefix them with ads_unit. showInterstitialAds shows whichever interstitial is
 * loaded once the interval since the last opened ad has passed; otherwise it reloads both.
 * showBannerAds waits two seconds, skips ad-free users, and builds an adaptive banner sized to the
 * screen width and tied to the activity's lifecycle.
 */
package com.meldenex.personalitytraittest.tools.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.billing.BillingUtilities;
import com.meldenex.personalitytraittest.models.AdsDataItem;
import com.meldenex.personalitytraittest.tools.Config;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Date;

public class AdsUtils {

    private final static String TAG = "AdsUtil";
    /**
     * Prefix joined to every stored or default unit suffix when an ad unit id is built.
     */
    public static String ads_unit = "ca-app-pub-";
    public static String default_fs_01_ads_unit = "YOUR_PUBLISHER_ID/YOUR_FULLSCREEN_01_UNIT_ID";
    public static String default_mInterstitial_ads_unit = "YOUR_PUBLISHER_ID/YOUR_INTERSTITIAL_UNIT_ID";
    public static String default_mBanner_ads_unit = "YOUR_PUBLISHER_ID/YOUR_BANNER_UNIT_ID";
    /**
     * Both interstitials stay null until setUpInterstitialAds first runs, so showInterstitialAds
     * does nothing before the remote config arrives.
     */
    private static InterstitialAd mInterstitialAd;
    private static InterstitialAd mAlternateAds;
    /**
     * Points at the most recently created banner; loadBannerAds works on this field rather than a
     * parameter.
     */
    private static AdView adView;
    /**
     * Epoch milliseconds when an interstitial was last opened. It starts at 0, so the first
     * checkAdsTimer call passes.
     */
    private static long current_time;
    /**
     * Shared between the update callback in setUpConsentForm and the status check in
     * loadConsentForm.
     */
    private static ConsentInformation consentInformation;

    public AdsUtils() {
    }

    //Sync Ads Account details with the online Database
    public static void SyncAdsAccount(Context mContext) {
        //setup ump consent_form
        setUpConsentForm(mContext);

        final FirebaseDatabase database;
        DatabaseReference databaseRef;
        database = FirebaseDatabase.getInstance("https://trait-test-config.example/");
        databaseRef = database.getReference("config/token/ads");
        // A persistent listener that fires on every change to the node, not just once, so each
        // update rebuilds the interstitials with the new ids.
        databaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                //Get the data
                AdsDataItem dataItem = snapshot.getValue(AdsDataItem.class);
                // A missing node yields null; nothing is stored and any existing interstitials are
                // kept.
                if (dataItem != null) {
                    //store the ad ids locally
                    LocalDB.saveData(mContext, "rewards_ads_setup", dataItem.getStatus());
                    LocalDB.saveData(mContext, "fullscreen_main_id", dataItem.getFs_main());
                    LocalDB.saveData(mContext, "banner_main_id", dataItem.getB_main());
                    LocalDB.saveData(mContext, "rewards_main_id", dataItem.getR_main());
                    LocalDB.saveData(mContext, "fullscreen_01_id", dataItem.getFs_01());

                    // Runs after the saves so setUpInterstitialAds reads the ids just stored
                    // instead of the defaults.
                    setUpInterstitialAds(mContext);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.d(TAG, "Config Class:onCancelled", error.toException());
            }
        });

    }


    //Request consent info and load the UMP consent form if one is available
    private static void setUpConsentForm(Context mContext) {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext);
        // The cast requires the context to be an AppCompatActivity; any other context throws
        // ClassCastException here.
        consentInformation.requestConsentInfoUpdate((AppCompatActivity) mContext,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The form is loaded only when the SDK reports one is available for this
                        // user.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadConsentForm(mContext);
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Log.d(TAG, "Consent Form Error: " + formError);
                    }
                });
    }

    private static void loadConsentForm(Context mContext) {
        UserMessagingPlatform.loadConsentForm(mContext,
                consentForm -> {
                    // The form is shown only while consent is REQUIRED. Its dismissal callback
                    // loads it again, so the cycle repeats until the status changes.
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show((AppCompatActivity) mContext, formError -> loadConsentForm(mContext));
                    }
                },
                formError -> Log.d(TAG, "Consent Form Error: " + formError));
    }


    public static void showConsentForm(Context mContext) {
        // The sync that sets consentInformation may not have run yet.
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext);
        // Clears the stored consent state so the new request treats the user as undecided and can
        // bring the form back.
        consentInformation.reset();
        setUpConsentForm(mContext);
    }

    public static void showInterstitialAds() {
        // Both must exist, which only happens after setUpInterstitialAds has run at least once.
        if (mInterstitialAd != null && mAlternateAds != null) {
            if (checkAdsTimer()) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else if (mAlternateAds.isLoaded()) {
                    mAlternateAds.show();
                }
            } else {
                // When the interval has not passed, both ads are reloaded rather than shown.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mAlternateAds.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    public static void setUpInterstitialAds(Context mContext) {
        //Adding Full Screen ad
        String ad_id = ads_unit + LocalDB.readData(mContext, "fullscreen_main_id", default_mInterstitial_ads_unit);
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(ad_id);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {
            }

            @Override
            public void onAdOpened() {
                // Opening either interstitial restarts the same timer, so the two share one
                // minimum interval between shows.
                startAdsTimer();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Reloads right after closing so a fresh ad is ready for the next allowed show.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        //Alternate Ads on Full screen
        ad_id = ads_unit + LocalDB.readData(mContext, "fullscreen_01_id", default_fs_01_ads_unit);
        mAlternateAds = new InterstitialAd(mContext);
        mAlternateAds.setAdUnitId(ad_id);
        mAlternateAds.loadAd(new AdRequest.Builder().build());

        mAlternateAds.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {
            }

            @Override
            public void onAdOpened() {
                startAdsTimer();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                mAlternateAds.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {
                mAlternateAds.loadAd(new AdRequest.Builder().build());
            }
        });
    }


    private static void startAdsTimer() {
        Date date = new Date();
        current_time = date.getTime();
    }

    private static boolean checkAdsTimer() {
        Date date = new Date();
        long time = date.getTime();

        //Only show an Ad once 2 minutes have passed since the last one was opened
        return (time - current_time) > Config.ADS_TIME_LIMIT * 60 * 1000;
    }


    public static void showBannerAds(final FragmentActivity mAct) {

        // Posted to the main looper with a 2000 ms delay, so the views are touched on the UI
        // thread after the layout is in place.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean IS_REMOVE_ADS = BillingUtilities.isAdsFree(mAct);
                if (!IS_REMOVE_ADS) {
                    // A missing ads_container or ad_view_container, or an activity that is not an
                    // AppCompatActivity, ends up in this catch and only gets logged.
                    try {
                        mAct.findViewById(R.id.ads_container).setVisibility(View.VISIBLE);
                        setUpBannerAds((AppCompatActivity) mAct);
                    } catch (Exception e) {
                        Log.d(TAG, "Error in displaying Banner Ads. " + e);
                    }
                }
            }
        }, 2000);

    }


    private static void setUpBannerAds(final AppCompatActivity mAct) {

        MobileAds.initialize(mAct);
        String ad_id = ads_unit + LocalDB.readData(mAct, "banner_main_id", default_mBanner_ads_unit);
        FrameLayout adContainerView = mAct.findViewById(R.id.ad_view_container);
        final AdView bannerView = new AdView(mAct);
        // The static field is updated before the observer is added so later calls act on this
        // banner.
        adView = bannerView;
        mAct.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    bannerView.destroy();
                    // Only clears the field if it still points to this banner, so destroying an
                    // older activity does not drop a newer activity's banner.
                    if (adView == bannerView) {
                        adView = null;
                    }
                }
            }
        });
        adView.setBackgroundColor(mAct.getResources().getColor(R.color.statusBarColor));
        adView.setAdUnitId(ad_id);
        adContainerView.addView(adView);
        // Must follow the assignment to adView, because loadBannerAds sizes and loads through the
        // static field.
        loadBannerAds(mAct);

    }

    private static void loadBannerAds(final AppCompatActivity mAct) {

        AdRequest req = new AdRequest.Builder().build();
        AdSize adSize = getAdSize(mAct);
        adView.setAdSize(adSize);
        adView.loadAd(req);

    }


    private static AdSize getAdSize(AppCompatActivity mAct) {
        Display display = mAct.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts the screen width from pixels to dp; for example, 1080 px at density 3.0 gives
        // 360.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mAct, adWidth);


    }


    public static void setUpNativeAds(FragmentActivity mAct) {
        // Each loaded native ad is only written to the log under the literal tag "TAG"; nothing is
        // displayed.
        AdLoader adLoader = new AdLoader.Builder(mAct, "ca-app-pub-3940256099942544/2247696110")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.d("TAG", "Body: " + unifiedNativeAd.getBody());
                        Log.d("TAG", "Advertiser: " + unifiedNativeAd.getAdvertiser());
                        Log.d("TAG", "Headline: " + unifiedNativeAd.getHeadline());
                        Log.d("TAG", "CallToAction: " + unifiedNativeAd.getCallToAction());
                        Log.d("TAG", "Price: " + unifiedNativeAd.getPrice());
                        Log.d("TAG", "Store: " + unifiedNativeAd.getStore());
                        Log.d("TAG", "AdChoicesInfo: " + unifiedNativeAd.getAdChoicesInfo());


                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        // Requests up to three native ads in one call; each one that loads triggers the listener
        // above.
        adLoader.loadAds(new AdRequest.Builder().build(), 3);

    }


}
