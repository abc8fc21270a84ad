/*
 * Hosts a collapsing app bar and a tab strip over a ViewPager2 with one page per database path.
 * FirebaseFragmentTabLayout.newInstance builds each page from its path and position. The parallel
 * arrays navigationList and mTitle line up by index, so position 0 shows the first path under the
 * first title. Views are found in onViewCreated and wired in onActivityCreated, which also styles
 * the status bar and toolbar. A back press replaces this screen with the home page in the activity
 * container and moves the bottom bar to position 0.
 */
package com.meldenex.personalitytraittest.fragments.home;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.fragments.firebase.FirebaseFragmentTabLayout;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class ExploreFragment extends Fragment implements BackPressFragment {
    //Firebase Database Navigation
    final String navigate = "/content/feed";
    final String navigate2 = "/content/videos";

    private CoordinatorLayout cl;
    private FragmentActivity mAct;

    final String title1 = "Blogs";
    final String title2 = "Videos";

    /**
     * Page count comes from navigationList, and each tab reads mTitle at the same position, so the
     * two arrays must keep the same length and order.
     */
    final String[] navigationList = {navigate, navigate2};
    final String[] mTitle = {title1, title2};

    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private AppBarLayout mAppBarLayout;

    public ExploreFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; the cast requires the layout's root view to
        // be a CoordinatorLayout.
        return cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_explore, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAppBarLayout = cl.findViewById(R.id.app_bar_layout);
        mTabLayout = cl.findViewById(R.id.tab_layout);
        // Only lookups happen here; the adapter and mediator are set up in onActivityCreated, once
        // the activity reference is available.
        mViewPager = cl.findViewById(R.id.view_pager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();
        UiKit.setStatusBarColor(mAct);
        ToolKit.createToolbar(cl, mAct, getString(R.string.msg_explore), getString(R.string.msg_explore_subtitle), R.drawable.res_img_explore);

        //one tab per database navigation path
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, navigationList);
        // The adapter is built on this fragment, so its pages belong to this fragment's child
        // fragment manager and view lifecycle.
        mViewPager.setAdapter(viewPager2Adapter);

        //Attach TabLayout to ViewPager2
        new TabLayoutMediator(mTabLayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Positions run from 0 to navigationList.length - 1. For example, position 1 gets
                // the second title, matching the page built for the second path.
                tab.setText(mTitle[position]);
            }
        }).attach();
    }



    /**
     * Static, so it keeps no reference to the hosting fragment. It maps each page position to a
     * new tab fragment, and getItemCount fixes the page count from the array length.
     */
    public static class ViewPager2Adapter extends FragmentStateAdapter {

        private String[] mNavigationList;

        public ViewPager2Adapter(FragmentActivity fragmentActivity, String[] NavigationList) {
            // This constructor ties the pages to the activity's fragment manager and lifecycle
            // rather than to a parent fragment's.
            super(fragmentActivity);
            mNavigationList = NavigationList;
        }

        public ViewPager2Adapter(Fragment fragment, String[] NavigationList) {
            // Uses the fragment's view lifecycle, so this constructor must be called after the
            // view exists; getViewLifecycleOwner throws before that.
            super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
            mNavigationList = NavigationList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // FragmentStateAdapter calls this for positions that have no saved fragment. For
            // example, position 1 creates the page for the second path with index 1.
            return FirebaseFragmentTabLayout.newInstance(mNavigationList[position], position);
        }

        @Override
        public int getItemCount() {
            return mNavigationList.length;
        }
    }

    public static Fragment newInstance() {
        return new ExploreFragment();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape trigger a rebuild; any other orientation value leaves the
        // view as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                //Re-attach this fragment so its view is rebuilt after rotation
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Reordering is turned off so the detach and attach run strictly in sequence,
                    // instead of cancelling out as a no-op.
                    fragmentTransaction.setReorderingAllowed(false);
                }
                fragmentTransaction.detach(this).attach(this).commit();
            } catch (Exception e) {
                // Any failure, such as having no fragment manager at that moment, is printed, and
                // the view is not rebuilt.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean handleBackPress() {
        // Back from this screen always heads to the home page instead of leaving; the result is
        // true only if that transaction is committed.
        return openFragment(0);
    }

    private boolean openFragment(int pos) {
        Fragment fragment;
        // Positions 0, 1 and 2 follow the bottom bar order; any other value returns false without
        // touching fragments.
        switch (pos) {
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
            // getActivity() is null once the fragment is detached; the resulting exception is
            // caught and reported as false.
            final FragmentManager manager = getActivity().getSupportFragmentManager();
            final FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.container, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
            // Moves the bottom bar only after the commit is queued, so the highlighted item
            // matches the fragment about to show.
            HomeActivity.setSmoothBottomBarPos(pos);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
