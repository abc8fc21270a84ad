/*
 * Shows the signed-in user's test records in two swipeable tabs, "Latest" and "Old Records",
 * inside a collapsing-toolbar layout. onViewCreated looks up the views, and onActivityCreated then
 * fills in the toolbar, attaches the adapter and links the tab strip to the pager. It also sets
 * the static test_url to the user's "/tests/<uid>" path, which the adapter passes to the
 * old-records page when it builds that page. On a switch to portrait or landscape, the fragment
 * detaches and reattaches itself so its view is rebuilt.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.fragments.firebase.NewTestRecordFragment;
import com.meldenex.personalitytraittest.fragments.firebase.OldTestRecordFragment;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class TestRecords extends Fragment implements BackPressFragment {

    private FragmentActivity mAct;
    private AppBarLayout mAppBarLayout;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private AppCompatImageButton mBackBtn;
    /**
     * This is static so the static adapter can read it. Each page sets it to the signed-in user's
     * path, or null when no one is signed in.
     */
    private static String test_url;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout cl;
    private CollapsingToolbarLayout collapsingToolbar;

    final String title1 = "Latest";
    final String title2 = "Old Records";

    /**
     * Tab titles are indexed by pager position, so this order must match the cases in
     * ViewPager2Adapter.createFragment.
     */
    final String[] mTitle = { title1, title2 };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_explore, container, false);
        return cl;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAppBarLayout = cl.findViewById(R.id.app_bar_layout);
        mTabLayout = cl.findViewById(R.id.tab_layout);
        mViewPager = cl.findViewById(R.id.view_pager);

        mBackBtn = cl.findViewById(R.id.toolbar_left_btn);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();

        setUpToolbar(mAct);

        // ViewPager2
        ViewPager2Adapter adapter = new ViewPager2Adapter(mAct);
        mViewPager.setAdapter(adapter);

        // TabLayoutMediator Links the TabLayout to the ViewPager2
        new TabLayoutMediator(mTabLayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mTitle[position]);
            }
        }).attach();

        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = auth.getCurrentUser();
        // A null path is passed on as it is when no one is signed in.
        test_url = (firebaseUser != null) ? "/tests/" + firebaseUser.getUid() : null;
    }

    private void setUpToolbar(FragmentActivity mAct) {
        AppCompatImageView toolbar_image = cl.findViewById(R.id.toolbar_bgimg);
        String URL = "https://www.cdn-host.example//Android/Personality_trait_test/_images/_homepage/res_image_records.png";
        Glide.with(mAct).load(URL).error(R.color.transparent).into(toolbar_image);

        AppCompatTextView toolbar_title = cl.findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.msg_test_records);

        AppCompatTextView toolbar_subtitle = cl.findViewById(R.id.toolbar_subtitle);
        toolbar_subtitle.setText("Copy of all your test results");

        mBackBtn.setVisibility(View.VISIBLE);
        // Back goes through the activity's own back handling rather than popping this fragment
        // directly.
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAct.onBackPressed();
            }
        });
    }


    public static TestRecords newInstance() {
        return new TestRecords();
    }

    /**
     * Android calls this only when the hosting activity declares that it handles configuration
     * changes itself. Detaching and reattaching then rebuilds this fragment's view for the new
     * orientation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26 and above, reordering is turned off so the detach and attach run
                    // in order, as written.
                    ft.setReorderingAllowed(false);
                }
                ft.detach(TestRecords.this).attach(TestRecords.this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean handleBackPress() {
        // Returns false for every press, unlike TraitsDescFragment, which returns true after
        // moving back to its first tab.
        return false;
    }


    // TabLayout Adapter
    public static class ViewPager2Adapter extends FragmentStateAdapter {

        public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {

            // getItemCount is 2, so only positions 0 and 1 are requested, and the null initial
            // value is not returned for them.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = NewTestRecordFragment.newInstance();
                    break;
                case 1:
                    // test_url is read when the page is created, not when the adapter is built.
                    fragment = OldTestRecordFragment.newInstance(test_url);
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
