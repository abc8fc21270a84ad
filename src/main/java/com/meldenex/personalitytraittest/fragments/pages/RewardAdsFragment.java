/*
 * Runs a reward screen where the user watches one of two interstitial ads to earn one full-test
 * credit, then starts the full test from a congratulations view. Tapping the button shows the
 * first ad if it is loaded, otherwise the second, and otherwise requests both again. Both ad
 * listeners share c_count and ads_count, and grant a credit through onClickEvent, which adds one
 * to the local "full_test_count" and, for a signed-in user, to the Firestore count. When an ad
 * closes after a credit was granted, showCongratsWindow swaps in a button that calls
 * startFullTest. startFullTest opens LoadingActivity while credits remain, and otherwise resets
 * both counters and rebuilds the ad screen.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.LoadingActivity;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.services.FireStoreDB;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class RewardAdsFragment extends Fragment {

    private CoordinatorLayout cl;
    private FragmentActivity mAct;
    private View rewards_view;
    private ConstraintLayout congrats_view;
    private MaterialButton btn;

    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd_02;

    /**
     * c_count counts rewards granted by this instance since startFullTest last found no credits,
     * and 0 means none yet. ads_count counts ad openings from both ad objects together.
     */
    private int c_count = 0;
    private int ads_count = 0;
    private String TAG = "RewardAdsFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.activity_reward_ads, container, false);
        return cl;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();

        showRewardWindow();

        // c_count survives when the view is rebuilt on the same instance, so an earlier reward
        // goes straight back to the congratulations view. On first creation it is 0 and this
        // branch is skipped.
        if (c_count > 0) {
            showCongratsWindow();
        }
    }

    private void showRewardWindow() {

        // The completion listener is empty, so the ads below are created and loaded without
        // waiting for initialization to finish.
        MobileAds.initialize(mAct, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Each setUp call creates a new ad object, starts its load and attaches a listener. The
        // listeners change btn's alpha, but btn is only looked up further down in this method.
        setUpAds_01(mAct);
        setUpAds_02(mAct);

        rewards_view = cl.findViewById(R.id.rewards_instructions);
        congrats_view = cl.findViewById(R.id.congrats_desc);
        congrats_view.setVisibility(View.GONE);
        rewards_view.setVisibility(View.VISIBLE);

        setUpLayout();

        btn = cl.findViewById(R.id.item_button_design_01_btn);
        btn.setText(R.string.unlock);
        // Alpha is only a visual cue and the button stays clickable. A load callback from either
        // ad raises it to 1.
        btn.setAlpha(mInterstitialAd.isLoaded() ? 1.0f : 0.5f);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first ad takes priority. If neither ad is ready, the tap only starts new
                // loads, and the user has to tap again once an ad has loaded.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else if (mInterstitialAd_02.isLoaded()) {
                    mInterstitialAd_02.show();
                } else {
                    loadAds();
                }
            }
        });
    }

    private void loadAds() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd_02.loadAd(new AdRequest.Builder().build());
    }

    private void setUpLayout() {
        ToolKit.createToolbar(cl, mAct, getString(R.string.free_deals), getString(R.string.free_deals_subtitle), "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/images_resources%2Ftoolbar%2Fpricing%2Bpg.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        AppCompatTextView tv_1 = cl.findViewById(R.id.item_layout_ins_page_title);
        tv_1.setText(R.string.free_deals_ins);
        AppCompatTextView tv_2 = cl.findViewById(R.id.item_layout_ins_page_subtitle);
        tv_2.setVisibility(View.GONE);
        AppCompatTextView tv_3 = cl.findViewById(R.id.item_layout_ins_page_ins_1);
        tv_3.setText(R.string.a_ins1);
        AppCompatTextView tv_4 = cl.findViewById(R.id.item_layout_ins_page_ins_5);
        tv_4.setText(R.string.a_ins2);
        AppCompatTextView tv_5 = cl.findViewById(R.id.item_layout_ins_page_ins_2);
        tv_5.setText(R.string.a_ins3);
        AppCompatTextView tv_6 = cl.findViewById(R.id.item_layout_ins_page_ins_3);
        tv_6.setText(R.string.a_ins4);
        AppCompatTextView tv_7 = cl.findViewById(R.id.item_layout_ins_page_ins_4);
        tv_7.setText(R.string.a_ins5);
    }

    private void setUpAds_01(final FragmentActivity mAct) {
        // The unit id is the shared AdsUtils prefix plus a suffix stored locally under
        // "fullscreen_main_id". The AdsUtils default is used when nothing is stored.
        String add_unit_id = AdsUtils.ads_unit + LocalDB.readData(mAct, "fullscreen_main_id", AdsUtils.default_mInterstitial_ads_unit);
        mInterstitialAd = new InterstitialAd(mAct);
        mInterstitialAd.setAdUnitId(add_unit_id);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                btn.setAlpha(1.0f);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Toast.makeText(mAct, "Currently we are running out of offers. Kindly try after sometime", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
                // The third opening across both ads grants a reward without a click. The count
                // rises until startFullTest resets it, so only the third opening triggers it.
                ads_count++;
                if (ads_count == 3) {
                    onClickEvent();
                } else {
                    // The first and second openings, and any after the third, only show this
                    // prompt.
                    Toast.makeText(mAct, "One last step hit button to complete task and then navigate back to app.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdClicked() {
                // A click gives a credit only while none has been granted in this cycle. The
                // third-opening path does not check c_count, so a click on the first opening and
                // then a third opening give c_count 2 and two credits.
                if (c_count == 0) {
                    onClickEvent();
                }
            }

            @Override
            public void onAdClosed() {
                // A new load starts after each close, so this ad can be shown again on the next
                // tap.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (c_count == 0) {
                    Toast.makeText(mAct, "Oops! you missed the free deal. Install recommended app to unlock the deal!", Toast.LENGTH_LONG).show();
                } else {
                    showCongratsWindow();
                }
            }
        });
    }

    private void setUpAds_02(final FragmentActivity mAct) {
        // The alternate unit ("fullscreen_01_id"), as AdsUtils uses for its alternate ad.
        String add_unit_id = AdsUtils.ads_unit + LocalDB.readData(mAct, "fullscreen_01_id", AdsUtils.default_fs_01_ads_unit);
        mInterstitialAd_02 = new InterstitialAd(mAct);
        mInterstitialAd_02.setAdUnitId(add_unit_id);
        mInterstitialAd_02.loadAd(new AdRequest.Builder().build());
        // The listener repeats the first ad's behaviour, except that a failed load shows a short
        // toast instead of a long one.
        mInterstitialAd_02.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                btn.setAlpha(1.0f);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Toast.makeText(mAct, "Currently we are running out of offers. Kindly try after sometime", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the viewer navigates away from to user interface.
            }

            @Override
            public void onAdOpened() {
                ads_count++;
                if (ads_count == 3) {
                    onClickEvent();
                } else {
                    Toast.makeText(mAct, "One last step hit button to complete task and then navigate back to app.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdClicked() {
                if (c_count == 0) {
                    onClickEvent();
                }
            }

            @Override
            public void onAdClosed() {
                mInterstitialAd_02.loadAd(new AdRequest.Builder().build());
                if (c_count == 0) {
                    Toast.makeText(mAct, "Oops! you missed the free deal. Install recommended app to unlock the deal!", Toast.LENGTH_LONG).show();
                } else {
                    showCongratsWindow();
                }
            }
        });
    }

    /**
     * The unlock listener is replaced here, so further taps start the test instead of showing ads.
     * The alpha is forced to 1 whatever the load state of the ads.
     */
    private void showCongratsWindow() {
        rewards_view.setVisibility(View.GONE);
        congrats_view.setVisibility(View.VISIBLE);
        btn.setAlpha(1.0f);
        btn.setText("Take Test Now");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFullTest();
            }
        });
    }

    private void startFullTest() {
        int full_test_count = -1;
        // A missing key returns -1. Together with 0 or any negative value, it counts as having no
        // credit.
        full_test_count = LocalDB.readData(mAct, "full_test_count", full_test_count);

        // Only a positive credit count opens the test. Otherwise the counters are reset and the
        // ad screen is rebuilt, creating and loading both ads again.
        if (full_test_count > 0) {
            Log.d(TAG, "Starting Full Test - Loading Activity");
            Intent accounts = new Intent(mAct, LoadingActivity.class);
            // The trait extra is fixed at 1 for the full test.
            accounts.putExtra(Trait.PERSONALITY_TRAIT, 1);
            startActivity(accounts);
        } else {
            c_count = 0;
            ads_count = 0;
            // Rebuilding creates new ad objects and listeners and sets the unlock listener on the
            // button again.
            showRewardWindow();
        }
    }

    /**
     * Each call grants exactly one credit and adds one to c_count.
     */
    private void onClickEvent() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        c_count++;
        Toast.makeText(mAct, "Congratulations! You have earned one free deal", Toast.LENGTH_LONG).show();

        int full_test_count = -1;
        full_test_count = LocalDB.readData(mAct, "full_test_count", full_test_count);
        // A stored positive count goes up by one, for example 2 becomes 3. A missing key (-1) or a
        // count of 0 or below is written as 1.
        LocalDB.saveData(mAct, "full_test_count", full_test_count > 0 ? full_test_count + 1 : 1);

        // The remote increment happens only for a signed-in user. Without one, the credit exists
        // only in local storage.
        if (user != null) {
            FireStoreDB.incrementFullTestCount(user.getUid());
        }
    }
}
