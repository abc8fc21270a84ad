/*
 * Lists the 16 personality types as cards in a staggered grid under a toolbar. The grid has four
 * columns in landscape and two otherwise. getItems builds one LayoutDataItems per trait index 0 to
 * 15, each with layout design 202 and the navigation key "traits_desc", and MainAdaptor receives
 * that list together with the root layout. A banner ad is shown once the list is set up. Nothing
 * is set up when the fragment has no activity.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.adaptors.MainAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.ui.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TraitsIconsFragment extends Fragment {
    
    private CoordinatorLayout cl;
    private FragmentActivity mAct;
    private RecyclerView recyclerView;
    /**
     * The list is reused: getItems clears and refills it, so the adapter gets the same object each
     * time.
     */
    private List<LayoutDataItems> mDataItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_default, container, false);
        return cl;
    }

    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();

        if (mAct != null) {
            UiKit.setStatusBarColor(mAct);

            ToolKit.createToolbar(cl, mAct, "16 Types", "In-Depth profile of Personality types");

            // Initialize RecyclerView
            initRecyclerView();
        }
    }

    private void initRecyclerView() {
        // Get main RecyclerView reference
        recyclerView = cl.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        // Fixed size tells RecyclerView that changes to the adapter's contents do not change its
        // own size, which avoids full relayouts.
        recyclerView.setHasFixedSize(true);
        // Decide span count depending upon orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // StaggeredGridLayoutManager with 4 columns and vertical orientation
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // The decoration's first argument must equal the column count above, and the 12 dp gap
            // is converted to pixels for this device. The portrait branch follows the same rule
            // with 2.
            recyclerView.addItemDecoration(new SpacingItemDecoration(4, Helper.dpToPx(mAct, 12), true));
        } else {
            // StaggeredGridLayoutManager with 2 columns and vertical orientation
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpacingItemDecoration(2, Helper.dpToPx(mAct, 12), true));
        }

        /*
         * Receive LayoutDataItems from the respective handler
         * Send LayoutDataItems to the MainAdaptor
         */
        recyclerView.setAdapter(new MainAdaptor(getItems(), cl));

        // Show Ads
        AdsUtils.showBannerAds(mAct);
    }

    private List<LayoutDataItems> getItems() {
        // Runs for i from 0 to 15, giving 16 entries. Each call clears mDataItems before
        // refilling it.
        mDataItems.clear();
        for (int i=0; i<=15; i++) {
            LayoutDataItems dataItems = new LayoutDataItems();
            // Design 202 is passed to MainAdaptor as it stands and decides how it draws each card.
            dataItems.setLayoutDesign(202);
            dataItems.setTrait(i);
            // Every card gets the same navigation key; the trait index set above tells them apart.
            dataItems.setNavigate("traits_desc");
            mDataItems.add(dataItems);
        }
        return mDataItems;
    }
}
