/*
 * Shows an about screen as a list of icon, title and subtitle cards. For users who are not premium
 * or not signed in, it also loads a banner and two full-screen ads. onCreate sets up the toolbar
 * and the ads, then picks a one- or two-column grid from the orientation and fills it from
 * getData. The full-screen ads load in the background and are shown only from onBackPressed, which
 * uses whichever one has loaded.
 */
package com.meldenex.personalitytraittest.activities;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenex.personalitytraittest.MainActivity;
import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.adaptor.AboutActivityAdaptor;
import com.meldenex.personalitytraittest.pojo.Home_Info;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends AppCompatActivity {
    private RelativeLayout rlayout;
    private Toolbar toolbar;
    private TextView toolbar_title;
    private RecyclerView recView;
    private FirebaseAuth auth;
    private AdView mAdView;
    private InterstitialAd mFullScreenAds;
    /**
     * Second full-screen ad, shown when the first has not loaded by the time the user leaves.
     */
    private InterstitialAd mFullScreenAds1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        //Toolbar navigation goes back
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so leaving by the toolbar also shows
                // the full-screen ad.
                onBackPressed();
            }
        });
        //Custom font
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Rosemary.ttf");
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setTypeface(tf);

        //config the recycler view
        recView = (RecyclerView) findViewById(R.id.my_recycler_view);
        rlayout = (RelativeLayout) findViewById(R.id.rlayout);

        //not premium user
        if (MainActivity.cUserPremium != null && MainActivity.cUserPremium != true) {
            //add full screen advertisement
            mFullScreenAds = new InterstitialAd(this);
            mFullScreenAds.setAdUnitId("YOUR_FULLSCREEN_AD_UNIT_ID");
            requestNewFullScreenAds();
            //add full screen advertisement1
            mFullScreenAds1 = new InterstitialAd(this);
            mFullScreenAds1.setAdUnitId("YOUR_FULLSCREEN_AD_UNIT_ID_1");
            requestNewFullScreenAds1();
            //Ad view
            MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Only once an ad arrives does the listener show the banner and add 120 px of bottom
            // padding to rlayout, so no empty strip appears when loading fails.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    rlayout.setPadding(0, 0, 0, 120);
                }
            });
        }
        auth = FirebaseAuth.getInstance();
        //Guest user
        if(auth.getCurrentUser()==null){
            //add full screen advertisement
            mFullScreenAds = new InterstitialAd(this);
            mFullScreenAds.setAdUnitId("YOUR_FULLSCREEN_AD_UNIT_ID");
            requestNewFullScreenAds();
            //add full screen advertisement1
            mFullScreenAds1 = new InterstitialAd(this);
            mFullScreenAds1.setAdUnitId("YOUR_FULLSCREEN_AD_UNIT_ID_1");
            requestNewFullScreenAds1();
            //Ad view
            MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    rlayout.setPadding(0, 0, 0, 120);
                }
            });
        }
        // Landscape uses a two-column grid, and every other orientation falls to the one-column
        // case; each case builds its own adapter and data list.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                recView.setAdapter(new AboutActivityAdaptor(this, getData()));
                recView.setLayoutManager(new GridLayoutManager(this, 2));
                recView.setItemAnimator(new DefaultItemAnimator());
                break;
            case Configuration.ORIENTATION_PORTRAIT:
            default:
                recView.setAdapter(new AboutActivityAdaptor(this, getData()));
                recView.setLayoutManager(new GridLayoutManager(AboutActivity.this, 1));
                recView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    //Build the items displayed in the list
    private List<Home_Info> getData() {
        // Builds one Home_Info per row, pairing each title with the icon, subtitle and premium
        // flag at the same index.
        List<Home_Info> current_data = new ArrayList<>();
        int icons[] = {R.drawable.applogo, R.drawable.pen1, R.drawable.people, R.drawable.share, R.drawable.personality, R.drawable.query, R.drawable.facebook_round, R.drawable.license};
        // Only the second row is flagged premium (1); this array must stay as long as icons.
        int premium[] = {0, 1, 0, 0, 0, 0, 0, 0};

        String[] title = getResources().getStringArray(R.array.About_Page);
        String[] subtitle = getResources().getStringArray(R.array.About_Page_subtitle);

        // The loop stops at the shorter of titles and icons, so it builds at most eight items;
        // with ten titles only the first eight show. The subtitle array needs at least as many
        // entries as the items built, or the index throws.
        for (int i = 0; i < title.length && i < icons.length; i++) {
            Home_Info current = new Home_Info();
            current.iconid = icons[i];
            current.title = title[i];
            current.subtitle = subtitle[i];
            current.premium = premium[i];
            current_data.add(current);
        }
        return current_data;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // mAdView is assigned only when an ad branch ran in onCreate, so it is null for other
        // users.
        if(mAdView!=null) {
            mAdView.destroy();
        }
        //show full screen advertisement
        if (mFullScreenAds != null && mFullScreenAds.isLoaded())
            mFullScreenAds.show();
        else if (mFullScreenAds1!= null && mFullScreenAds1.isLoaded())
            mFullScreenAds1.show();
        finish();
    }

    //Release memory from the activity instance
    //Call it when activity is destroyed
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runtime.gc only asks the VM to collect, and the VM may ignore it.
        Runtime.getRuntime().gc();
    }

    //Seting up the advertisement
    private void requestNewFullScreenAds() {
        // Starts an asynchronous load that isLoaded in onBackPressed later checks; mFullScreenAds
        // must already exist with its ad unit set.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mFullScreenAds.loadAd(adRequest);
    }

    //Seting up the advertisement
    private void requestNewFullScreenAds1() {
        // The same load for the fallback ad, which must be created first.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mFullScreenAds1.loadAd(adRequest);
    }
}
