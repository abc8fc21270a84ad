/*
 * Fills a nested vertical list from a Firebase Realtime Database node that the bound item selects.
 * bindViewHolder reads the item's navigate path. When that path is present, initFirebaseUI points
 * a query at that child of the fixed database root. It sets up a one-column staggered layout with
 * spacing, builds a FirebaseAdaptor tied to the screen's lifecycle, and swaps it in for any
 * previous adapter. The list becomes visible once data arrives, and a null path hides it.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.adaptors.FirebaseAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ui.SpacesItemDecoration;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class VerticalRecyclerView extends BaseRecyclerViewHolder {

    private static final String TAG = "VerticalRecyclerView";
    private final View mView;
    private final Context mContext;
    private final RecyclerView recyclerView;


    public VerticalRecyclerView(View itemView) {
        super(itemView);

        this.mView = itemView;
        this.mContext = itemView.getContext();
        this.recyclerView = itemView.findViewById(R.id.recyclerView);

    }

    @Override
    public void bindViewHolder(LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        int mTrait = items.getTrait();
        int mNum = items.getNum();
        String mNavigate = items.getNavigate();

        // With no path there is nothing to query, so the list is collapsed.
        if (mNavigate != null) {
            initFirebaseUI(mNavigate);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void initFirebaseUI(String mNavigate) {

        String baseDatabaseURL = "https://app-database.example/";
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance(baseDatabaseURL);

        // The path is appended to the root URL, so a navigate value of "traits" gives the root URL
        // followed by "traits".
        String nodeURL = baseDatabaseURL + mNavigate;
        DatabaseReference databaseReference = firebaseDatabase.getReferenceFromUrl(nodeURL);


        // One span makes the staggered grid a single vertical column, and GAP_HANDLING_NONE keeps
        // it from moving items to fill gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Holders are rebound when recycled, so this check stops one more spacing decoration from
        // being added on each bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(Helper.dpToPx(mContext, 12)));
        }

        // The context must be a LifecycleOwner, such as an activity, or the cast throws. The
        // adapter then starts and stops listening along with that lifecycle.
        FirebaseRecyclerOptions<LayoutDataItems> options = new FirebaseRecyclerOptions.Builder<LayoutDataItems>()
                .setQuery(databaseReference, LayoutDataItems.class)
                .setLifecycleOwner((LifecycleOwner) mContext)
                .build();

        FirebaseAdaptor firebaseRecyclerAdapter = new FirebaseAdaptor(options, mView) {

            @Override
            public void onDataChanged() {
                super.onDataChanged();

                Log.d(TAG, "Get item count: " + getItemCount());

                // Visibility is restored only after data arrives, which also undoes a GONE left by
                // an earlier bind that had no path.
                VerticalRecyclerView.this.recyclerView.setVisibility(View.VISIBLE);

            }

            @Override
            public boolean onFailedToRecycleView(BaseRecyclerViewHolder holder) {
                Log.d(TAG, "Failed on recycle ");
                return super.onFailedToRecycleView(holder);
            }
        };

        // The old adapter is still registered with the lifecycle and listening to its query.
        // Removing it and stopping it first keeps a recycled holder from holding listeners for
        // nodes it no longer shows.
        RecyclerView.Adapter oldAdapter = recyclerView.getAdapter();
        if (oldAdapter instanceof FirebaseAdaptor) {
            ((LifecycleOwner) mContext).getLifecycle().removeObserver((FirebaseAdaptor) oldAdapter);
            ((FirebaseAdaptor) oldAdapter).stopListening();
        }
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }
}
