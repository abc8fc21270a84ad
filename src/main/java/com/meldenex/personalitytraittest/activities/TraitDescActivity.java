/*
 * Shows one personality type's descriptions in eight swipeable tabs, with the type chosen by the
 * "trait" intent extra and the starting tab by "tab_pos". onCreate reads both extras and sets the
 * toolbar title from getTrait. It then attaches TabsAdapter to the pager and links the TabLayout
 * to it, and every tab's fragment is built from the same trait_pos. Depending on the premium flag
 * in MainActivity and on the sign-in state, it preloads up to two interstitial ads. onBackPressed
 * shows whichever ad has finished loading as the screen is left.
 */
package com.meldenex.personalitytraittest.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.meldenex.personalitytraittest.MainActivity;
import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.fragments.CareerFragment;
import com.meldenex.personalitytraittest.fragments.FriendshipFragment;
import com.meldenex.personalitytraittest.fragments.ParenthoodFragment;
import com.meldenex.personalitytraittest.fragments.RomanticFragment;
import com.meldenex.personalitytraittest.fragments.StrengthFragment;
import com.meldenex.personalitytraittest.fragments.TraitDescFragment;
import com.meldenex.personalitytraittest.fragments.WeaknessFragment;
import com.meldenex.personalitytraittest.fragments.WorkplaceFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;

