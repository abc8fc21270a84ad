/*
 * Lists the signed-in user's records from the Firestore collection tests/{uid}/records, newest
 * first, through a FirestoreAdapter. onViewCreated binds the state views and shows loading.
 * onActivityCreated checks for a current user and builds the query and adapter. The adapter's
 * onDataChanged then picks between the list, an empty-records error and a no-internet layout. The
 * no-internet retry button restarts the existing adapter's listening, or builds the adapter if
 * none exists yet.
 */
package com.meldenex.personalitytraittest.fragments.firebase;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.adaptors.FirestoreAdapter;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ui.EqualSpacingItemDecoration;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

public class NewTestRecordFragment extends Fragment {

    private static final String TAG = "NewTestRecordFragment";
    private CoordinatorLayout ll;
    private FragmentActivity mAct;
    private RecyclerView recyclerView;
    private String mNavigate;
    private View loading_layout, layout_error_state, layout_no_internet;
    /**
     * Null until initFirebaseUI builds it; the retry handler checks this to decide between
     * restarting and building.
     */
    private FirestoreAdapter mFirestoreAdapter;
    /**
     * Captured in onActivityCreated; the retry handler reuses its uid.
     */
    private FirebaseUser user;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ll = (CoordinatorLayout) inflater.inflate(R.layout.fragment_recyclerview_card, container, false);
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser(); //Checking current User Credentials. We don't need to proceed if there is no currentUser

        if (user != null) {
            initFirebaseUI(user.getUid());
        } else {
            // No signed-in user: the generic error title and message are shown instead of a query.
            showErrorState("error");
        }
    }

    private void initFirebaseUI(String uid) {
        if (uid != null) {
            //"tests/{uid}/records/"
            Query query = FirebaseFirestore.getInstance()
                    .collection("tests").document(uid).collection("records")
                    .orderBy("timestamp", Query.Direction.DESCENDING);

            // Passes LinearLayoutManager.VERTICAL as the orientation; it has the same value as
            // StaggeredGridLayoutManager.VERTICAL.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, LinearLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(true);

            // A spacing of 0 dp converts to 0 pixels, so this decoration adds no gap.
            recyclerView.addItemDecoration(new EqualSpacingItemDecoration(Helper.dpToPx(mAct, 0), EqualSpacingItemDecoration.VERTICAL));

            FirestoreRecyclerOptions<LayoutDataItems> options = new FirestoreRecyclerOptions.Builder<LayoutDataItems>()
                    .setQuery(query, LayoutDataItems.class)
                    .setLifecycleOwner(getViewLifecycleOwner())
                    .build();
            mFirestoreAdapter = new FirestoreAdapter(options, ll) {
                @Override
                public void onDataChanged() {
                    // Runs the base handling first, then chooses the visible layout from the item
                    // count.
                    super.onDataChanged();
                    Log.d(TAG, "Get item count: " + getItemCount());

                    // No records: the empty-records error shows when online, the no-internet
                    // layout when not.
                    if (getItemCount() == 0) {
                        //Show Error State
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
            recyclerView.setAdapter(mFirestoreAdapter);
        } else {
            showErrorState("error");
        }
    }

    /**
     * Show Error State
     * */
    private void showErrorState() {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.VISIBLE);

        AppCompatTextView title = ll.findViewById(R.id.fragment_empty_state_subtitle);
        title.setText(R.string.msg_no_records_subtitle_old_app);
    }

    /**
     * Show Error State
     * */
    private void showErrorState(String value) {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.VISIBLE);

        AppCompatTextView title = ll.findViewById(R.id.fragment_empty_state_title);
        title.setText(R.string.msg_unable_fetch_records);

        AppCompatTextView message = ll.findViewById(R.id.fragment_empty_state_subtitle);
        message.setText(R.string.msg_went_wrong);
    }

    /**
     * Show No Internet layout with a retry button
     * */
    private void showNoInternet() {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.VISIBLE);
        layout_error_state.setVisibility(View.GONE);

        ll.findViewById(R.id.fragment_no_internet_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Helper.hasInternet(v.getContext())) {
                    //Try again if internet is available
                    if (mFirestoreAdapter != null) {
                        // Stopping and then starting again re-runs the query, and onDataChanged
                        // picks the layout again.
                        mFirestoreAdapter.stopListening();
                        mFirestoreAdapter.startListening();
                    } else {
                        // Reached only if the adapter was never built; it uses the uid captured in
                        // onActivityCreated.
                        initFirebaseUI(user.getUid());
                    }
                } else {
                    Toast.makeText(mAct, R.string.msg_no_internet_connection, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @NonNull
    public static NewTestRecordFragment newInstance() {
        return new NewTestRecordFragment();
    }
}
