/*
 * Shows a description list for one trait, read from a Firebase Realtime Database path that
 * FetchUrl builds from a parent path and a trait index. onViewCreated finds the loading, error,
 * no-internet and list views and starts in the loading state. onActivityCreated checks the
 * arguments and either shows the error state or calls initRecyclerView. When data arrives, the
 * adaptor's onDataChanged picks the final state: the list if there are items, otherwise the error
 * or no-internet view depending on Helper.hasInternet. Each of the four state methods sets all
 * four views, so the last one to run decides what is visible.
 */
package com.meldenex.personalitytraittest.fragments.firebase;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.adaptors.FirebaseAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.ui.SpacingItemDecoration;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseTraitDescFrag extends Fragment {

    private static final String TAG = "TraitDescFragment";

    private FragmentActivity mAct;
    private String mNavigate;

    private RecyclerView recyclerView;
    /**
     * Kept as a field, although it is only used while initRecyclerView sets up the list.
     */
    private StaggeredGridLayoutManager layoutManager;

    private CoordinatorLayout cl;

    private DatabaseReference mDatabaseRef;
    /**
     * Toggled together by the four state methods, so each method must set all of them.
     */
    private View layout_error_state, layout_no_internet,loading_layout;

    //override methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_firebase_empty_states, container, false);
        return cl;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
        layout_no_internet = cl.findViewById(R.id.layout_no_internet);
        layout_error_state = cl.findViewById(R.id.layout_error_state);
        loading_layout = cl.findViewById(R.id.loading_layout);
        recyclerView = cl.findViewById(R.id.recyclerView);
        startLoading();

    }

    /**
     * Unlike the other states, loading leaves the list visible beneath the spinner.
     */
    private void startLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.GONE);
    }

    private void stopLoading() {
        loading_layout.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showErrorState() {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.VISIBLE);
    }

    private void showNoInternet() {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.VISIBLE);
        layout_error_state.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assigns mAct inside the call, so it is set before initRecyclerView uses it.
        UiKit.setStatusBarColor(mAct = getActivity());

        if (getArguments() != null) {

            int mTrait = getArguments().getInt(Trait.PERSONALITY_TRAIT);
            String mParent = getArguments().getString(HomeActivity.FRAGMENT_NAVIGATE);

            // Only trait indices 0 to 15 with a non-null parent path go on. For example, index 16
            // or a missing parent shows the error state. A missing trait key reads as 0 and is
            // accepted.
            if(mTrait<0||mTrait>15||mParent==null){
                showErrorState();
            }else{
                mNavigate = FetchUrl.GET_NAVIGATION_PATH(mParent,mTrait);
                initRecyclerView();
            }

        }else{
            showErrorState();
        }
    }

    private void initRecyclerView() {

        // FetchUrl reports an unusable combination as the string "invalid"; that case skips
        // Firebase and shows the error state.
        if(!mNavigate.equals("invalid")){
            mDatabaseRef = FirebaseDatabase.getInstance("https://quiz-store.example/").getReferenceFromUrl("https://quiz-store.example/" + mNavigate);

            // Unlike the tab fragment, this list does not declare a fixed size, so RecyclerView
            // re-measures itself when adapter contents change.
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(true);

            if (mAct.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                // This gap strategy lets the manager move items between columns to close gaps left
                // by uneven heights; spacing is 12dp in both orientations, and the span count
                // passed to SpacingItemDecoration matches the manager's.
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new SpacingItemDecoration(1, Helper.dpToPx(mAct, 12), true));
            } else {
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new SpacingItemDecoration(2, Helper.dpToPx(mAct, 12), true));
            }

            FirebaseRecyclerOptions<LayoutDataItems> options =
                    new FirebaseRecyclerOptions.Builder<LayoutDataItems>()
                            .setQuery(mDatabaseRef, LayoutDataItems.class)
                            .setLifecycleOwner(getViewLifecycleOwner())
                            .build();

            FirebaseAdaptor mFirebaseAdapter = new FirebaseAdaptor(options, cl) {
                @Override
                public void onDataChanged() {
                    super.onDataChanged();
                    Log.d(TAG, "Get item count: " + getItemCount());
                    // An empty result counts as a failure: with a connection it shows the error
                    // view, without one the no-internet view. For example, 0 items while offline
                    // calls showNoInternet, while 3 items calls stopLoading.
                    if (getItemCount() == 0) {
                        if (Helper.hasInternet(mAct)) {
                            showErrorState();
                        } else {
                            showNoInternet();
                        }
                    } else {
                        stopLoading();
                    }
                }
            };

            recyclerView.setAdapter(mFirebaseAdapter);
        }else{
            Log.d(TAG,"Invalid response from FetchUrl Class");
            showErrorState();
        }

        // Runs for both valid and invalid paths; if the banner call throws, the activity's back
        // handling runs.
        try {

            AdsUtils.showBannerAds(mAct);

        } catch (Exception e) {
            mAct.onBackPressed();
        }
    }

    //static factory methods

    public static FirebaseTraitDescFrag newInstance(int position, String mNav) {
        // Stores the trait index and the parent path under the keys onActivityCreated reads; the
        // range check happens there, not here.
        FirebaseTraitDescFrag fragment = new FirebaseTraitDescFrag();

        Bundle args = new Bundle();
        args.putInt(Trait.PERSONALITY_TRAIT, position);
        args.putString(HomeActivity.FRAGMENT_NAVIGATE, mNav);

        fragment.setArguments(args);
        return fragment;
    }
}
