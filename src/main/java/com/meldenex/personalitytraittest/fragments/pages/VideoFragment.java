/*
 * Shows a collapsing-toolbar screen titled "About" above a single-column list of twelve items
 * handed to MainAdaptor. onCreateView inflates the shared default layout and makes the
 * RecyclerView visible. onActivityCreated loads the toolbar images, ties the collapsed title to
 * the scroll offset, and builds the list only when arguments exist. newInstance always supplies an
 * empty Bundle, so fragments made through it always get the list, with trait read as 0.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.adaptors.MainAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.ui.EqualSpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {
    
    private FragmentActivity mAct;
    private CoordinatorLayout cl;
    private RecyclerView recyclerView;
    
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private int trait;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes fragment_default has a CoordinatorLayout root. The view is not attached
        // here, because the fragment manager attaches it.
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_default, container, false);

        recyclerView = cl.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        
        return cl;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        mAct = getActivity();
        
        // The toolbar is set up whether or not arguments exist. Only initView depends on them.
        setUpToolbar(mAct);
        
        if(getArguments() != null){
            // For fragments made by newInstance this reads 0, because their bundle has no trait
            // key.
            trait = getArguments().getInt(Trait.PERSONALITY_TRAIT);
            initView();
        }
    }
    
    private void setUpToolbar(FragmentActivity mAct) {
        AppCompatImageView bg_img = cl.findViewById(R.id.toolbar_bgimg);
        AppCompatImageView toolbar_img = cl.findViewById(R.id.toolbar_img);
        // Both images load through Glide bound to the activity. A failed load shows a transparent
        // color instead of an image.
        Glide.with(mAct)
                .load(R.drawable.bg_shape_toolbar_default_rounded_white)
                .error(R.color.transparent)
                .into(toolbar_img);
        Glide.with(mAct)
                .load(R.drawable.res_img_settings)
                .error(R.color.transparent)
                .into(bg_img);
    
        AppCompatTextView toolbar_header = cl.findViewById(R.id.toolbar_title);
        AppCompatTextView toolbar_subtitle = cl.findViewById(R.id.toolbar_subtitle);
        
        toolbar_header.setText("About");
        toolbar_subtitle.setText("Discover your true\npotential");

        collapsingToolbar = cl.findViewById(R.id.toolbar_collapsing_layout);
        appBarLayout = cl.findViewById(R.id.app_bar_layout);
        // The title shows only when the bar is fully collapsed. verticalOffset runs from 0 when
        // expanded to minus the total scroll range when collapsed. With a range of 300, an offset
        // of -300 sums to 0 and sets "About"; any other offset clears the title once, and isShow
        // stops repeated setTitle("") calls.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // -1 marks the range as not yet read. It is fetched on the first callback, after
                // the bar has been laid out, and then kept.
                if(scrollRange == -1){
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if(scrollRange + verticalOffset == 0){
                    collapsingToolbar.setTitle("About");
                    isShow = true;
                }else if (isShow) {
                    collapsingToolbar.setTitle("");
                    isShow = false;
                }
            }
        });
    }

    private void initView() {
        // This finds the same list view that onCreateView already stored, and replaces the field
        // with it.
        recyclerView = cl.findViewById(R.id.recyclerView);
    
        // A staggered grid with one span lays items out as a single vertical column.
        // GAP_HANDLING_NONE turns off the manager's moving of items to fill gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // 12 dp is converted to pixels for the current screen density and used as the equal
        // spacing between vertical items.
        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(Helper.dpToPx(mAct, 12), EqualSpacingItemDecoration.VERTICAL));
        recyclerView.setAdapter(new MainAdaptor(genData(), cl)); //main rv

    }

    /**
     * Builds twelve identical entries, each with layout design value 200 and the same string, so
     * the list shows the same item twelve times.
     */
    private List<LayoutDataItems> genData() {
        List<LayoutDataItems> items = new ArrayList<>();

        items.add(new LayoutDataItems(200, "Kx8J-Phs6Pc"));
        items.add(new LayoutDataItems(200, "Kx8J-Phs6Pc"));
        items.add(new LayoutDataItems(200, "Kx8J-Phs6Pc"));
        items.add(new LayoutDataItems(200, "Kx8J-Phs6Pc"));
        items.add(new LayoutDataItems(200, "Kx8J-Phs6Pc"));
        items.add(new LayoutDataItems(200, "Kx8J-Phs6Pc"));
        items.add(new LayoutDataItems(200, "Kx8J-Phs6Pc"));
        items.add(new LayoutDataItems(200, "Kx8J-Phs6Pc"));
        items.add(new LayoutDataItems(200, "Kx8J-Phs6Pc"));
        items.add(new LayoutDataItems(200, "Kx8J-Phs6Pc"));
        items.add(new LayoutDataItems(200, "Kx8J-Phs6Pc"));
        items.add(new LayoutDataItems(200, "Kx8J-Phs6Pc"));
        return items;
    }

    /**
     * The arguments are an empty Bundle rather than null, so onActivityCreated passes its null
     * check and calls initView.
     */
    public static Fragment newInstance() {
    
        Fragment fragment = new VideoFragment();
        fragment.setArguments(new Bundle());
     
        return fragment;
    }
}
