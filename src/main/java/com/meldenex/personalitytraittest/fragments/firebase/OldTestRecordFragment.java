/*
 * Shows the records stored under one database path as a single-column list backed by a live
 * database query, switching among four panes: loading, list, no-internet and error. The path
 * arrives as the first element of a one-string array in the arguments, which is how newInstance
 * stores it. Once the activity exists, initFirebaseUI builds the query and an adapter whose
 * onDataChanged picks the pane. An empty result shows the error pane with a no-records subtitle
 * when online, or the no-internet pane when offline. The retry button reruns initFirebaseUI with
 * the stored path, replacing any earlier adapter first.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.adaptors.OldTestRecordAdaptor;
import com.meldenex.personalitytraittest.models.OldUserTestModel;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ui.EqualSpacingItemDecoration;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class OldTestRecordFragment extends Fragment {
    private static final String TAG = "OldTestRecordFrag";
    /**
     * Root view inflated in onCreateView; every later view lookup goes through it, so it must be
     * set before onViewCreated runs.
     */
    private CoordinatorLayout ll;
    private FragmentActivity mAct;
    private RecyclerView recyclerView;
    private View layout_no_internet;
    private View layout_error_state;
    private View loading_layout;
    /**
     * Database path read from the arguments, kept so the retry button can rebuild the query for
     * the same path.
     */
    private String mNavigate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; the cast requires the layout's root view to
        // be a CoordinatorLayout.
        return ll = (CoordinatorLayout) inflater.inflate(R.layout.fragment_recyclerview_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        layout_no_internet = ll.findViewById(R.id.layout_no_internet);
        layout_error_state = ll.findViewById(R.id.layout_error_state);
        loading_layout = ll.findViewById(R.id.loading_layout);
        recyclerView = ll.findViewById(R.id.recyclerView);
        // The loading pane stays up until the adapter's first onDataChanged, or until
        // onActivityCreated finds no arguments and shows the error pane instead.
        startLoading();
    }


    /**
     * Each of the state methods sets all four panes, so exactly one stays visible whatever the
     * previous state was.
     */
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
        mAct = getActivity();
        if (getArguments() != null) {
            // newInstance stores a one-element array under this key, so index 0 holds the path.
            String[] p = getArguments().getStringArray(HomeActivity.FRAGMENT_DATA);
            mNavigate = p[0];
            initFirebaseUI(mNavigate);
        } else {
            // Without arguments there is no path to query, so the generic error title and subtitle
            // are shown.
            showErrorState("error");
        }
    }

    private void initFirebaseUI(String mNavigate) {
        if (mNavigate != null) {
            // The path is joined onto the database URL to address the node whose children become
            // the list rows.
            DatabaseReference ref = FirebaseDatabase.getInstance("https://sample-records.example/")
                    .getReferenceFromUrl("https://sample-records.example/" + mNavigate);
            // One span with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, gives a
            // plain single-column list; GAP_HANDLING_NONE keeps items from being moved between
            // spans.
            StaggeredGridLayoutManager llm = new StaggeredGridLayoutManager(1, 1);
            llm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(llm);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(true);
            // The spacing is converted from 0 dp, so this decoration adds no gap between rows.
            recyclerView.addItemDecoration(new EqualSpacingItemDecoration(Helper.dpToPx(mAct, 0), EqualSpacingItemDecoration.VERTICAL));

            // Binding the options to the view lifecycle owner makes the adapter start listening
            // when the view starts and stop when it is destroyed, so no manual startListening call
            // is needed.
            FirebaseRecyclerOptions recyclerOptions = new FirebaseRecyclerOptions.Builder<OldUserTestModel>()
                    .setQuery(ref, OldUserTestModel.class).setLifecycleOwner(getViewLifecycleOwner()).build();

            OldTestRecordAdaptor recyclerViewAdapter = new OldTestRecordAdaptor(recyclerOptions, ll)
            {
                @Override
                public void onDataChanged() {
                    super.onDataChanged();
                    Log.d(TAG, "Get item count: " + getItemCount());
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
            // A retry calls this method again, so the previous adapter is removed from the
            // lifecycle and stopped before it is replaced, and its query stops feeding updates.
            if (recyclerView.getAdapter() instanceof FirebaseRecyclerAdapter) {
                FirebaseRecyclerAdapter oldAdapter = (FirebaseRecyclerAdapter) recyclerView.getAdapter();
                getViewLifecycleOwner().getLifecycle().removeObserver(oldAdapter);
                oldAdapter.stopListening();
            }
            recyclerView.setAdapter(recyclerViewAdapter);
        } else {
            // A null path, for example an arguments array whose first element is null, shows the
            // generic error.
            showErrorState("error");
        }

    }

    /**
     * Used when the query returns no rows while online. Only the subtitle is replaced, so the
     * layout's own title stays.
     */
    private void showErrorState() {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.VISIBLE);
        AppCompatTextView textView = ll.findViewById(R.id.fragment_empty_state_subtitle);
        textView.setText(R.string.msg_no_records_subtitle_old_app);
    }

    private void showNoInternet() {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        layout_no_internet.setVisibility(View.VISIBLE);
        layout_error_state.setVisibility(View.GONE);
        // The listener is set on every offline result; setOnClickListener replaces the previous
        // one, so handlers do not pile up.
        View btnRetry = ll.findViewById(R.id.fragment_no_internet_btn);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again when the button is tapped. If the device is still
                // offline, only a toast appears and the no-internet pane stays.
                if (Helper.hasInternet(v.getContext())) {
                    initFirebaseUI(mNavigate);
                } else {
                    Toast.makeText(mAct, R.string.msg_no_internet_connection, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Chosen when there is no path to query. Unlike the no-argument overload, it replaces both the
     * title and the subtitle with generic failure text.
     */
    private void showErrorState(String error) {
        loading_layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.VISIBLE);
        AppCompatTextView appCompatTextViewTitle = ll.findViewById(R.id.fragment_empty_state_title);
        appCompatTextViewTitle.setText(R.string.msg_unable_fetch_records);
        AppCompatTextView appCompatTextView = ll.findViewById(R.id.fragment_empty_state_subtitle);
        appCompatTextView.setText(R.string.msg_went_wrong);
    }

    /**
     * Wraps the path in a one-element array under HomeActivity.FRAGMENT_DATA, the format that
     * onActivityCreated reads back at index 0.
     */
    public static OldTestRecordFragment newInstance(String str) {
        OldTestRecordFragment hf = new OldTestRecordFragment();
        Bundle args = new Bundle();
        String[] p = new String[]{str};
        args.putStringArray(HomeActivity.FRAGMENT_DATA, p);
        hf.setArguments(args);
        return hf;
    }
}
