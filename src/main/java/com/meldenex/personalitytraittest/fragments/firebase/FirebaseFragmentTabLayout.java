/*
 * Shows a list of LayoutDataItems read live from a Firebase Realtime Database path, laid out in a
 * staggered grid. The factory methods pack the path and display options into arguments.
 * onViewCreated finds the loading view and the list and shows the spinner; onActivityCreated then
 * reads the arguments, and initFirebaseUI builds the database reference, layout manager and
 * FirebaseAdaptor. The adaptor's onDataChanged swaps the spinner for the list. Back presses scroll
 * to the top and may pop the back stack, and a rotation detaches and reattaches the fragment so
 * the grid is rebuilt.
 */
package com.meldenex.personalitytraittest.fragments.firebase;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.adaptors.FirebaseAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.ui.SpacesItemDecoration;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseFragmentTabLayout extends Fragment implements BackPressFragment {

    //Constants
    private static final String TAG = "FirebaseFragment";
    public static final String ARG_REVEAL_SETTINGS = "ARG_REVEAL_SETTINGS";
    public static final String PAGE_TITLE = "page_title";
    /**
     * GRID_SIZE and BACKGROUND_COLOR are argument keys, not values: the grid size is stored under
     * the key "2" and the background colour under the key "#000000".
     */
    public static final String GRID_SIZE = "2";
    public static final String BACKGROUND_COLOR = "#000000";

    //Private Member Variables

    private FragmentActivity mAct;
    private RecyclerView recyclerView;
    private CoordinatorLayout rootLayout;

    //Member status Variables

    private String mNavigate, mTitle, mBackground_color;
    /**
     * Holds the grid size from the arguments, or 1 when the GRID_SIZE key is absent.
     */
    private int mLayout;

    //Firebase Member Variables

    private FirebaseDatabase mFirebaseDB;
    private FirebaseAdaptor mFirebaseAdapter;
    private DatabaseReference mDatabaseRef;

    /**
     * Inflated root view; every view lookup goes through it, and it is also handed to the adaptor.
     */
    private CoordinatorLayout ll;

    private View loading_layout;

    //override methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the root in ll because onViewCreated looks up children on it rather than on its
        // view parameter.
        ll = (CoordinatorLayout) inflater.inflate(R.layout.fragment_firebase_tab_layout, container, false);
        return ll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
        loading_layout = ll.findViewById(R.id.loading_layout);
        recyclerView = ll.findViewById(R.id.recyclerView);
        // The spinner stays until the adaptor's onDataChanged calls stopLoading.
        startLoading();
    }

    /**
     * Only two states exist here, and each of startLoading and stopLoading shows exactly one of
     * the spinner and the list.
     */
    private void startLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void stopLoading() {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mAct must be set before initFirebaseUI runs, since that method uses it for resources, dp
        // conversion and ads.
        mAct = getActivity();
        if (getArguments() != null) {
            mNavigate = getArguments().getString(HomeActivity.FRAGMENT_NAVIGATE);
            mTitle = getArguments().getString(PAGE_TITLE);
            // Every factory stores GRID_SIZE (newInstance(String) stores 1), so the default of 1
            // only applies to arguments built elsewhere.
            mLayout = getArguments().getInt(GRID_SIZE, 1);
            // Reads the key "#000000", which the factories write as a literal with the same value,
            // so the colour round-trips; factories that omit it leave this null.
            mBackground_color = getArguments().getString(BACKGROUND_COLOR);
        }
        initFirebaseUI();
    }

    private void initFirebaseUI() {

        // The instance and the reference use the same fixed root URL, with mNavigate appended as
        // the child path; a null mNavigate is concatenated as the text null.
        mFirebaseDB = FirebaseDatabase.getInstance("https://quiz-store.example/");
        mDatabaseRef = mFirebaseDB.getReferenceFromUrl("https://quiz-store.example/" + mNavigate);

        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // relayout of itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);

        // The span count comes from the current orientation: one column with 12dp spacing in
        // portrait, two columns with 16dp in landscape; GAP_HANDLING_NONE leaves items in the span
        // where they were first placed.
        if (mAct.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpacesItemDecoration(Helper.dpToPx(mAct, 12)));

        } else {

            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpacesItemDecoration(Helper.dpToPx(mAct, 16)));

        }

        // The adapter starts and stops listening with the fragment view's lifecycle, not with the
        // activity's.
        FirebaseRecyclerOptions<LayoutDataItems> options =
                new FirebaseRecyclerOptions.Builder<LayoutDataItems>()
                        .setQuery(mDatabaseRef, LayoutDataItems.class)
                        .setLifecycleOwner(getViewLifecycleOwner())
                        .build();


        // Subclassed inline so that the arrival of data can end the loading state.
        mFirebaseAdapter = new FirebaseAdaptor(options, ll) {

            @Override
            public void onDataChanged() {
                super.onDataChanged();
                Log.d(TAG, "Get item count: " + getItemCount());
                // Runs after every batch of query results, including an empty one, so an empty
                // path ends with an empty list showing rather than the spinner.
                stopLoading();

            }

            @Override
            public boolean onFailedToRecycleView(BaseRecyclerViewHolder holder) {
                Log.d(TAG, "Failed on recycle ");
                // Logs the event, then keeps the adaptor's default answer.
                return super.onFailedToRecycleView(holder);
            }
        };

        recyclerView.setAdapter(mFirebaseAdapter);

        // The adaptor is already attached when this runs; if showing the banner throws, the
        // exception is swallowed and the activity's back handling runs instead.
        try {

            AdsUtils.showBannerAds(mAct);

        } catch (Exception e) {
            mAct.onBackPressed();
        }
    }

    //static factory methods

    public static FirebaseFragmentTabLayout newInstance(String navigate,
                                                        String title,
                                                        int mGridSize,
                                                        String background_color) {

        // All five factories store the navigation path and a grid size; they differ only in
        // whether a title and a background colour are added, and keys left out read back as null.
        FirebaseFragmentTabLayout fragment = new FirebaseFragmentTabLayout();
        Bundle args = new Bundle();
        args.putString(HomeActivity.FRAGMENT_NAVIGATE, navigate);
        args.putString(PAGE_TITLE, title);
        args.putInt(GRID_SIZE, mGridSize);
        // Uses a literal key equal to BACKGROUND_COLOR, which is the key onActivityCreated reads.
        args.putString("#000000", background_color);
        fragment.setArguments(args);
        return fragment;
    }

    public static FirebaseFragmentTabLayout newInstance(String navigate,
                                                        int mGridSize,
                                                        String background_color) {

        FirebaseFragmentTabLayout fragment = new FirebaseFragmentTabLayout();
        Bundle args = new Bundle();
        args.putString(HomeActivity.FRAGMENT_NAVIGATE, navigate);
        args.putInt(GRID_SIZE, mGridSize);
        args.putString("#000000", background_color);
        fragment.setArguments(args);
        return fragment;
    }

    public static FirebaseFragmentTabLayout newInstance(String navigate,
                                                        String title,
                                                        int mGridSize) {

        FirebaseFragmentTabLayout fragment = new FirebaseFragmentTabLayout();
        Bundle args = new Bundle();
        args.putString(HomeActivity.FRAGMENT_NAVIGATE, navigate);
        args.putString(PAGE_TITLE, title);
        args.putInt(GRID_SIZE, mGridSize);
        fragment.setArguments(args);
        return fragment;
    }

    public static FirebaseFragmentTabLayout newInstance(String navigate,
                                                        int mGridSize) {

        FirebaseFragmentTabLayout fragment = new FirebaseFragmentTabLayout();
        Bundle args = new Bundle();
        args.putString(HomeActivity.FRAGMENT_NAVIGATE, navigate);
        args.putInt(GRID_SIZE, mGridSize);
        fragment.setArguments(args);
        return fragment;
    }

    public static FirebaseFragmentTabLayout newInstance(String navigate) {

        FirebaseFragmentTabLayout fragment = new FirebaseFragmentTabLayout();
        Bundle args = new Bundle();
        args.putString(HomeActivity.FRAGMENT_NAVIGATE, navigate);
        // Stores 1 explicitly, which matches the default used by onActivityCreated.
        args.putInt(GRID_SIZE, 1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public boolean handleBackPress() {

        // Scrolls to the top on every back press, whether or not the press is consumed.
        recyclerView.smoothScrollToPosition(0);

        // With exactly one entry on the activity's stack, the press is left to the caller.
        // Otherwise, the fragment's own manager pops when it holds more than one entry. For
        // example, with two entries the top is popped and true is returned; with zero entries the
        // method returns false.
        if (mAct.getSupportFragmentManager().getBackStackEntryCount() == 1) {
            return false;
        } else {
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                getFragmentManager().popBackStack();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both orientations take the same path, and any other value does nothing. This callback
        // only fires for changes the activity declares it handles itself.
        switch (newConfig.orientation) {


            case Configuration.ORIENTATION_PORTRAIT:
            case Configuration.ORIENTATION_LANDSCAPE:

                // Rebuild the view so the grid matches the new orientation
                try {
                    FragmentTransaction ftr = getFragmentManager().beginTransaction();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On API 26 and later, disabling reordering keeps the detach and the
                        // attach as two executed steps instead of letting them cancel out.
                        ftr.setReorderingAllowed(false);
                    }
                    // Detaching destroys the view and attaching recreates it, so the view
                    // callbacks run again for the new orientation; any failure, such as a null
                    // fragment manager, is only printed.
                    ftr.detach(this).attach(this).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

}
