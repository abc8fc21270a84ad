/*
 * Shows a single-column list read from the Realtime Database node named by the navigation path
 * argument, under a header built from the other arguments. onActivityCreated sets a transparent
 * status bar, reads the bundle, configures the header and then binds a FirebaseUI adapter whose
 * onDataChanged picks the next panel. The error and no-internet panels also hide the app bar, and
 * stopLoading shows it again. A back press first scrolls the list to the top and then decides,
 * from the back-stack counts, whether this fragment consumes the press.
 */
package com.meldenex.personalitytraittest.fragments.firebase;

import static com.meldenex.personalitytraittest.activities.HomeActivity.FRAGMENT_DATA;
import static com.meldenex.personalitytraittest.activities.HomeActivity.FRAGMENT_NAVIGATE;
import static com.meldenex.personalitytraittest.activities.HomeActivity.FRAGMENT_SPACING;
import static com.meldenex.personalitytraittest.tools.Trait.PERSONALITY_TRAIT;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.adaptors.FirebaseAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.ui.SpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

public class FirebaseFragment extends Fragment implements BackPressFragment {
    public static final String GRID_SIZE = "2";
    public static final String BACKGROUND_COLOR = "#000000";
    public static final String PAGE_TITLE = "page_title";
    public static final String ARG_REVEAL_SETTINGS = "ARG_REVEAL_SETTINGS";
    private static final String TAG = "FirebaseFragment";
    private CoordinatorLayout cl;
    private FragmentActivity mAct;
    private RecyclerView recyclerView;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    /**
     * Points at the database node for the navigation path; it is set in initRecyclerView.
     */
    private DatabaseReference mDatabaseRef;
    private View layout_no_internet, layout_error_state, loading_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_full_page, container, false);
        return cl;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        layout_no_internet = cl.findViewById(R.id.layout_no_internet);
        layout_error_state = cl.findViewById(R.id.layout_error_state);
        loading_layout = cl.findViewById(R.id.loading_layout);
        recyclerView = cl.findViewById(R.id.recyclerView);
        // Looked up here because the error and no-internet panels hide the app bar and stopLoading
        // restores it.
        appBarLayout = cl.findViewById(R.id.app_bar_layout);

        startLoading();
    }

    private void startLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.GONE);
    }

    private void stopLoading() {
        loading_layout.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showErrorState() {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.VISIBLE);
    }

    private void showNoInternet() {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.VISIBLE);
        layout_error_state.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();
        // Applied before the arguments are checked, so the error cases get the transparent status
        // bar too.
        UiKit.setStatusBarColor(mAct, Color.TRANSPARENT);

        if (getArguments() != null) {
            int trait = getArguments().getInt(PERSONALITY_TRAIT);
            final String mNavigate = getArguments().getString(FRAGMENT_NAVIGATE);
            String[] mData = getArguments().getStringArray(FRAGMENT_DATA);
            // No default is given, so a bundle without spacing, as from newInstance(int, String,
            // String[]), yields 0 dp.
            int mSpacing = getArguments().getInt(FRAGMENT_SPACING);

            if (mNavigate != null) {
                setUpToolbar(mAct, trait, mNavigate, mData);
                initRecyclerView(mNavigate, trait, mSpacing);
            } else {
                showErrorState();
            }
        } else {
            showErrorState();
        }
    }

    /**
     * Same length-based header selection as in FireStoreFragment: lengths 1 to 4 read the title,
     * the image URL, the description title and the subtitle from data, and any other length,
     * including null, uses the trait name.
     */
    private void setUpToolbar(FragmentActivity mAct, int trait, String mNavigate, String[] data) {
        final ConstraintLayout layout = cl.findViewById(R.id.toolbar_trait_desc);
        final AppCompatImageView collapsingBgImg = cl.findViewById(R.id.toolbar_collapsing_bgimg);
        final AppCompatImageView bgImg = cl.findViewById(R.id.toolbar_bgimg);
        final AppCompatTextView title = cl.findViewById(R.id.toolbar_title);
        final AppCompatTextView subtitle = cl.findViewById(R.id.toolbar_subtitle);

        final int len = data != null ? data.length : 0;

        final String pageTitle;
        if (len == 1) {
            pageTitle = data[0];
            layout.setVisibility(View.GONE);
            collapsingBgImg.setVisibility(View.GONE);
        } else if (len == 2) {
            pageTitle = data[0];
            layout.setVisibility(View.GONE);
            if (data[1] != null) {
                collapsingBgImg.setVisibility(View.VISIBLE);
                Glide.with(mAct)
                        .load(data[1])
                        .placeholder(R.color.image_placeholder_color)
                        .error(R.color.transparent)
                        .into(collapsingBgImg);
            } else
                collapsingBgImg.setVisibility(View.GONE);
        } else if (len == 3) {
            pageTitle = data[0];
            layout.setVisibility(View.VISIBLE);
            collapsingBgImg.setVisibility(View.GONE);
            if (data[1] != null) {
                Glide.with(mAct)
                        .load(data[1])
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(bgImg);
            } else
                bgImg.setVisibility(View.GONE);
            title.setText(data[2]);
            subtitle.setVisibility(View.GONE);
        } else if (len == 4) {
            pageTitle = data[0];
            layout.setVisibility(View.VISIBLE);
            collapsingBgImg.setVisibility(View.GONE);
            if (data[1] != null) {
                Glide.with(mAct)
                        .load(data[1])
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(bgImg);
            } else
                bgImg.setVisibility(View.GONE);
            title.setText(data[2]);
            subtitle.setText(data[3]);
        } else {
            // Example: trait 0 gives GET_TRAIT[0] plus " Personality Type"; indexes outside 0..15
            // give a single space.
            pageTitle = (trait >= 0 && trait < 16) ? Trait.GET_TRAIT[trait] + " Personality Type" : " ";
            layout.setVisibility(View.GONE);
            collapsingBgImg.setVisibility(View.GONE);
        }

        // The ToolKit toolbar is skipped for "/feed" paths, while the app bar title is always set.
        if (!mNavigate.contains("/feed"))
            ToolKit.setUpToolbar(cl, mAct);
        ToolKit.setUpAppbar(cl, pageTitle);
    }

    /**
     * Called once from onActivityCreated; the no-internet panel here has no handler that calls it
     * again.
     */
    private void initRecyclerView(String mNavigate, int trait, int mSpacing) {
        final FirebaseDatabase mDatabase = FirebaseDatabase.getInstance("https://your-project-id.firebaseio.com/");
        // The node is the database root URL with mNavigate appended, so
        // "/content/strings/values/en/faqs" addresses that child path.
        final String path = "https://your-project-id.firebaseio.com/" + mNavigate;
        mDatabaseRef = mDatabase.getReferenceFromUrl(path);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The spacing argument is converted from dp to pixels; a value of 0 leaves no gap between
        // items.
        recyclerView.addItemDecoration(new SpacingItemDecoration(1, Helper.dpToPx(mAct, mSpacing), true));

        // With the view lifecycle owner set, FirebaseUI starts listening when the view starts and
        // stops when it stops, so no manual start or stop calls are made.
        FirebaseRecyclerOptions<LayoutDataItems> options = new FirebaseRecyclerOptions.Builder<LayoutDataItems>().setQuery(mDatabaseRef, LayoutDataItems.class).setLifecycleOwner(getViewLifecycleOwner()).build();
        FirebaseAdaptor adapter = new FirebaseAdaptor(options, cl) {

            @Override
            public void onDataChanged() {
                super.onDataChanged();
                Log.d(TAG, "Get item count: " + getItemCount());
                // An empty node is treated as a failure: the error panel is shown when online and
                // the no-internet panel when offline; otherwise the list and app bar are revealed.
                if (getItemCount() == 0) {
                    if (Helper.hasInternet(mAct))
                        showErrorState();
                    else
                        showNoInternet();
                } else
                    stopLoading();
            }
        };
        recyclerView.setAdapter(adapter);

        // For the FAQ path, the trait argument is reused as a list position, so trait 5 scrolls to
        // the sixth entry.
        if (mNavigate.contains("/content/strings/values/en/faqs")) {
            Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(trait);
        }

        AdsUtils.showBannerAds(mAct);
    }

    @NonNull
    public static FirebaseFragment newInstance(int trait, String mNavigate, String[] mData) {
        final FirebaseFragment fragment = new FirebaseFragment();
        final Bundle args = new Bundle();
        args.putInt(PERSONALITY_TRAIT, trait);
        args.putString(FRAGMENT_NAVIGATE, mNavigate);
        args.putStringArray(FRAGMENT_DATA, mData);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    public static FirebaseFragment newInstance(String mNavigate, String[] mData, int mSpacing) {
        final FirebaseFragment fragment = new FirebaseFragment();
        final Bundle args = new Bundle();
        args.putInt(PERSONALITY_TRAIT, 0);
        args.putString(FRAGMENT_NAVIGATE, mNavigate);
        args.putStringArray(FRAGMENT_DATA, mData);
        args.putInt(FRAGMENT_SPACING, mSpacing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean handleBackPress() {
        recyclerView.smoothScrollToPosition(0);
        if (mAct.getSupportFragmentManager().getBackStackEntryCount() == 1)
            return false;
        else if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
            return true;
        } else
            return false;
    }
}
