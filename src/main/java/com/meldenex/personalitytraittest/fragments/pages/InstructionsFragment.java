/*
 * Shows the instructions page before a personality test and starts that test. onCreateView
 * inflates the layout and keeps the list view. onActivityCreated then reads the test type and a
 * pass-through data array from the arguments, builds the toolbar, fills the list with one
 * instruction item and wires the start button. Pressing start hands the same data array to the
 * full or short test activity and finishes the host activity.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.FullTestActivity;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.activities.ShortTestActivity;
import com.meldenex.personalitytraittest.adaptors.MainAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class InstructionsFragment extends Fragment {
    private FragmentActivity mAct;
    private MaterialButton btn;
    private CoordinatorLayout cl;
    private RecyclerView recyclerView;
    /**
     * Reused by genData, which clears it first, so the adaptor always receives exactly one item.
     */
    private List<LayoutDataItems> mDataItems=new ArrayList<>();
    private String[] data;
    /**
     * 1 selects the full test. Any other value, including the default 0 kept when there are no
     * arguments, selects the short test.
     */
    private int mTestType=0;

    public InstructionsFragment() {    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Root view
        cl=(CoordinatorLayout) inflater.inflate(R.layout.fragment_action_btn, container, false);
        recyclerView = cl.findViewById(R.id.recyclerView);
        return cl;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Activity
        mAct = getActivity();
        // Toolbar
        if (getArguments() != null){
            mTestType = getArguments().getInt(Trait.PERSONALITY_TRAIT, 0);
            // Not read on this page. It is only forwarded unchanged to the test activity, and
            // stays null when there are no arguments.
            data = getArguments().getStringArray(HomeActivity.FRAGMENT_DATA);
    // The title follows the same rule as the launch choice: type 1 gives the full-test title,
    // anything else the short-test title.
    ToolKit.createToolbar(cl, mAct,
        getString((mTestType == 1) ? R.string.full_test : R.string.short_test),
        getString(R.string.instructions_sub_heading),
        "https://www.quizhost.example//Android/Personality_trait_test/_images/_homepage/res_image_instructions.png");
        }
        // Runs after the arguments are read, because genData copies mTestType into the list item.
        initView();
        setUpMainButton(mAct);
        AdsUtils.showBannerAds(mAct);
    }

    private void setUpMainButton(final FragmentActivity mAct) {
        btn = cl.findViewById(R.id.item_button_design_01_btn);
        btn.setText(R.string.btn_title_start_test);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Determine which activity to launch based on the test type
                    Intent intent;
                    // Example: type 1 opens FullTestActivity, while type 0, type 2 or missing
                    // arguments open ShortTestActivity.
                    if (mTestType == 1) {
            intent = new Intent(mAct, FullTestActivity.class);
                    } else {
            intent = new Intent(mAct, ShortTestActivity.class);
                    }
                    intent.putExtra(HomeActivity.FRAGMENT_DATA, data);
                    // Finishing the host right after starting the test removes the instructions
                    // screen, so Back from the test does not return here.
                    mAct.startActivity(intent);
                    ((AppCompatActivity) mAct).finish();
                } catch (Exception e) {
        // Any failure while building or starting the intent, including the cast of the host to
        // AppCompatActivity, ends in a toast and an error log instead of a crash.
        Toast.makeText(mAct, mAct.getString(R.string.error_msg), Toast.LENGTH_LONG).show();
        Log.e("Instructions Page", "Failed to Launch Test Activity");
                }
            }
        });
    }

    private void initView() {
        // One vertical column with no gap handling, which suits a list that holds a single item.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        MainAdaptor mAdapter = new MainAdaptor(genData(),cl);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Refills the field list with a single item, so repeated calls do not add further items.
     */
    private List<LayoutDataItems> genData() {
        LayoutDataItems temp = new LayoutDataItems();
        temp.setLayoutDesign(420);
        // Here the item's trait field carries the test type, not a trait index.
        temp.setTrait(mTestType);
        mDataItems.clear();
        mDataItems.add(temp);
        return mDataItems;
    }
}
