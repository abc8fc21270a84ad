/*
 * Shows a single-column list of Firestore documents, newest first by timestamp, under a header
 * built from the fragment arguments. onActivityCreated reads the bundle stored by the newInstance
 * factories, sets up the toolbar from the data array, and then binds a FirebaseUI adapter to the
 * recycler view. The view fields found in onViewCreated are shared by the panel methods, and each
 * of those methods leaves exactly one of the loading, list, error and no-internet views visible.
 * The adapter's onDataChanged picks the panel that follows a load, and the no-internet button can
 * rebuild the adapter once a connection returns.
 */
package com.meldenex.personalitytraittest.fragments.firebase;

import static com.meldenex.personalitytraittest.activities.HomeActivity.FRAGMENT_DATA;
import static com.meldenex.personalitytraittest.activities.HomeActivity.FRAGMENT_NAVIGATE;
import static com.meldenex.personalitytraittest.activities.HomeActivity.FRAGMENT_SPACING;
import static com.meldenex.personalitytraittest.tools.Trait.PERSONALITY_TRAIT;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.meldenex.personalitytraittest.adaptors.FirestoreAdapter;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.ui.SpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

public class FireStoreFragment extends Fragment {
    private static final String TAG = "FireStoreFragment";

    /**
     * Root view inflated in onCreateView; every findViewById in this class searches under it, so
     * it must be set before onViewCreated or any later callback runs.
     */
    private CoordinatorLayout ll;
    private FragmentActivity mAct;
    private FirebaseUser user;
    private RecyclerView recyclerView;
    /**
     * Current adapter, kept so that a retry from the no-internet panel can detach and stop the
     * adapter it replaces.
     */
    private FirestoreAdapter mFirestoreAdapter;
    /**
     * The three status panels; together with recyclerView they are toggled so that only one of the
     * four shows at a time.
     */
    private View layout_no_internet, layout_error_state, loading_layout;
    private String mNavigate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container because the fragment manager adds the
        // returned view itself.
        ll = (CoordinatorLayout) inflater.inflate(R.layout.fragment_full_page, container, false);
        return ll;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        layout_no_internet = ll.findViewById(R.id.layout_no_internet);
        layout_error_state = ll.findViewById(R.id.layout_error_state);
        loading_layout = ll.findViewById(R.id.loading_layout);
        recyclerView = ll.findViewById(R.id.recyclerView);

