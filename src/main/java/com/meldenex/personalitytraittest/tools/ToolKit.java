/*
 * Sets up a collapsing toolbar header inside a given root view and connects it to the hosting
 * activity. Each createToolbar overload fills or hides the background image and the title and
 * subtitle texts. It then calls setUpToolbar to install the Toolbar as the activity's action bar
 * with a back icon, and setUpAppbar to show the title only while the app bar is fully collapsed.
 * The root view must contain every view these methods look up by id, and the activity must be an
 * AppCompatActivity.
 */
package com.meldenex.personalitytraittest.tools;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.meldenex.personalitytraittest.R;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ToolKit {

    public static void createToolbar(View rootView, FragmentActivity mAct, String title, String subtitle, String thumbUrl ) {

        // Glide loads the URL image into the header background, tied to the activity's lifecycle;
        // the transparent color shows while it loads and if loading fails, so the header stays
        // blank rather than showing a broken image.
        Glide.with(mAct)
                .load(thumbUrl)
                .placeholder(R.color.transparent)
                .error(R.color.transparent)
                .into((AppCompatImageView)rootView.findViewById(R.id.toolbar_bgimg));
        ((AppCompatTextView)rootView.findViewById(R.id.toolbar_title)).setText(title);
        ((AppCompatTextView)rootView.findViewById(R.id.toolbar_subtitle)).setText(subtitle);
        // Each call adds another offset listener to the app bar, so calling createToolbar twice on
        // one root view leaves two listeners that both update the title.
        setUpToolbar(rootView, mAct);
        setUpAppbar(rootView, title);

    }

    public static void createToolbar(View rootView, FragmentActivity mAct, String title, String subtitle, int drawable ) {
        Glide.with(mAct)
                .load(drawable)
                .placeholder(R.color.transparent)
                .error(R.color.transparent)
                .into((AppCompatImageView)rootView.findViewById(R.id.toolbar_bgimg));
        ((AppCompatTextView)rootView.findViewById(R.id.toolbar_title)).setText(title);
        ((AppCompatTextView)rootView.findViewById(R.id.toolbar_subtitle)).setText(subtitle);
        setUpToolbar(rootView, mAct);
        setUpAppbar(rootView, title);
    }

    /**
     * With no subtitle, the subtitle view is set to GONE so it takes no layout space, instead of
     * being left with empty text.
     */
    public static void createToolbar(View rootView, FragmentActivity mAct, String title, int drawable){
        Glide.with(mAct)
                .load(drawable)
                .placeholder(R.color.transparent)
                .error(R.color.transparent)
                .into((AppCompatImageView)rootView.findViewById(R.id.toolbar_bgimg));
        ((AppCompatTextView)rootView.findViewById(R.id.toolbar_title)).setText(title);
        rootView.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);
        setUpToolbar(rootView, mAct);
        setUpAppbar(rootView, title);
    }

    public static void createToolbar(View rootView, FragmentActivity mAct, String title, String subtitle) {
        // The background image view is hidden and nothing is loaded, so this overload does not use
        // Glide.
        rootView.findViewById(R.id.toolbar_bgimg).setVisibility(View.GONE);
        ((AppCompatTextView)rootView.findViewById(R.id.toolbar_title)).setText(title);
        ((AppCompatTextView)rootView.findViewById(R.id.toolbar_subtitle)).setText(subtitle);
        setUpToolbar(rootView, mAct);
        setUpAppbar(rootView, title);

    }

    public static void setUpAppbar(View rootView, final String title) {
        final CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(R.id.toolbar_collapsing_layout);
        AppBarLayout appBar = rootView.findViewById(R.id.app_bar_layout);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read on the first callback only and reused for every later
                // one.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when fully expanded down to minus the total scroll
                // range when fully collapsed; with a range of 300, an offset of -300 sums to 0 and
                // the title is shown.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(title);
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    public static void setUpToolbar(View rootView, final FragmentActivity mAct ) {
        setUpToolbar(rootView, mAct, R.drawable.ic_arrow_back);
    }

    /**
     * The cast throws ClassCastException unless the activity is an AppCompatActivity; the zero
     * inset puts the title right next to the navigation icon, and tapping that icon calls the
     * activity's onBackPressed.
     */
    public static void setUpToolbar(View rootView, final FragmentActivity mAct, int drawable ) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity)mAct).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(drawable);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mAct.onBackPressed();
            }
        });
    }


}
