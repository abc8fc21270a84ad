package com.meldenex.personalitytraittest.fragments.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.button.MaterialButton;

/**
 * Gate before an article: the user earns a reward through interstitial ads, then the button
 * navigates to the article described by the fragment arguments.
 */
public class ArticleAdsFragment extends Fragment {

    private FragmentActivity mAct;
    private String TAG = "RewardAdsFragment";
    private MaterialButton btn;
    private CoordinatorLayout cl;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd_02;
    private View rewards_view;
    private ConstraintLayout congrats_view;
    /**
     * c_count counts rewards earned. ads_count counts ad openings across both interstitials and is
     * never reset.
     */
    private int c_count = 0;
    private int ads_count = 0;
    private String pageTitle;
    private String imgUrl;
    private String mNavigate;
    private int trait;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.activity_reward_ads, container, false);
        return cl;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // First initialise the mobile ad sdk
        MobileAds.initialize(mAct = getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Getting bundle args and checking validity of data
        String[] content = getArguments().getStringArray(HomeActivity.FRAGMENT_DATA);
        // The fragment must be created with arguments, since getArguments() is dereferenced
        // directly. There must be exactly four strings: title, image URL, navigation target and
        // trait as a decimal integer. Otherwise the fields keep null and 0, and a non-numeric
        // fourth entry throws NumberFormatException.
        if (content != null && content.length == 4) {
            pageTitle = content[0];
            imgUrl = content[1];
            mNavigate = content[2];
            trait = Integer.parseInt(content[3]);
        }

        // Setting up the interstitial ads
        setUpAds_01(mAct);
        // mAct is assigned inside the MobileAds.initialize call above, so it is set here. btn is
        // assigned only further down, and the listeners touch it only from load callbacks.
        setUpAds_02(mAct);

        // setting up the instruction and congrats views
        rewards_view = cl.findViewById(R.id.rewards_instructions);
        congrats_view = cl.findViewById(R.id.congrats_desc);
        congrats_view.setVisibility(View.GONE);
        rewards_view.setVisibility(View.VISIBLE);

        // Setting up the page layout and data for respective ads
        setUpLayout();
        btn = cl.findViewById(R.id.item_button_design_01_btn);
        btn.setText(R.string.unlock);
        // Dimmed while the first ad is not loaded. This is only a visual hint: taps still go
        // through, and either ad's onAdLoaded restores full opacity.
        btn.setAlpha((mInterstitialAd.isLoaded())?1f:0.5f);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show whichever ad is loaded, otherwise reload both
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else if(mInterstitialAd_02.isLoaded()) {
                    mInterstitialAd_02.show();
                }else {
                    loadAds();
                }
            }
        });
        // Fields outlive the view, so if this instance's view is rebuilt after a reward, the
        // congrats state comes back.
        if (c_count > 0) {
            showCongratsWindow();
        }
    }

    /**
     * Reloads both units; the user has to tap again once one of them has loaded.
     */
    private void loadAds() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd_02.loadAd(new AdRequest.Builder().build());
    }

    private void setUpLayout() {

        // creating toolbar
        ToolKit.createToolbar(cl,
                mAct,
                getString(R.string.free_deals),
                getString(R.string.free_deals_subtitle),
                "https://storage.example/images_resources/toolbar/pricing_pg.png"
        );


        // setting the texts for instruction page for reward ads
        ((AppCompatTextView) cl.findViewById(R.id.item_layout_ins_page_title)).setText(R.string.free_deals_ins);
        cl.findViewById(R.id.item_layout_ins_page_subtitle).setVisibility(View.GONE);
        ((AppCompatTextView) cl.findViewById(R.id.item_layout_ins_page_ins_1)).setText(R.string.a_ins1);
        ((AppCompatTextView) cl.findViewById(R.id.item_layout_ins_page_ins_5)).setText(R.string.a_ins2);
        ((AppCompatTextView) cl.findViewById(R.id.item_layout_ins_page_ins_2)).setText(R.string.a_ins3);
        ((AppCompatTextView) cl.findViewById(R.id.item_layout_ins_page_ins_3)).setText(R.string.a_ins4);
        ((AppCompatTextView) cl.findViewById(R.id.item_layout_ins_page_ins_4)).setText(R.string.a_ins5);


    }


    /**
     * Primary interstitial. The unit id is AdsUtils.ads_unit followed by the id stored under
     * "fullscreen_main_id", or the default when none is stored.
     */
    private void setUpAds_01(final FragmentActivity mAct) {

        // get service ads id and create ads unit for it
        final String itad_unit = AdsUtils.ads_unit + LocalDB.readData(mAct, "fullscreen_main_id", AdsUtils.default_mInterstitial_ads_unit);

        // create new interstitial ads and load its ad_unit
        mInterstitialAd = new InterstitialAd(mAct);
        mInterstitialAd.setAdUnitId(itad_unit);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // creating events for event listener for regular interstitial ads events
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                btn.setAlpha(1f);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Toast.makeText(mAct, "Currently we are running out of offers. Kindly try after sometime", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                ads_count++;
                // ads_count is shared with the second ad, so any three openings in total earn a
                // reward, for example ad 1, ad 2, ad 1. Because the counter is never reset, the
                // fourth and later openings only show the toast.
                if (ads_count == 3){
                    onClickEvent();
                }else {
                    Toast.makeText(mAct, "One last step hit button to complete task and then navigate back to app.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when an ad click registered.
                if (c_count == 0) {
                    onClickEvent();
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            // A shown interstitial must be loaded again before it can show again, hence the reload
            // on close. Closing after a reward switches to the congrats view.
            @Override
            public void onAdClosed() {
                // create and load new ad after interstitial ads close
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // check for reward count equal to zero then show you missed toast
                if (c_count == 0) {
                    Toast.makeText(mAct, "Oops! you missed the free deal. Install recommended app to unlock the deal!", Toast.LENGTH_LONG).show();
                }else {
                    showCongratsWindow();
                }
            }
        });
    }

    /**
     * Second interstitial with the same reward rules and shared counters, on the alternate unit
     * ("fullscreen_01_id").
     */
    private void setUpAds_02(final FragmentActivity mAct) {

        // get service ads id and create ads unit for it
        final String itad_unit = AdsUtils.ads_unit + LocalDB.readData(mAct, "fullscreen_01_id", AdsUtils.default_fs_01_ads_unit);

        // create new interstitial ads and load its ad_unit
        mInterstitialAd_02 = new InterstitialAd(mAct);
        mInterstitialAd_02.setAdUnitId(itad_unit);
        mInterstitialAd_02.loadAd(new AdRequest.Builder().build());

        // creating events for event listener for regular interstitial ads events
        mInterstitialAd_02.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                btn.setAlpha(1f);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Toast.makeText(mAct, "Currently we are running out of offers. Kindly try after sometime", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                ads_count++;
                if (ads_count == 3){
                    onClickEvent();
                }else {
                    Toast.makeText(mAct, "One last step hit button to complete task and then navigate back to app.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when an ad click registered.
                if (c_count == 0) {
                    onClickEvent();
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // create and load new ad after interstitial ads close
                mInterstitialAd_02.loadAd(new AdRequest.Builder().build());
                // check for reward count equal to zero then show you missed toast
                if (c_count == 0) {
                    Toast.makeText(mAct, "Oops! you missed the free deal. Install recommended app to unlock the deal!", Toast.LENGTH_LONG).show();
                }else {
                    showCongratsWindow();
                }
            }
        });
    }

    /**
     * Replaces the button's ad-showing listener with navigation, so later taps no longer show ads.
     */
    private void showCongratsWindow(){
        rewards_view.setVisibility(View.GONE);
        congrats_view.setVisibility(View.VISIBLE);
        btn.setAlpha(1f);
        btn.setText("Read article now");
        ((AppCompatTextView) cl.findViewById(R.id.premium_test_dialog_subtitle)).setText(R.string.subtitle_rewards_ads_article);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the trait and the title and image URL taken from the fragment arguments.
                Helper.navigateToPage(mAct, mNavigate, trait,
                        new String[]{pageTitle, imgUrl});
            }
        });
    }


    /**
     * Each call adds one reward. It is reached both from a first click and from the third ad
     * opening.
     */
    private void onClickEvent() {
        c_count++;
        Toast.makeText(mAct, "Congratulations! You have earned one free deal", Toast.LENGTH_LONG).show();
    }


}
