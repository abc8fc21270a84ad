/*
 * Builds the home screen: a collapsing app bar with a greeting for the signed-in user, and a
 * pull-to-refresh list whose rows come from DataGenerator.getHomePageData. The adapter and row
 * list are static, so removeItem can drop the first row without an instance. onDestroyView clears
 * the static adapter only while it still belongs to this page. Tapping the avatar opens the traits
 * screen and moves the bottom bar, and pulling to refresh rebuilds the list from scratch. A
 * rotation detaches and reattaches the fragment so that its view is rebuilt.
 */
package com.meldenex.personalitytraittest.fragments.home;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.adaptors.MainAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.DataGenerator;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends Fragment implements BackPressFragment {

    private CoordinatorLayout cl;
    private CollapsingToolbarLayout collapsingToolbar;
    private FragmentActivity mAct;
    private static String firstName;
    private static String user_img;
    private AppCompatTextView toolbar_title;
    private AppCompatTextView toolbar_subtitle;
    private CircleImageView toolbar_icon;
    private AppCompatImageView toolbar_icon_premium;
    /**
     * Static so that removeItem can notify it; it is null when no home page view holds it.
     */
    private static MainAdaptor mainAdaptor;
    /**
     * Shared with removeItem and reassigned each time initRecyclerView runs, so removeItem always
     * acts on the rows of the latest build.
     */
    private static List<LayoutDataItems> mDataItems = new ArrayList<>();
    private RecyclerView recyclerView;

    public HomePageFragment() {
        // Required empty public constructor
    }

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigns mAct and styles the status bar in one step. The toolbar and list are set up only
        // when an activity exists, because both use it as their context.
        UiKit.setStatusBarColor(mAct = getActivity(), Color.TRANSPARENT);
        ToolKit.setUpAppbar(cl, getString(R.string.app_name));
        if (mAct != null) {
            setUpToolbar(mAct);
            initRecyclerView();
        }
    }

    private void setUpToolbar(final FragmentActivity mAct) {
        // If the header image fails to load, a transparent color is shown instead.
        Glide.with(mAct).load(R.drawable.res_img_monster).error(R.color.transparent).into((AppCompatImageView) cl.findViewById(R.id.toolbar_bgimg));
        toolbar_title = cl.findViewById(R.id.toolbar_title);
        toolbar_subtitle = cl.findViewById(R.id.toolbar_subtitle);
        toolbar_icon = cl.findViewById(R.id.toolbar_icon);
        toolbar_icon_premium = cl.findViewById(R.id.toolbar_icon_premium);
        updateUI();
    }

    private void updateUI(){
        // The signed-in state is read once per setup; the greeting, avatar click and premium badge
        // apply only when a user exists.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if(firebaseUser != null){
            toolbar_title.setText(String.format("Hi, %s", Helper.getUserName(mAct)));
            toolbar_subtitle.setText(R.string.homepage_toolbar_subtitle);
            // When the account photo is null or fails to load, the app logo is shown, with a
            // placeholder color while loading.
            Glide.with(mAct).load(firebaseUser.getPhotoUrl()).placeholder(R.color.image_placeholder_color).error(R.drawable.app_logo).dontAnimate().into(toolbar_icon);
            toolbar_icon_premium.setVisibility(Helper.isAdsFree(mAct) ? View.VISIBLE : View.GONE);
            toolbar_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // openFragment only replaces the container, so the bottom bar is moved here
                    // after a successful commit; a failed commit shows a toast instead.
                    if(openFragment(2)){
                        HomeActivity.setSmoothBottomBarPos(2);
                    } else {
                        Toast.makeText(mAct, R.string.msg_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Glide.with(mAct).load(R.drawable.app_logo).placeholder(R.color.image_placeholder_color).dontAnimate().into(toolbar_icon);
            toolbar_title.setText(mAct.getResources().getString(R.string.homepage_toolbar_title));
            // When signed out, the subtitle and badge are hidden and no click handler is set on
            // the avatar.
            toolbar_subtitle.setVisibility(View.GONE);
            toolbar_icon_premium.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        final SwipeRefreshLayout swipe = cl.findViewById(R.id.swipe_container);
        swipe.setColorSchemeResources(R.color.google_blue, R.color.google_red, R.color.google_green, R.color.google_yellow);
        recyclerView = cl.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        StaggeredGridLayoutManager llm = new StaggeredGridLayoutManager(1, 1);
        // One vertical span; with a single span, moving items between spans has no effect and the
        // list behaves as a plain column.
        llm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(true);
        mDataItems = DataGenerator.getHomePageData(mAct);

        mainAdaptor = new MainAdaptor(mDataItems, cl);
        recyclerView.setAdapter(mainAdaptor);
        // The rows are built synchronously before this point, so the refresh spinner is hidden at
        // once.
        swipe.setRefreshing(false);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped before the rebuild; initRecyclerView then creates a new
                // adapter and registers a fresh listener on the same layout.
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                initRecyclerView();
            }
        });
    }

    /**
     * Requires the list to be non-empty; otherwise remove(0) throws. Without a shown home page
     * only the list changes.
     */
    public static void removeItem() {
        mDataItems.remove(0);
        if (mainAdaptor != null) {
            mainAdaptor.notifyItemChanged(0);
            mainAdaptor.notifyItemRangeRemoved(0, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape trigger the detach and reattach; reordering is turned off so
        // the two steps run in sequence and the view is rebuilt.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                //Re-attach this fragment so its view is rebuilt after rotation
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    fragmentTransaction.setReorderingAllowed(false);
                }
                fragmentTransaction.detach(this).attach(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean handleBackPress() {
        // Back here only scrolls the list to the top and returns false, leaving the back press to
        // the caller.
        recyclerView.smoothScrollToPosition(0);
        return false;
    }

    private boolean openFragment(int pos) {
        Fragment fragment;
        // Only 1, the explore screen, and 2, the traits screen, are accepted. Unlike the explore
        // screen's version, this method does not move the bottom bar itself.
        switch (pos) {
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
            // If the fragment is detached, getActivity() returns null; the resulting exception is
            // caught and reported as false.
            final FragmentManager manager = getActivity().getSupportFragmentManager();
            final FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.container, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void reloadPage() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragmentTransaction.setReorderingAllowed(false);
        }
        fragmentTransaction.detach(this).attach(this).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A newer home page may already have set its own adapter; only this page's is released.
        if (recyclerView != null && recyclerView.getAdapter() == mainAdaptor) {
            mainAdaptor = null;
        }
    }
}
