/*
 * Shows the app's About page: onCreateView inflates a coordinator layout and keeps it in cl, and
 * onActivityCreated then colours the status bar, builds a toolbar with the About title, subtitle
 * and image, and fills the list. initView sets up a one-column vertical list of DataGenerator's
 * about-page items through MainAdaptor, then asks for banner ads. cl must come from onCreateView
 * and mAct from onActivityCreated before initView runs, since both are used there.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.adaptors.MainAdaptor;
import com.meldenex.personalitytraittest.tools.DataGenerator;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.ui.EqualSpacingItemDecoration;

public class AboutFragment extends Fragment {

    private FragmentActivity mAct;
    /**
     * Root of the inflated layout; the toolbar, the list lookup and the adapter all work against
     * it.
     */
    private CoordinatorLayout cl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves adding the view to the container to the fragment system; the cast
        // holds only while the layout's root is a CoordinatorLayout.
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_default, container, false);
        return cl;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // activity and context
        mAct = getActivity();
        UiKit.setStatusBarColor(mAct);

        // Creating a toolbar for activity
        ToolKit.createToolbar(cl,
                mAct,
                getString(R.string.about),
                getString(R.string.about_subtitle),
                R.drawable.res_img_monster
        );

        // Setting up the page list
        initView();
    }

    /**
     * One span makes the staggered grid act as a plain vertical list, so there are no gaps between
     * columns to handle, and the list's own size is declared fixed rather than following its
     * contents.
     */
    private void initView() {
        RecyclerView recyclerView = cl.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // Item spacing of 12 dp, turned into pixels for the current screen density.
        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(
                Helper.dpToPx(mAct,12),
                EqualSpacingItemDecoration.VERTICAL));

        // The adapter also receives the root layout along with the page data.
        final MainAdaptor adapter = new MainAdaptor(DataGenerator.getAboutPageData(mAct),cl);
        recyclerView.setAdapter(adapter);

        // Show ads
        AdsUtils.showBannerAds(mAct);
    }
}
