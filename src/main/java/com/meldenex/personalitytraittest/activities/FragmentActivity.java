/*
 * Shows one page inside this activity, chosen by a navigation key taken from the launching intent.
 * onCreate reads the key and three other extras into fields. startLoading maps the key to a
 * fragment, or to the web path for URL-like keys. openFragment hands those same four values to the
 * fragment as arguments. While the activity is resumed, a connectivity receiver re-runs the web
 * path so web pages reload when the network changes, and back presses go to the current fragment
 * before an interstitial ad and the default back action.
 */
package com.meldenex.personalitytraittest.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.abstracts.NetworkChangeReceiver;
import com.meldenex.personalitytraittest.fragments.firebase.FirebaseFragment;
import com.meldenex.personalitytraittest.fragments.firebase.FullPageDetailFragment;
import com.meldenex.personalitytraittest.fragments.firebase.OldTestRecordFragment;
import com.meldenex.personalitytraittest.fragments.pages.AboutFragment;
import com.meldenex.personalitytraittest.fragments.pages.AccountFragment;
import com.meldenex.personalitytraittest.fragments.pages.ArticleAdsFragment;
import com.meldenex.personalitytraittest.fragments.pages.CareerFragment;
import com.meldenex.personalitytraittest.fragments.pages.DeleteUserAccount;
import com.meldenex.personalitytraittest.fragments.pages.GeneralSettings;
import com.meldenex.personalitytraittest.fragments.pages.HelpFragment;
import com.meldenex.personalitytraittest.fragments.pages.InstructionsFragment;
import com.meldenex.personalitytraittest.fragments.pages.MyReports;
import com.meldenex.personalitytraittest.fragments.pages.PromoBilling;
import com.meldenex.personalitytraittest.fragments.pages.ResultProfileFragment;
import com.meldenex.personalitytraittest.fragments.pages.RewardAdsFragment;
import com.meldenex.personalitytraittest.fragments.pages.TestRecords;
import com.meldenex.personalitytraittest.fragments.pages.TraitsDescFragment;
import com.meldenex.personalitytraittest.fragments.pages.TraitsIconsFragment;
import com.meldenex.personalitytraittest.fragments.pages.TraitsProfileFragment;
import com.meldenex.personalitytraittest.fragments.pages.UpdateProfileFrag;
import com.meldenex.personalitytraittest.fragments.pages.VideoFragment;
import com.meldenex.personalitytraittest.libraries.web.PDFWebViewFragment;
import com.meldenex.personalitytraittest.libraries.web.WebViewFragment;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;

public class FragmentActivity extends AppCompatActivity {