        // Starts on the spinner; the list is only revealed once the adapter reports at least one
        // item in onDataChanged.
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
        recyclerView.setVisibility(View.VISIBLE);
        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached for the later Glide loads, dp conversion, connectivity checks and toasts.
        mAct = getActivity();
        if (getArguments() != null) {
            int trait = getArguments().getInt(PERSONALITY_TRAIT);
            final String navigate = getArguments().getString(FRAGMENT_NAVIGATE);
            String[] data = getArguments().getStringArray(FRAGMENT_DATA);
            // Falls back to 12 dp when the key is absent; every factory that sets arguments here
            // also stores a spacing value.
            int spacing = getArguments().getInt(FRAGMENT_SPACING, 12);

            // Without a navigation path nothing is loaded and the error panel replaces the
            // spinner; a fragment built with the no-argument factory has no bundle at all and also
            // ends in the error panel.
            if (navigate != null) {
                setUpToolbar(mAct, trait, navigate, data);
                initFirebaseUI(navigate, trait, spacing);
            } else {
                showErrorState();
            }
        } else {
            showErrorState();
        }
    }

    /**
     * Chooses the header by the length of data: 1 shows the title only, 2 adds a collapsing
     * background image from data[1], 3 shows the description block with image and title, and 4
     * adds the subtitle from data[3]. Any other length builds the title from the trait index
     * instead.
     */
    private void setUpToolbar(FragmentActivity mAct, int trait, String mNavigate, String[] data) {
        final ConstraintLayout layout = ll.findViewById(R.id.toolbar_trait_desc);
        final AppCompatImageView collapsingBgImg = ll.findViewById(R.id.toolbar_collapsing_bgimg);
        final AppCompatImageView bgImg = ll.findViewById(R.id.toolbar_bgimg);
        final AppCompatTextView title = ll.findViewById(R.id.toolbar_title);
        final AppCompatTextView subtitle = ll.findViewById(R.id.toolbar_subtitle);

        // Null data counts as length 0 and so takes the trait-based title branch.
        final int len = data != null ? data.length : 0;

        final String pageTitle;
        if (len == 1) {
            pageTitle = data[0];
            layout.setVisibility(View.GONE);
            collapsingBgImg.setVisibility(View.GONE);
        } else if (len == 2) {
            pageTitle = data[0];
            layout.setVisibility(View.GONE);
            // A null image URL hides the collapsing image instead of loading it.
            if (data[1] != null) {
                collapsingBgImg.setVisibility(View.VISIBLE);
                Glide.with(mAct).load(data[1]).placeholder(R.color.image_placeholder_color).error(R.color.transparent).into(collapsingBgImg);
            } else
                collapsingBgImg.setVisibility(View.GONE);
        } else if (len == 3) {
            pageTitle = data[0];
            layout.setVisibility(View.VISIBLE);
            collapsingBgImg.setVisibility(View.GONE);
            if (data[1] != null) {
                Glide.with(mAct).load(data[1]).placeholder(R.color.transparent).error(R.color.transparent).into(bgImg);
            } else
                bgImg.setVisibility(View.GONE);
            // The title text comes from data[2], and the subtitle view is hidden because this
            // length carries no subtitle.
            title.setText(data[2]);
            subtitle.setVisibility(View.GONE);
        } else if (len == 4) {
            pageTitle = data[0];
            layout.setVisibility(View.VISIBLE);
            collapsingBgImg.setVisibility(View.GONE);
            if (data[1] != null) {
                Glide.with(mAct).load(data[1]).placeholder(R.color.transparent).error(R.color.transparent).into(bgImg);
            } else
                bgImg.setVisibility(View.GONE);
            title.setText(data[2]);
            subtitle.setText(data[3]);
        } else {
            // Example: trait 3 gives GET_TRAIT[3] followed by " Personality Type"; an index
            // outside 0..15 gives a single-space title.
            pageTitle = (trait >= 0 && trait < 16) ? Trait.GET_TRAIT[trait] + " Personality Type" : " ";
            layout.setVisibility(View.GONE);
            collapsingBgImg.setVisibility(View.GONE);
        }

        // Paths containing "/feed" skip the ToolKit toolbar setup, but the app bar title is
        // applied in every case.
        if (!mNavigate.contains("/feed"))
            ToolKit.setUpToolbar(ll, mAct);
        ToolKit.setUpAppbar(ll, pageTitle);
    }

    /**
     * May run more than once, because the no-internet retry calls it again with the same
     * arguments.
     */
    private void initFirebaseUI(final String mNavigate, final int trait, final int mSpacing) {
        final FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The collection path is fixed, so mNavigate does not change which documents load.
        // Descending timestamp order puts the newest first.
        final Query query = db.collection("feeds").document("articles").collection("items").orderBy("timestamp", Query.Direction.DESCENDING);
        // One span turns the staggered grid into a vertical list, and GAP_HANDLING_NONE keeps it
        // from moving items to fill gaps.
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // Skips adding the spacing decoration on a retry, since a second decoration would add its
        // offsets again.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new SpacingItemDecoration(1, Helper.dpToPx(mAct, mSpacing), true));

        // With a lifecycle owner, FirebaseUI starts and stops listening with the fragment view's
        // lifecycle; only the adapter that a retry replaces is stopped by hand.
        final FirestoreRecyclerOptions<LayoutDataItems> options = new FirestoreRecyclerOptions.Builder<LayoutDataItems>().setQuery(query, LayoutDataItems.class).setLifecycleOwner(getViewLifecycleOwner()).build();
        // Before replacing the adapter, the old one is unhooked from the lifecycle and its
        // snapshot listener is stopped, so it no longer pushes updates into the recycler view.
        if (mFirestoreAdapter != null) {
            getViewLifecycleOwner().getLifecycle().removeObserver(mFirestoreAdapter);
            mFirestoreAdapter.stopListening();
        }
        mFirestoreAdapter = new FirestoreAdapter(options, ll) {

            @Override
            public void onDataChanged() {
                super.onDataChanged();
                Log.d(TAG, "Get item count: " + getItemCount());
                // An empty result is treated as a failure: with a connection the error panel is
                // shown, and without one the no-internet panel with its retry button; any items
                // reveal the list.
                if (getItemCount() == 0) {
                    if (Helper.hasInternet(mAct))
                        showErrorState();
                    else
                        showNoInternet(mNavigate, trait, mSpacing);
                } else
                    stopLoading();
            }
        };
        recyclerView.setAdapter(mFirestoreAdapter);

        // Banner ads are requested on every call, including retries.
        AdsUtils.showBannerAds(mAct);
    }

    /**
     * Shows the error panel and sets only its subtitle; the title keeps the text already in the
     * layout.
     */
    private void showErrorState() {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.VISIBLE);
        AppCompatTextView subtitle = ll.findViewById(R.id.fragment_empty_state_subtitle);
        subtitle.setText(R.string.msg_no_records_subtitle_old_app);
    }

    private void showErrorState(String err) {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.VISIBLE);
        AppCompatTextView title = ll.findViewById(R.id.fragment_empty_state_title);
        title.setText(R.string.msg_unable_fetch_records);
        AppCompatTextView subtitle = ll.findViewById(R.id.fragment_empty_state_subtitle);
        subtitle.setText(R.string.msg_went_wrong);
    }

    private void showNoInternet(final String mNavigate, final int trait, final int spacing) {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.VISIBLE);
        layout_error_state.setVisibility(View.GONE);
        // The listener is replaced on each call, so the retry always uses the latest arguments.
        // The adapter is rebuilt only if a connection is found; otherwise a short toast is shown.
        ll.findViewById(R.id.fragment_no_internet_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Helper.hasInternet(view.getContext())) {
                    initFirebaseUI(mNavigate, trait, spacing);
                } else
                    Toast.makeText(mAct, R.string.msg_no_internet_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Public no-argument constructor so that the framework can recreate the fragment; arguments
     * are passed in through the factories below.
     */
    public FireStoreFragment() {
    }

    /**
     * Sets no arguments, so onActivityCreated goes straight to the error panel.
     */
    public static FireStoreFragment newInstance() {
        return new FireStoreFragment();
    }

    /**
     * Trait 0 with null data makes setUpToolbar use the trait-based title for index 0.
     */
    public static FireStoreFragment newInstance(String mNavigate) {
        FireStoreFragment fragment = new FireStoreFragment();
        Bundle args = new Bundle();
        args.putInt(PERSONALITY_TRAIT, 0);
        args.putString(FRAGMENT_NAVIGATE, mNavigate);
        args.putStringArray(FRAGMENT_DATA, null);
        args.putInt(FRAGMENT_SPACING, 12);
        fragment.setArguments(args);
        return fragment;
    }

    public static FireStoreFragment newInstance(String mNavigate, int mTrait) {
        FireStoreFragment fragment = new FireStoreFragment();
        Bundle args = new Bundle();
        args.putInt(PERSONALITY_TRAIT, mTrait);
        args.putString(FRAGMENT_NAVIGATE, mNavigate);
        args.putStringArray(FRAGMENT_DATA, null);
        args.putInt(FRAGMENT_SPACING, 12);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Default 12 dp spacing; the header layout is chosen by the length of mData.
     */
    public static FireStoreFragment newInstance(int mTrait, String mNavigate, String[] mData) {
        FireStoreFragment fragment = new FireStoreFragment();
        Bundle args = new Bundle();
        args.putInt(PERSONALITY_TRAIT, mTrait);
        args.putString(FRAGMENT_NAVIGATE, mNavigate);
        args.putStringArray(FRAGMENT_DATA, mData);
        args.putInt(FRAGMENT_SPACING, 12);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Trait is fixed at 0, so the trait-based title is used only when mData's length is not 1 to
     * 4.
     */
    public static FireStoreFragment newInstance(String mNavigate, String[] mData, int mSpacing) {
        FireStoreFragment fragment = new FireStoreFragment();
        Bundle args = new Bundle();
        args.putInt(PERSONALITY_TRAIT, 0);
        args.putString(FRAGMENT_NAVIGATE, mNavigate);
        args.putStringArray(FRAGMENT_DATA, mData);
        args.putInt(FRAGMENT_SPACING, mSpacing);
        fragment.setArguments(args);
        return fragment;
    }
}
