/*
 * Shows a full-page list of items read from a Firebase Realtime Database path, under a collapsing
 * app bar whose header depends on how many strings the caller passes. A caller builds the fragment
 * with newInstance, which packs the arguments. onCreateView inflates the layout and records
 * whether nobody is signed in. onViewCreated finds the state views and shows loading.
 * onActivityCreated then checks the trait and navigation key, configures the header, resolves the
 * database path through FetchUrl and attaches a FirebaseUI adapter. That adapter's onDataChanged
 * switches between the list, error and no-internet layouts. When the app bar fully collapses for a
 * signed-out user, a non-cancelable login bottom sheet appears, once per view creation.
 */
package com.meldenex.personalitytraittest.fragments.firebase;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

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
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.activities.LoginActivity;
import com.meldenex.personalitytraittest.adaptors.FirebaseAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.FetchUrl;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Its handleBackPress override returns false on every call, so the fragment does no back handling
 * of its own.
 */
public class FullPageDetailFragment extends Fragment implements BackPressFragment {
    private static final String TAG = "FullPageDetailFragment";
    private DatabaseReference mDatabaseRef;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private BottomSheetBehavior mBehavior;
    private BottomSheetDialog mBottomSheetDialog;
    private View bottom_sheet, layout_error_state, layout_no_internet, loading_layout;
    private CoordinatorLayout cl;
    private RecyclerView recyclerView;
    private FragmentActivity mAct;
    /**
     * True when no user was signed in at view creation; showBottomLoginDialog clears it so later
     * collapses do not reopen the sheet.
     */
    private boolean loginDialog = false;
    /**
     * Database path produced by FetchUrl; initRecyclerView treats the exact string "invalid" as a
     * failed lookup and shows the error state instead.
     */
    private String mFinalNavigate;
    /**
     * Item spacing in dp from the arguments; converted to pixels only when the item decoration is
     * built.
     */
    private int mSpacing = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept as the root for every later findViewById, so those lookups work only after this
        // inflation.
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_full_page, container, false);
        // Read once per view creation, so signing in elsewhere is not noticed until the view is
        // rebuilt.
        loginDialog = FirebaseAuth.getInstance().getCurrentUser() == null; //Checking current User Credentials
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
        appBarLayout = cl.findViewById(R.id.app_bar_layout);

        // Loading stays visible until the adapter reports its first data change or an argument
        // check fails.
        startLoading();
    }

    /**
     * Leaves the app bar untouched, unlike the error and no-internet states which hide it.
     */
    private void startLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        layout_no_internet.setVisibility(View.GONE);
        layout_error_state.setVisibility(View.GONE);
    }

    /**
     * Also re-shows the app bar, which showErrorState and showNoInternet hide.
     */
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

    /**
     * Runs after onViewCreated, so the state views are already bound. mAct is assigned here and
     * used by the toolbar, adapter, ads and dialogs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();

        // update toolbar color
        UiKit.setStatusBarColor(mAct, Color.TRANSPARENT);

        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing trait passes the range
            // check below as trait 0.
            int personality_trait = getArguments().getInt(Trait.PERSONALITY_TRAIT);
            String mNavigate = getArguments().getString(HomeActivity.FRAGMENT_NAVIGATE);
            String[] mData = getArguments().getStringArray(HomeActivity.FRAGMENT_DATA);
            mSpacing = getArguments().getInt(HomeActivity.FRAGMENT_SPACING);

            // Only traits 0 through 15 with a non-null navigation key continue. That bound keeps
            // the fallback title's Trait.GET_TRAIT[trait] lookup in setUpToolbar within the range
            // checked here.
            if (personality_trait >= 0 && personality_trait < 16 && mNavigate != null) {
                setUpToolbar(mAct, personality_trait, mNavigate, mData);
                // Resolved after the header is set up and before initRecyclerView, which reads
                // this field.
                mFinalNavigate = FetchUrl.GET_NAVIGATION_PATH(mNavigate, personality_trait);
                initRecyclerView();
            } else {
                showErrorState();
            }
        } else {
            showErrorState();
        }
    }

    /**
     * Chooses the header from mData's length. One entry is a title only. Two add a collapsing
     * background image URL. Three show the trait header with image and title. Four add a subtitle.
     * For example, {"Title", url} shows the collapsing image and hides the trait header. Null or
     * any other length falls back to a trait-based title.
     */
    private void setUpToolbar(FragmentActivity mAct, final int trait, String mNavigate, String[] mData) {
        ConstraintLayout toolbar_trait_layout = cl.findViewById(R.id.toolbar_trait_desc);
        AppCompatImageView toolbar_collapsing_bgimage = cl.findViewById(R.id.toolbar_collapsing_bgimg);
        AppCompatImageView toolbar_bgimage = cl.findViewById(R.id.toolbar_bgimg);
        AppCompatTextView toolbar_title = cl.findViewById(R.id.toolbar_title);
        AppCompatTextView toolbar_subtitle = cl.findViewById(R.id.toolbar_subtitle);

        ToolKit.setUpToolbar(cl, mAct);

        int len = 0;
        // A null array counts as length 0 and so takes the fallback branch.
        if (mData != null) len = mData.length;

        if (len == 1) {
            final String appbar_title = mData[0];
            toolbar_trait_layout.setVisibility(View.GONE);
            toolbar_collapsing_bgimage.setVisibility(View.GONE);
            setUpAppBar(appbar_title, trait, mNavigate, mData);
        } else if (len == 2) {
            final String appbar_title = mData[0];
            toolbar_trait_layout.setVisibility(View.GONE);
            toolbar_collapsing_bgimage.setVisibility(View.VISIBLE);
            // The placeholder colour shows while the image loads; on failure the view is filled
            // with transparent.
            Glide.with(mAct)
                    .load(mData[1])
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.transparent)
                    .into(toolbar_collapsing_bgimage);
            setUpAppBar(appbar_title, trait, mNavigate, mData);
        } else if (len == 3) {
            final String appbar_title = mData[0];
            toolbar_trait_layout.setVisibility(View.VISIBLE);
            toolbar_collapsing_bgimage.setVisibility(View.GONE);

            Glide.with(mAct)
                    .load(mData[1])
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.transparent)
                    .into(toolbar_bgimage);

            toolbar_title.setText(mData[2]);
            // With three entries there is no subtitle text, so the view is hidden rather than left
            // with layout text.
            toolbar_subtitle.setVisibility(View.GONE);
            setUpAppBar(appbar_title, trait, mNavigate, mData);
        } else if (len == 4) {
            final String appbar_title = mData[0];
            toolbar_trait_layout.setVisibility(View.VISIBLE);
            toolbar_collapsing_bgimage.setVisibility(View.GONE);

            Glide.with(mAct)
                    .load(mData[1])
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.transparent)
                    .into(toolbar_bgimage);

            toolbar_title.setText(mData[2]);
            toolbar_subtitle.setText(mData[3]);
            setUpAppBar(appbar_title, trait, mNavigate, mData);
        } else {
            // Uses the two-argument setUpAppBar, so the login intent for this case carries no
            // FRAGMENT_DATA extra.
            final String appbar_title = Trait.GET_TRAIT[trait] + " Personality Type";
            toolbar_trait_layout.setVisibility(View.GONE);
            toolbar_collapsing_bgimage.setVisibility(View.GONE);
            setUpAppBar(appbar_title, trait, mNavigate);
        }
    }

    /**
     * Registers a listener that shows the title only when the app bar is fully collapsed.
     * verticalOffset runs from 0 when expanded down to minus the total scroll range when
     * collapsed. With a range of 300, an offset of -300 gives a sum of 0, and the collapsed branch
     * runs.
     */
    private void setUpAppBar(final String appbar_title, final int trait, final String mNavigate, final String[] mData) {
        collapsingToolbar= cl.findViewById(R.id.toolbar_collapsing_layout);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            // -1 marks the range as not yet read; it is fetched lazily on the first offset event,
            // then cached.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Collapsed branch; it may also open the login sheet if loginDialog is still set.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(appbar_title);

                    isShow = true;
                    if (loginDialog) {
                        //Bottom sheet dialog for Login
                        showBottomLoginDialog(trait, mNavigate, mData);
                    }
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    /**
     * Same collapse handling as the four-argument overload, but without mData, so the login intent
     * omits the data extra.
     */
    private void setUpAppBar(final String appbar_title, final int trait, final String mNavigate) {
        collapsingToolbar = cl.findViewById(R.id.toolbar_collapsing_layout);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(appbar_title);

                    isShow = true;
                    if (loginDialog) {
                        //Bottom sheet dialog if credentials are null
                        showBottomLoginDialog(trait, mNavigate);
                    }
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    /**
     * Sets up the recycler view with the Firebase adapter for the navigation path
     * */
    private void initRecyclerView() {
        // An "invalid" path skips the adapter setup, but the banner ad block below still runs.
        if (!mFinalNavigate.equals("invalid")) {
            // The reference is the database root joined with mFinalNavigate.
            mDatabaseRef = FirebaseDatabase.getInstance("https://realtime-db.example/").getReferenceFromUrl("https://realtime-db.example/" + mFinalNavigate);
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(true);
            // A single-column vertical staggered grid. GAP_HANDLING_NONE stops the manager from
            // moving items to fill gaps.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);

            // Spacing is converted from dp to pixels for the decoration. With mSpacing 0 the
            // decoration gets 0 pixels.
            recyclerView.addItemDecoration(new SpacingItemDecoration(1, Helper.dpToPx(mAct, mSpacing), true));

            FirebaseRecyclerOptions<LayoutDataItems> options = new FirebaseRecyclerOptions.Builder<LayoutDataItems>()
                    .setQuery(mDatabaseRef, LayoutDataItems.class)
                    .setLifecycleOwner(getViewLifecycleOwner())
                    .build();
            FirebaseAdaptor adapter = new FirebaseAdaptor(options, cl) {
                /**
                 * If No data is available, show error state for that page
                 * */
                @Override
                public void onDataChanged() {
                    Log.d(TAG, "Get item count: " + getItemCount());

                    // An empty result is reported as no internet when Helper.hasInternet is false,
                    // otherwise as the error state. Any rows move the screen from loading to the
                    // list.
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
                    // Call the super method of the adapter
                    super.onDataChanged();
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            Log.d(TAG, "Invalid response from FetchUrl Class");
            showErrorState();
        }

        // load Banner Ad
        try {
            // If showing the banner throws, the activity's back press is triggered and the screen
            // is left.
            AdsUtils.showBannerAds(mAct);
        } catch (Exception e) {
            mAct.onBackPressed();
        }
    }

    @NonNull
    public static FullPageDetailFragment newInstance(int personality_trait, String mNavigate, String[] mData, int ItemSpacing) {
        FullPageDetailFragment fragment = new FullPageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Trait.PERSONALITY_TRAIT, personality_trait);
        bundle.putString(HomeActivity.FRAGMENT_NAVIGATE, mNavigate);
        bundle.putStringArray(HomeActivity.FRAGMENT_DATA, mData);
        bundle.putInt(HomeActivity.FRAGMENT_SPACING, ItemSpacing);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    public static FullPageDetailFragment newInstance(String mNavigate, String[] mData, int ItemSpacing) {
        FullPageDetailFragment fragment = new FullPageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Trait.PERSONALITY_TRAIT, 0);
        bundle.putString(HomeActivity.FRAGMENT_NAVIGATE, mNavigate);
        bundle.putStringArray(HomeActivity.FRAGMENT_DATA, mData);
        bundle.putInt(HomeActivity.FRAGMENT_SPACING, ItemSpacing);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    /**
     * Bottom dialog to ask User for login, login button will launch LoginActivity
     * @param trait numerical trait of test
     * @param mNavigate Path of firebase database
     * @param mData For generally outside data
     * */
    private void showBottomLoginDialog(final int trait, final String mNavigate, final String[] mData) {
        loginDialog = false;
        // get the bottom sheet view
        bottom_sheet = mAct.findViewById(R.id.bottom_sheet);
        mBehavior = BottomSheetBehavior.from(bottom_sheet);

        // Collapses the activity's own bottom sheet if it is expanded, before the login dialog is
        // shown.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // init the bottom sheet view
        View view = getLayoutInflater().inflate(R.layout.bottom_fragment_login_dialog, null);
        view.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also runs the dismiss listener, which nulls mBottomSheetDialog.
                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(mAct, LoginActivity.class);
                intent.putExtra(HomeActivity.FRAGMENT_NAVIGATE, mNavigate);
                intent.putExtra(HomeActivity.FRAGMENT_DATA, mData);
                intent.putExtra(Trait.PERSONALITY_TRAIT, trait);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(mAct, LoginActivity.class);
                intent.putExtra(HomeActivity.FRAGMENT_NAVIGATE, mNavigate);
                intent.putExtra(HomeActivity.FRAGMENT_DATA, mData);
                intent.putExtra(Trait.PERSONALITY_TRAIT, trait);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                // Closing without logging in also navigates back, so the signed-out user leaves
                // this page.
                mAct.onBackPressed();
            }
        });

        // The click handlers read this field at click time, so it must be assigned before the
        // dialog is shown.
        mBottomSheetDialog = new BottomSheetDialog(mAct);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // show the bottom sheet dialog
        mBottomSheetDialog.show();
        // Set after show; from then on the back key and outside touches do not dismiss the sheet,
        // so only its buttons close it.
        mBottomSheetDialog.setCancelable(false);

        // set callback for bottom sheet events
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Drops the reference once dismissed; a new dialog is built on the next call.
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Bottom dialog to ask User for login, login button will launch LoginActivity
     * @param mNavigate Path of firebase database
     * @param trait numerical trait of test
     * */
    private void showBottomLoginDialog(final int trait, final String mNavigate) {
        loginDialog = false;
        // get the bottom sheet view
        bottom_sheet = mAct.findViewById(R.id.bottom_sheet);
        mBehavior = BottomSheetBehavior.from(bottom_sheet);

        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // init the bottom sheet view
        View view = getLayoutInflater().inflate(R.layout.bottom_fragment_login_dialog, null);
        view.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(mAct, LoginActivity.class);
                intent.putExtra(HomeActivity.FRAGMENT_NAVIGATE, mNavigate);
                intent.putExtra(Trait.PERSONALITY_TRAIT, trait);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(mAct, LoginActivity.class);
                intent.putExtra(HomeActivity.FRAGMENT_NAVIGATE, mNavigate);
                intent.putExtra(Trait.PERSONALITY_TRAIT, trait);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                mAct.onBackPressed();
            }
        });

        mBottomSheetDialog = new BottomSheetDialog(mAct);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // show the bottom sheet dialog
        mBottomSheetDialog.show();
        mBottomSheetDialog.setCancelable(false);

        // set callback for bottom sheet events
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }
}
