/*
 * Displays a grid of personality-type icons and opens ProfilePageActivity for the one tapped.
 * onCreate styles the header and requests a banner ad for non-premium users. It also attaches a
 * touch listener that turns a tap into an intent carrying the item position as "trait_pos", and it
 * sizes the grid by screen orientation. getData supplies the items in a fixed order, so that
 * position is an index into its icon list. The AdView is paused, resumed and destroyed along with
 * the activity.
 */
package com.meldenex.personalitytraittest.activities;

import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.meldenex.personalitytraittest.MainActivity;
import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.adaptor.TraitsViewAdaptor;
import com.meldenex.personalitytraittest.pojo.Trait_Info;
import com.meldenex.personalitytraittest.utils.RecyclerItemClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class PersonalityTraitActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView welcome_text_title;
    private TextView welcome_text_subtitle;
    private TextView tool_name;
    private Typeface tf;
    private RecyclerView TraitRecView;
    private TraitsViewAdaptor adaptor;
    private AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personality_trait_activity);

        //initializing : toolbar and textViews
        toolbar = (Toolbar) findViewById(R.id.ins_toolbar);
        // This local shadows the tf field, which stays null.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Rosemary.ttf");

        tool_name = (TextView) findViewById(R.id.tool_name);
        welcome_text_subtitle = (TextView) findViewById(R.id.welcome_text_subtitle);

        welcome_text_subtitle.setTypeface(tf);
        tool_name.setTypeface(tf);

        mAdView = (AdView) findViewById(R.id.adView);
        // An ad is requested only when the premium flag is non-null and false, the same rule the
        // instructions screen uses.
        if(MainActivity.cUserPremium!=null && !MainActivity.cUserPremium)
        {
            MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TraitRecView = (RecyclerView) findViewById(R.id.trait_recycler_view);
        // RecyclerItemClickListener detects taps on the whole RecyclerView and reports the
        // position; long presses do nothing.
        TraitRecView.addOnItemTouchListener(new RecyclerItemClickListener(PersonalityTraitActivity.this, TraitRecView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Toast.makeText(view.getContext(), "Loading..", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(PersonalityTraitActivity.this, ProfilePageActivity.class);
                    // Position 0 is the first icon from getData, so a tap on the third cell, for
                    // example, sends trait_pos 2.
                    intent.putExtra("trait_pos", position);
                    // Also sets this activity's result to the same intent, which reaches a caller
                    // only if this screen was started for a result and later finishes.
                    setResult(RESULT_OK, intent);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PersonalityTraitActivity.this, "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


        // Portrait and any other orientation use three columns and landscape uses four, so the 16
        // icons take six rows in portrait (five full rows plus one icon) and four full rows in
        // landscape.
        switch (this.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                adaptor = new TraitsViewAdaptor(this.getApplication(), getData());
                TraitRecView.setAdapter(adaptor);
                TraitRecView.setLayoutManager(new GridLayoutManager(PersonalityTraitActivity.this, 3));
                TraitRecView.setItemAnimator(new DefaultItemAnimator());
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                adaptor = new TraitsViewAdaptor(this.getApplication(), getData());
                TraitRecView.setAdapter(adaptor);
                TraitRecView.setLayoutManager(new GridLayoutManager(PersonalityTraitActivity.this, 4));
                TraitRecView.setItemAnimator(new DefaultItemAnimator());
                break;
            default:
                adaptor = new TraitsViewAdaptor(this.getApplication(), getData());
                TraitRecView.setAdapter(adaptor);
                TraitRecView.setLayoutManager(new GridLayoutManager(PersonalityTraitActivity.this, 3));
                TraitRecView.setItemAnimator(new DefaultItemAnimator());
        }


    }


    /**
     * Builds a fresh list on each call with one Trait_Info per icon, setting only traits_icon. The
     * 16 entries keep the array order, which is both the order the grid shows and the index sent
     * as trait_pos.
     */
    public static List<Trait_Info> getData() {
        List<Trait_Info> data = new ArrayList<>();
        int[] icons = {R.drawable.enfj, R.drawable.enfp, R.drawable.entj, R.drawable.entp, R.drawable.esfj, R.drawable.esfp,
                R.drawable.estj, R.drawable.estp, R.drawable.infj, R.drawable.infp, R.drawable.intj, R.drawable.intp, R.drawable.isfj,
                R.drawable.isfp, R.drawable.istj, R.drawable.istp};


        for (int i = 0; i < icons.length; i++) {
            Trait_Info current = new Trait_Info();
            current.traits_icon = icons[i];
            data.add(current);
        }

        return data;

    }

    @Override
    public void onBackPressed() {
        // Closes the screen, then requests a garbage collection.
        super.onBackPressed();
        finish();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onPause()
    {
        // These ad lifecycle calls run whether or not an ad was requested in onCreate, so for
        // premium users they act on an AdView that never loaded anything.
        mAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mAdView.resume();
    }

    @Override
    public void onDestroy()
    {
        mAdView.destroy();
        super.onDestroy();
        Runtime.getRuntime().gc();

    }
}
