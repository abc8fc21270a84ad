/*
 * Lists the trait reports the user has purchased, or shows an empty-state panel when there are
 * none. onActivityCreated sets the status bar and toolbar, and builds the list only when an
 * activity is attached. initRecyclerView picks a column count by orientation and fills the adaptor
 * from getItems. getItems scans sixteen trait indexes in LocalDB and sets count as a side effect.
 * initRecyclerView then checks count to decide whether showEmptyPage replaces the list.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.meldenex.personalitytraittest.tools.ui.SpacingItemDecoration;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class MyReports extends Fragment {
    private CoordinatorLayout cl;
    private RecyclerView recyclerView;
    private FragmentActivity mAct;
    private List<LayoutDataItems> mDataItems = new ArrayList<>();
    /**
     * Number of purchased reports found by the last getItems call. Zero triggers the empty page.
     */
    private int count=0;

    public MyReports() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_default, container, false);
        return cl;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Activity
        mAct = getActivity();

        // Without an attached activity nothing is set up, and the layout stays as inflated.
        if(mAct!=null){
    UiKit.setStatusBarColor(mAct);
    ToolKit.createToolbar(cl, mAct, "My Downloads" , "Personality profile and career reports");
            initRecyclerView();
        }
    }

    @SuppressLint("SwitchIntDef")
    private void initRecyclerView() {
        // init recyclerview
        recyclerView = cl.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(RecyclerView.VISIBLE);
        recyclerView.setHasFixedSize(true);
        // Landscape gets 4 columns, while portrait and any other orientation value get 2. Both use
        // 12 dp spacing, converted to pixels for this device.
        int scrOrientation=getResources().getConfiguration().orientation;
        switch(scrOrientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                // Staggered Grid View Layout
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.addItemDecoration(new SpacingItemDecoration(4, Helper.dpToPx(mAct, 12), true));
                break;
            case Configuration.ORIENTATION_PORTRAIT:
            default:
                // Staggered Grid View Layout
                StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager2);
                // Staggered Decoration
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Helper.dpToPx(mAct, 12), true));
                break;
        }

        // Purchased reports
        MainAdaptor mAdapter = new MainAdaptor(getItems(),cl);
        recyclerView.setAdapter(mAdapter);
        AdsUtils.showBannerAds(mAct);
        // count is only valid here because getItems ran while the adaptor was built just before. A
        // check placed earlier would see the value from the previous call.
        if(count==0){showEmptyPage();}
    }

    private void showEmptyPage() {
        cl.findViewById(R.id.fragment_no_test_records).setVisibility(View.VISIBLE);
        ((AppCompatTextView) cl.findViewById(R.id.title)).setText(R.string.msg_no_reports_title);
        // Users who are not ads-free are offered the subscriptions page. Ads-free users are sent
        // to pick a new test instead.
        if(!Helper.isAdsFree(mAct)){
        ((AppCompatTextView) cl.findViewById(R.id.subtitle)).setText(R.string.msg_no_reports_subtitle);
        ((MaterialButton) cl.findViewById(R.id.btn_rounded)).setText("Upgrade Now" );
        cl.findViewById(R.id.btn_rounded).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same page name and code as the plans button in PromoBilling.
                Helper.navigateToPage(mAct, "subscriptions", 100);
            }
        });
        } else {
        ((AppCompatTextView) cl.findViewById(R.id.subtitle)).setText(R.string.msg_no_reports_subtitle2);
        ((MaterialButton) cl.findViewById(R.id.btn_rounded)).setText("Take Test" );
        cl.findViewById(R.id.btn_rounded).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.navigateToPage(mAct, "bottom_choose_tests", 0, new String[]{"new"});
            }
        });
                }
        // The list is taken out of the layout entirely, so only the empty-state panel remains.
        cl.removeView(recyclerView);
    }

    /**
     * Checks trait indexes 0 to 15 inclusive, 16 in all, and adds one report tile per purchased
     * trait. The list and count are fields and are reset at the start of each call.
     */
    private List<LayoutDataItems> getItems() {
        mDataItems.clear();
        count = 0;
        int inc = 0;
        while (inc <= 15) {
            // One LocalDB lookup per index. Example: if only traits 3 and 7 are purchased, two
            // tiles with traits 3 and 7 are added, count ends at 2, and the empty page is not
            // shown.
            if(LocalDB.check_Premium_Trait(mAct, inc)) {
                LayoutDataItems temp;
                temp = new LayoutDataItems();
                temp.setLayoutDesign(202);
                temp.setTrait(inc);
                // Every tile gets the same navigation target and differs only by its trait index.
                temp.setNavigate("bottom_choose_reports" );
                mDataItems.add(temp);
                count+=1;
            }
            inc++;
        }
        return mDataItems;
    }

}