    private static final String TAG = "FragmentActivity";
    /**
     * Filled once in onCreate and copied unchanged into every fragment's arguments by
     * openFragment; data may be null when the extra is absent.
     */
    private String navigate, data[];
    /**
     * Both default to 0 when the launching intent does not carry the extra.
     */
    private int trait, spacing;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Set by showErrorStateLayout so that later failure paths skip setting up the error layout and
     * its button a second time.
     */
    private boolean errorFlag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        UiKit.setStatusBarColor(this);
        Intent intent = getIntent();
        navigate = intent.getStringExtra(HomeActivity.FRAGMENT_NAVIGATE);
        trait = intent.getIntExtra(Trait.PERSONALITY_TRAIT, 0);
        data = intent.getStringArrayExtra(HomeActivity.FRAGMENT_DATA);
        spacing = intent.getIntExtra(HomeActivity.FRAGMENT_SPACING, 0);
        // A missing navigation key cannot be routed, so the error layout is shown.
        if (navigate != null) {
            // Any exception raised while choosing or opening the page, including from a fragment
            // constructor or the transaction, shows the error layout instead of ending the
            // activity.
            try {
                startLoading(navigate);
            } catch (Exception e) {
                if (!errorFlag) showErrorStateLayout();
            }
        } else {
            if (!errorFlag) showErrorStateLayout();
        }
    }


    /**
     * Exact keys are matched first; only unmatched keys reach the substring rules in the default
     * branch, which are tried in order.
     */
    private void startLoading(String navigate) {
        switch (navigate) {
            case "subscriptions":
                // This key opens a separate page and finishes this activity, so no fragment is
                // ever placed here.
                Helper.navigateToPage(this, "billing_activity");
                finish();
                break;
            case "fragment_delete_user":
                openFragment(new DeleteUserAccount());
                break;
            case "general_settings":
                openFragment(new GeneralSettings());
                break;
            case "video_frag":
                openFragment(new VideoFragment());
                break;
            case "traits_profile":
                openFragment(new TraitsProfileFragment());
                break;
            case "traits":
                openFragment(new TraitsIconsFragment());
                break;
            case "account":
                openFragment(new AccountFragment());
                break;
            case "traits_desc":
                openFragment(new TraitsDescFragment());
                break;
            case "result_profile":
                openFragment(new ResultProfileFragment());
                break;
            case "fragment_career":
                openFragment(new CareerFragment());
                break;
            case "about":
                openFragment(new AboutFragment());
                break;
            case "test_records":
                openFragment(new TestRecords());
                break;
            case "fragment_my_reports":
                openFragment(new MyReports());
                break;
            case "old_test_records":
                openFragment(new OldTestRecordFragment());
                break;
            case "help":
                openFragment(new HelpFragment());
                break;
            case "update_profile":
                openFragment(new UpdateProfileFrag());
                break;
            case "instructions_fragment":
                openFragment(new InstructionsFragment());
                break;
            case "fragment_promo_billing":
                openFragment(new PromoBilling());
                break;
            case "article_ads_fragment":
                openFragment(new ArticleAdsFragment());
                break;
            case "reward_ads_fragment":
                openFragment(new RewardAdsFragment());
                break;
            case "/desc/fulldesc_trait":
                openFragment(new FullPageDetailFragment());
                break;
            default:
                if (navigate.contains("/desc/")) {
                    openFragment(new FullPageDetailFragment());
                } else if (navigate.contains("http") || navigate.contains("www") || navigate.contains("https://")) {
                    openWebFragment();
                } else if (navigate.contains("/content")) {
                    openFragment(new FirebaseFragment());
                } else {
                    if (!errorFlag) showErrorStateLayout();
                }

        }
    }

    /**
     * The error layout's button finishes the activity, which is the only way out this layout
     * offers.
     */
    private void showErrorStateLayout() {
        findViewById(R.id.layout_error_state).setVisibility(View.VISIBLE);
        findViewById(R.id.fragment_empty_state_error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        errorFlag = true;
    }

    /**
     * Picks the fragment only when Helper.hasInternet reports a connection; Google Docs or Drive
     * file links get the PDF viewer and every other URL gets the plain web view.
     */
    private void openWebFragment() {
        if (Helper.hasInternet(this)) {
            findViewById(R.id.layout_no_internet).setVisibility(View.GONE);
            if (navigate.contains("docs.google.com") || navigate.contains("drive.google.com/file")) {
                openFragment(new PDFWebViewFragment());
            } else {
                openFragment(new WebViewFragment());
            }
        } else {
            // With no connection the no-internet layout is shown; its button runs the full
            // startLoading dispatch again, not just this method.
            findViewById(R.id.layout_no_internet).setVisibility(View.VISIBLE);
            findViewById(R.id.fragment_empty_state_no_internet_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startLoading(navigate);
                }
            });
        }
    }

    /**
     * Every fragment opened here gets the same four argument keys the activity itself received
     * from its intent.
     */
    private void openFragment(Fragment fragment) {
        Bundle args = new Bundle();
        args.putInt(Trait.PERSONALITY_TRAIT, trait);
        args.putString(HomeActivity.FRAGMENT_NAVIGATE, navigate);
        args.putStringArray(HomeActivity.FRAGMENT_DATA, data);
        args.putInt(HomeActivity.FRAGMENT_SPACING, spacing);
        fragment.setArguments(args);
        // replace removes whatever fragment the container held, and the transaction is not added
        // to the back stack, so back leaves the activity instead of returning to an earlier
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("MainActivity", "OnResume() Called!");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        Log.d("networkChange_broadcast", "register receiver");
        // A new receiver is built on each resume and kept in the field so that onPause unregisters
        // exactly the instance that was registered.
        networkChangeReceiver = new NetworkChangeReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only URL-like keys react, using the same tests as the web rule in startLoading;
                // each connectivity broadcast replaces the web fragment again when a connection is
                // available.
                try {
                    // Reload web pages when connectivity changes
                    if (navigate.contains("http") || navigate.contains("www") ||
                            navigate.contains("https://")) {
                        openWebFragment();
                    }
                } catch (Exception e) {
                    // Failures while rebuilding the page are logged and otherwise ignored, so a
                    // broadcast never ends the activity.
                    Log.d("networkChange_broadcast", "Error while updating UI", e);
                }

            }
        };
        // Registered in onResume and unregistered in onPause, so broadcasts arrive only while the
        // activity is in the foreground.
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("MainActivity", "OnPause() Called!");
        unregisterReceiver(networkChangeReceiver);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof BackPressFragment) {
            // A BackPressFragment returning true has consumed the press; only when it returns
            // false is the ad shown and the default back action run.
            if (!((BackPressFragment) fragment).handleBackPress()) {
                AdsUtils.showInterstitialAds();
                super.onBackPressed();
            }
        } else {
            AdsUtils.showInterstitialAds();
            super.onBackPressed();
        }
    }
}
