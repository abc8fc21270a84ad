/*
 * Shows the help page as a vertical list of DataGenerator's help data rendered by MainAdaptor,
 * under a toolbar titled from string resources, and requests a banner ad. onCreateView inflates
 * the root and looks up the list. Once the activity exists, onActivityCreated creates the toolbar
 * and configures the list.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.ui.EqualSpacingItemDecoration;

public class HelpFragment extends Fragment {

    private FragmentActivity mAct;
    private CoordinatorLayout cl;

    private RecyclerView recyclerView;

    /**
     * Factory returning a new instance with no arguments.
     */
    public static Fragment newInstance() { return new HelpFragment(); }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_default, container, false);
        recyclerView = cl.findViewById(R.id.recyclerView);

        // show the list
        recyclerView.setVisibility(View.VISIBLE);
        return cl;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();
        // The toolbar needs both the inflated root and the activity, so it is built only once both
        // exist.
        ToolKit.createToolbar(cl, mAct, getString(R.string.help_page_title), getString(R.string.help_page_subtitle));

        initView(mAct);
    }

    private void initView(FragmentActivity mAct) {

        // setup the list
        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // A one-column staggered grid acts as a plain vertical list; GAP_HANDLING_NONE turns off
        // the manager's moving of items to close gaps.
        mStaggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(mStaggeredLayoutManager);
        // Declares that the RecyclerView's own size does not change with its content, so adapter
        // changes need not trigger a full relayout.
        recyclerView.setHasFixedSize(true);

        // equal spacing around items
        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(Helper.dpToPx(mAct, 12), EqualSpacingItemDecoration.VERTICAL));

        // The adaptor receives the root layout cl alongside the help data.
        MainAdaptor mAdap = new MainAdaptor(DataGenerator.getHelpPageData(mAct), cl);
        recyclerView.setAdapter(mAdap);

        // Banner ads are requested through the activity once the list is in place.
        AdsUtils.showBannerAds(mAct);
    }
}