public class TraitDescActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * trait_pos indexes the sixteen codes in getTrait and is passed unchanged to every tab
     * fragment; tab_pos picks the page shown first.
     */
    private int trait_pos, tab_pos;
    private TextView toolbar_title;
    private ViewPager viewPager;
    private InterstitialAd mFullScreenAds, mFullScreenAds1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trait_desc_activity);

        Intent i = getIntent();
        // Missing extras fall back to trait 1 and tab 0, so a bare launch titles the screen with
        // "ENFP" and opens on the first page.
        trait_pos = i.getIntExtra("trait", 1);
        tab_pos = i.getIntExtra("tab_pos", 0);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The font is loaded from assets on every onCreate, and createFromAsset throws a
        // RuntimeException if that asset is absent.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Rosemary.ttf");
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setTypeface(tf);
        // trait_desc_title is a format string whose placeholder receives the code from getTrait;
        // an index outside 0–15 puts an empty string there.
        String text = String.format(getResources().getString(R.string.trait_desc_title), getTrait(trait_pos));
        toolbar_title.setText(text);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.materialup_tabs);
        viewPager = (ViewPager) findViewById(R.id.materialup_viewpager);
        // The adapter must be set before the setCurrentItem calls below, because a ViewPager
        // without an adapter ignores the requested page.
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));

        // cUserPremium is a nullable Boolean; a null value skips this block, so only an explicit
        // false loads ads here.
        if (MainActivity.cUserPremium != null && !MainActivity.cUserPremium) {

//                FullScreen Ads Alter
            mFullScreenAds = new InterstitialAd(this);
            mFullScreenAds.setAdUnitId("YOUR_FULLSCREEN_AD_UNIT_ID");
            requestNewFullScreenAds();

            mFullScreenAds1 = new InterstitialAd(this);
            mFullScreenAds1.setAdUnitId("YOUR_FULLSCREEN_AD_UNIT_ID_1");
            requestNewFullScreenAds1();

        }

        FirebaseAuth auth = FirebaseAuth.getInstance();

        // Signed-out users get the same two ads whatever the premium flag says; when both
        // conditions hold, these new InterstitialAd objects replace the ones created above and
        // their loads start again.
        if (auth.getCurrentUser() == null) {

//                FullScreen Ads Alter
            mFullScreenAds = new InterstitialAd(this);
            mFullScreenAds.setAdUnitId("YOUR_FULLSCREEN_AD_UNIT_ID");
            requestNewFullScreenAds();

            mFullScreenAds1 = new InterstitialAd(this);
            mFullScreenAds1.setAdUnitId("YOUR_FULLSCREEN_AD_UNIT_ID_1");
            requestNewFullScreenAds1();

        }

        // Only tab_pos values 0–7 move the pager. Any other value leaves it on the
        // first page.
        switch (tab_pos) {
            case 0:
                viewPager.setCurrentItem(0);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                break;
            case 3:
                viewPager.setCurrentItem(3);
                break;
            case 4:
                viewPager.setCurrentItem(4);
                break;
            case 5:
                viewPager.setCurrentItem(5);
                break;
            case 6:
                viewPager.setCurrentItem(6);
                break;
            case 7:
                viewPager.setCurrentItem(7);
                break;
        }

        // setupWithViewPager runs after the adapter and current item are set, so the tabs take
        // their labels from getPageTitle and the selected tab matches the page chosen above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, and the interstitial is then shown on
        // top. The first ad is preferred, and the second is used only when the first is not
        // loaded. Both fields are null when neither ad block ran in onCreate.
        super.onBackPressed();
        if (mFullScreenAds != null && mFullScreenAds.isLoaded()) {
            mFullScreenAds.show();
        } else if (mFullScreenAds1 != null && mFullScreenAds1.isLoaded()) {
            mFullScreenAds1.show();
        }
    }

    /**
     * Maps pager positions 0–7 to fragments and tab labels. getCount, getItem and getPageTitle
     * must stay in step: a position added to only one of them gives a null fragment or an empty
     * label.
     */
    class TabsAdapter extends FragmentPagerAdapter {
        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 8;
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when the fragment manager does not already
            // hold a fragment for that position, so trait_pos is read when each page is first
            // created.
            Fragment fragment = null;
            switch (i) {
                case 0:
                    fragment = TraitDescFragment.newInstance(trait_pos);
                    break;
                case 1:
                    fragment = StrengthFragment.newInstance(trait_pos);
                    break;
                case 2:
                    fragment = WeaknessFragment.newInstance(trait_pos);
                    break;
                case 3:
                    fragment = CareerFragment.newInstance(trait_pos);
                    break;
                case 4:
                    fragment = RomanticFragment.newInstance(trait_pos);
                    break;
                case 5:
                    fragment = WorkplaceFragment.newInstance(trait_pos);
                    break;
                case 6:
                    fragment = FriendshipFragment.newInstance(trait_pos);
                    break;
                case 7:
                    fragment = ParenthoodFragment.newInstance(trait_pos);
                    break;

            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            String title = "";
            switch (position) {
                case 0:
                    title = "OVERVIEW";
                    break;
                case 1:
                    title = "STRENGTH";
                    break;
                case 2:
                    title = "WEAKNESS";
                    break;
                case 3:
                    title = "CAREER";
                    break;
                case 4:
                    title = "ROMANTIC";
                    break;
                case 5:
                    title = "AT WORKPLACE";
                    break;
                case 6:
                    title = "FRIENDSHIP";
                    break;
                case 7:
                    title = "PARENTHOOD";
                    break;
            }
            return title;
        }
    }

    /**
     * Builds a fresh default AdRequest and starts an asynchronous load; isLoaded in onBackPressed
     * stays false until that load completes.
     */
    private void requestNewFullScreenAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mFullScreenAds.loadAd(adRequest);
    }

    private void requestNewFullScreenAds1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mFullScreenAds1.loadAd(adRequest);
    }


    /**
     * Turns a trait index into its four-letter code in a fixed order; for example, 10 gives
     * "INTJ". Indices outside 0–15 return an empty string, never null.
     */
    public String getTrait(int trait_pos) {
        String s = "";
        switch (trait_pos) {
            case 0:
                s = "ENFJ";
                break;
            case 1:
                s = "ENFP";
                break;
            case 2:
                s = "ENTJ";
                break;
            case 3:
                s = "ENTP";
                break;
            case 4:
                s = "ESFJ";
                break;
            case 5:
                s = "ESFP";
                break;
            case 6:
                s = "ESTJ";
                break;
            case 7:
                s = "ESTP";
                break;
            case 8:
                s = "INFJ";
                break;
            case 9:
                s = "INFP";
                break;
            case 10:
                s = "INTJ";
                break;
            case 11:
                s = "INTP";
                break;
            case 12:
                s = "ISFJ";
                break;
            case 13:
                s = "ISFP";
                break;
            case 14:
                s = "ISTJ";
                break;
            case 15:
                s = "ISTP";
                break;
        }
        return s;
    }
}
