/*
 * Shows an in-depth profile of one personality trait as five swipeable tabs under a toolbar. The
 * trait index comes from the arguments, and out-of-range values are reset to 0. That index picks
 * the toolbar image, title and subtitle from lookup arrays, and each tab is a
 * FirebaseTraitDescFrag given the trait and one description path. An optional FRAGMENT_DATA string
 * array chooses the starting tab through its first element. When there are no arguments, neither
 * the pager nor the toolbar is set up.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.fragments.firebase.FirebaseTraitDescFrag;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class TraitsDescFragment extends Fragment implements BackPressFragment {

    private CoordinatorLayout cl;
    private FragmentActivity mAct;
    private AppBarLayout mAppBarLayout;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;

    /**
     * Trait of this instance, read from its arguments; the adapter reads it for each tab.
     */
    private int trait;
    /**
     * newInstance stores only the trait, so this array is present only when a caller adds
     * FRAGMENT_DATA itself.
     */
    private String[] data;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_trait_desc, container, false);
        return cl;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAppBarLayout = cl.findViewById(R.id.app_bar_layout);
        mTabLayout = cl.findViewById(R.id.tab_layout);
        mViewPager = cl.findViewById(R.id.view_pager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();

        UiKit.setStatusBarColor(mAct);

        if (getArguments() != null) {
            trait = getArguments().getInt(Trait.PERSONALITY_TRAIT);
            data = getArguments().getStringArray(HomeActivity.FRAGMENT_DATA);

            // Keeps trait within 0..15 before it indexes the trait lookup arrays. For example, 16
            // or -1 becomes 0.
            if (trait < 0 || trait >= 16) {
                trait = 0;
            }

            setUpViewPager(mAct);
            setUpToolbar(mAct);
        }

    }

    private void setUpViewPager(FragmentActivity mAct) {
        // ViewPager2
        ViewPager2Adapter adapter = new ViewPager2Adapter(mAct);
        // Two pages on each side of the current one stay created, so nearby description tabs keep
        // their loaded content.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);

        if (data != null && data[0] != null) {
            // The first element must be a decimal integer, or parseInt throws
            // NumberFormatException. For example, "2" opens the third tab, the one built with
            // "/desc/weakness". ViewPager2 clamps indexes outside 0..4.
            int index = Integer.parseInt(data[0]);
            mViewPager.setCurrentItem(index, true);
        }

        // TabLayoutMediator Links the TabLayout to the ViewPager2
        new TabLayoutMediator(mTabLayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // The string array is read again for every tab and needs at least as many entries
                // as mNavigationList, which has five.
                tab.setText(mAct.getResources().getStringArray(R.array.traits_desc_tab)[position]);
            }
        }).attach();
    }


    private void setUpToolbar(FragmentActivity mAct) {
        AppCompatImageView toolbar_image = cl.findViewById(R.id.toolbar_bgimg);
        String URL = FetchUrl.GET_TRAIT_BACKGROUND[trait];
        Glide.with(mAct).load(URL).placeholder(R.color.transparent).error(R.color.transparent).into(toolbar_image);

        AppCompatTextView toolbar_title = cl.findViewById(R.id.toolbar_title);
        String type = Trait.GET_TRAIT[trait];
        // The trait name and the heading are joined with no separator, so any spacing must come
        // from the heading string.
        toolbar_title.setText(String.format("%s%s", type, getString(R.string.trait_profile_heading)));

        AppCompatTextView toolbar_subtitle = cl.findViewById(R.id.toolbar_subtitle);
        toolbar_subtitle.setText(Trait.GET_TAG[trait]);
    }


    @Override
    public boolean handleBackPress() {
        // A back press on the first tab is reported as not handled. On any other tab, it returns
        // to the first tab and reports true.
        if (mViewPager.getCurrentItem() == 0) {
            return false;
        } else {
            mViewPager.setCurrentItem(0);
            return true;
        }
    }


    public static TraitsDescFragment newInstance(int index) {
        TraitsDescFragment fragment = new TraitsDescFragment();
        Bundle args = new Bundle();
        args.putInt(Trait.PERSONALITY_TRAIT, index);
        fragment.setArguments(args);
        return fragment;
    }


    // TabLayout Adapter
    public class ViewPager2Adapter extends FragmentStateAdapter {

        /**
         * One tab per entry, in this order. getItemCount uses the array length, so adding a path
         * adds a tab, and traits_desc_tab then needs a matching title.
         */
        private final String[] mNavigationList = {"/desc/overview", "/desc/strength", "/desc/weakness", "/desc/career", "/desc/relationships"};

        public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return FirebaseTraitDescFrag.newInstance(trait, mNavigationList[position]);
        }

        @Override
        public int getItemCount() {
            return mNavigationList.length;
        }
    }
}
