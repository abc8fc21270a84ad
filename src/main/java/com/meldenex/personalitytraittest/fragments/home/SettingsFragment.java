/*
 * Shows the settings screen as a list of rows from DataGenerator.getSettingPageData under a
 * toolbar built by ToolKit.createToolbar. All setup happens in onActivityCreated, once the layout
 * inflated in onCreateView exists. Back press replaces the container with the home fragment and
 * syncs the bottom bar. Orientation changes rebuild the view through detach and attach.
 */
package com.meldenex.personalitytraittest.fragments.home;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.adaptors.MainAdaptor;
import com.meldenex.personalitytraittest.tools.DataGenerator;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class SettingsFragment extends Fragment implements BackPressFragment {

    private CollapsingToolbarLayout collapsingToolbar;
    private CoordinatorLayout cl;
    private FragmentActivity mAct;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_default, container, false);
        return cl;
    }

    @SuppressWarnings ("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();
        ToolKit.createToolbar(cl, mAct, getString(R.string.msg_settings), R.drawable.res_img_settings);
        // The status-bar call is skipped when the fragment has no activity.
        if (mAct != null) UiKit.setStatusBarColor(mAct);
        initRecyclerView();
    }

    /**
     * Shows app_bar_title only while the app bar is fully collapsed. The range is cached on the
     * first callback. With a range of 300, an offset of -300 sums to 0 and sets the title, and a
     * later offset of -200 clears it. isShow makes the clear happen once rather than on every
     * scroll step.
     */
    private void setUpAppBar(String app_bar_title) {
        collapsingToolbar = cl.findViewById(R.id.toolbar_collapsing_layout);
        AppBarLayout mAppBarLayout = cl.findViewById(R.id.app_bar_layout);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // show the title only while the app bar is fully collapsed
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(app_bar_title);
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle("");
                    isShow = false;
                }
            }
        });
    }

    private void setUpToolbar(FragmentActivity mAct) {
        // Loads the bundled settings image as the toolbar background, falling back to transparent
        // if loading fails.
        Glide.with(mAct).load(R.drawable.res_img_settings).error(R.color.transparent).into(((AppCompatImageView) cl.findViewById(R.id.toolbar_bgimg)));
        ((AppCompatTextView) cl.findViewById(R.id.toolbar_title)).setText(R.string.msg_settings);
    }

    private void initRecyclerView() {
        recyclerView = cl.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        // One span makes the staggered grid behave as a vertical list.
        final int spanCount = 1;
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(mLayoutManager);
        // Declares that adapter changes do not alter the list's own size.
        recyclerView.setHasFixedSize(true);
        MainAdaptor mAdapter = new MainAdaptor(DataGenerator.getSettingPageData(mAct), cl);
        recyclerView.setAdapter(mAdapter);
    }

    public static Fragment newInstance() {
        return (new SettingsFragment());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape and portrait both force a detach and attach, which re-runs onCreateView and
        // onActivityCreated. Exceptions, including a failing fragment-manager lookup, are printed
        // and ignored. On API 26 and above, reordering is disabled so the two steps run in order.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ft.setReorderingAllowed(false);
                }
                ft.detach(this).attach(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean handleBackPress() {
        // Back always targets the home page; the returned flag reports whether the swap was
        // committed.
        return openFragment(0);
    }

    /**
     * Maps 0, 1 and 2 to home, explore and the trait page, and returns false for any other id.
     * After the commit call, the bottom bar is moved to the same id. An exception during the
     * transaction yields false.
     */
    private boolean openFragment(int id) {
        Fragment fragment;
        switch (id) {
            case 0:
                fragment = HomePageFragment.newInstance();
                break;
            case 1:
                fragment = ExploreFragment.newInstance();
                break;
            case 2:
                fragment = MyTraitFragment.newInstance();
                break;
            default:
                return false;
        }
        try {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
            HomeActivity.setSmoothBottomBarPos(id);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
