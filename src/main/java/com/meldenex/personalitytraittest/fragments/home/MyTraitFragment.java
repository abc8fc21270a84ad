/*
 * Shows the user's personality profile, or an empty state that invites them to take a test when
 * none has been recorded. updatePage reads the HAS_TEST_RECORDS flag from the shared-preferences
 * file and picks showTestProfile or showEmptyProfile. The test branch loads USER_TRAIT into the
 * trait field, and that value then selects the toolbar background image and the list data built by
 * DataGenerator. Toolbar icon taps arrive in onClick. Back press swaps the container to the home
 * fragment, and orientation changes rebuild the view by detaching and reattaching.
 */
package com.meldenex.personalitytraittest.fragments.home;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.adaptors.MainAdaptor;
import com.meldenex.personalitytraittest.tools.DataGenerator;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTraitFragment extends Fragment implements BackPressFragment, View.OnClickListener {
    private static final String TAG = "MyTraitFragment";

    private CoordinatorLayout cl;
    private View fragment_no_acccount;
    private FragmentActivity mAct;
    private MainAdaptor mAdapter;
    /**
     * Trait index read from preferences; stays 0 until showTestProfile has run.
     */
    private int trait;
    private AppBarLayout app_bar_layout;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_profile, container, false);
        recyclerView = cl.findViewById(R.id.recyclerView);
        app_bar_layout = cl.findViewById(R.id.app_bar_layout);
        fragment_no_acccount = cl.findViewById(R.id.fragment_no_test_records);
        return cl;
    }

    @SuppressWarnings ("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mAct must be set before updatePage, because every LocalDB read and every navigation call
        // below uses it.
        mAct = getActivity();
        UiKit.setStatusBarColor(mAct);
        ToolKit.setUpToolbar(cl, mAct);
        ToolKit.setUpAppbar(cl, getString(R.string.msg_my_personality_profile));
        updatePage();
    }

    private void updatePage() {
        // A missing key yields the default "false", so a user with no stored flag sees the empty
        // profile.
        boolean hasTestRecord = Boolean.parseBoolean(LocalDB.readData(mAct,
                "shared_pref_user_file",
                "HAS_TEST_RECORDS",
                "false"));
        Log.d(TAG, "Has Test Records: " + hasTestRecord);
        if (hasTestRecord) {
            showTestProfile();
        } else {
            showEmptyProfile();
        }
    }

    private void showTestProfile() {
        fragment_no_acccount.setVisibility(View.GONE);
        app_bar_layout.setVisibility(View.VISIBLE);
        // Defaults to 0 when no trait is stored; the value later indexes
        // FetchUrl.GET_TRAIT_BACKGROUND.
        trait = LocalDB.readData(mAct, "shared_pref_user_file", "USER_TRAIT", 0);
        setUpToolbar();
        initRecyclerView();
    }

    private void showEmptyProfile() {
        fragment_no_acccount.setVisibility(View.VISIBLE);
        ((AppCompatTextView) cl.findViewById(R.id.title)).setText(R.string.msg_no_test_yet_title);
        ((AppCompatTextView) cl.findViewById(R.id.subtitle)).setText(R.string.msg_no_test_yet);
        ((MaterialButton) cl.findViewById(R.id.btn_rounded)).setText("Take Test");
        cl.findViewById(R.id.btn_rounded).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current trait field, which is still 0 if no test profile was ever
                // shown.
                Helper.navigateToPage(mAct,
                        "bottom_choose_tests",
                        trait,
                        new String[]{"new"});
            }
        });
        // With no record, the list and app bar are hidden; showTestProfile shows them again.
        recyclerView.setVisibility(View.GONE);
        app_bar_layout.setVisibility(View.GONE);
    }

    private void setUpToolbar() {
        ((AppCompatTextView) cl.findViewById(R.id.toolbar_title)).setText(R.string.msg_profile);
        ((AppCompatTextView) cl.findViewById(R.id.toolbar_subtitle)).setText(mAct.getString(R.string.msg_test_result_subtitle));
        // Reveals the icon row; all four icons route to this fragment's onClick.
        cl.findViewById(R.id.item_card_icons).setVisibility(View.VISIBLE);
        cl.findViewById(R.id.item_card_icon_01).setOnClickListener(this);
        cl.findViewById(R.id.item_card_icon_02).setOnClickListener(this);
        cl.findViewById(R.id.item_card_icon_03).setOnClickListener(this);
        cl.findViewById(R.id.item_card_icon_04).setOnClickListener(this);
        updateToolbar();
    }

    private void updateToolbar() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A signed-in Firebase user's photo URL is used first; otherwise the locally stored image
        // URL is tried.
        if (user != null) {
            Glide.with(mAct)
                    .load(user.getPhotoUrl())
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.drawable.res_icon_empty_profile)
                    .dontAnimate()
                    .into(((CircleImageView) cl.findViewById(R.id.toolbar_user_img)));
        } else {
            String username_img_url = Helper.getUserImgUrl(mAct);
            // The literal "username_img_url" is handled as 'no image', so the bundled
            // empty-profile icon is loaded instead of a URL.
            if (username_img_url.equalsIgnoreCase("username_img_url")) {
                Glide.with(mAct)
                        .load(R.drawable.res_icon_empty_profile)
                        .placeholder(R.color.image_placeholder_color)
                        .error(R.drawable.res_icon_empty_profile)
                        .dontAnimate()
                        .into(((CircleImageView) cl.findViewById(R.id.toolbar_user_img)));
            } else {
                Glide.with(mAct)
                        .load(username_img_url)
                        .placeholder(R.color.image_placeholder_color)
                        .error(R.drawable.res_icon_empty_profile)
                        .dontAnimate()
                        .into(((CircleImageView) cl.findViewById(R.id.toolbar_user_img)));
            }
        }
        // A failed background load leaves the image transparent rather than showing an error
        // drawable.
        Glide.with(mAct).load(FetchUrl.GET_TRAIT_BACKGROUND[trait]).error(R.color.transparent).into(((AppCompatImageView) cl.findViewById(R.id.toolbar_bgimg)));
        ((AppCompatTextView) cl.findViewById(R.id.toolbar_user_name)).setText(Helper.getFullName(mAct));
        AppCompatTextView user_info = ((AppCompatTextView) cl.findViewById(R.id.toolbar_user_info));
        // The premium badge is visible only when Helper.isAdsFree reports true.
        cl.findViewById(R.id.icon_premium).setVisibility(Helper.isAdsFree(mAct) ? View.VISIBLE : View.GONE);
        String test_type = LocalDB.readData(mAct, "shared_pref_user_file", "TEST_TYPE", "invalid");
        // Case-insensitive match: a stored "f" gives the full-test label, "s" the short-test
        // label, and anything else, including the missing-key default "invalid", gives the
        // last-test label.
        String test_typeStr = test_type.equalsIgnoreCase("F") ? mAct.getString(R.string.full_test) :
                test_type.equalsIgnoreCase("S") ?
                        mAct.getString(R.string.short_test) :
                        mAct.getString(R.string.last_test);
        String last_test_time = LocalDB.readData(mAct, "shared_pref_user_file", "LAST_TEST_TIME", "null");
        // A stored "S" with a time shows the short-test label, then two spaces, a bullet, two
        // spaces and the time. A missing key, or the literal text "null", shows the label alone.
        user_info.setText(last_test_time.equalsIgnoreCase("null") ? test_typeStr : test_typeStr + "  •  " + last_test_time);
    }

    private void initRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(true);
        // A single-span vertical staggered grid lays rows out as a plain list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter is rebuilt from fresh page data each time the test profile is shown.
        mAdapter = new MainAdaptor(DataGenerator.getMyTraitPageData(mAct, trait), cl);
        recyclerView.setAdapter(mAdapter);
    }

    public static MyTraitFragment newInstance() {
        return (new MyTraitFragment());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait trigger the rebuild. Detaching and reattaching recreates the
        // view, so onCreateView and onActivityCreated run again and re-read preferences. Any
        // exception is printed and ignored.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Reordering is disabled on API 26 and above so the detach runs before the
                    // attach.
                    ft.setReorderingAllowed(false);
                }
                ft.detach(this).attach(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taking a test needs no sign-in. Icons 01 and 02 need a Firebase user. Without one, any
        // icon other than 03 opens the login dialog; with one, icon 04 does nothing.
        if (v.getId() == R.id.item_card_icon_03) { // Take Test
            Helper.navigateToPage(mAct,
                    "bottom_choose_tests",
                    trait,
                    new String[]{"new"});
        } else {
            if (FirebaseAuth.getInstance().getCurrentUser() != null) { // Login
                if (v.getId() == R.id.item_card_icon_01) { //Test Records
                    Helper.navigateToPage(mAct, "test_records");
                } else if (v.getId() == R.id.item_card_icon_02) { // My Reports
                    Helper.navigateToPage(mAct,
                            "fragment_my_reports",
                            trait);
                }
            } else {
                UiKit.showLoginDialog(mAct);
            }
        }
    }


    @Override
    public boolean handleBackPress() {
        // Consumes the back press by going to the home page; the result of openFragment becomes
        // the handled flag.
        return openFragment(0); // open home fragment
    }

    /**
     * Ids 0, 1 and 2 map to home, explore and a new instance of this fragment. Any other id
     * returns false without a transaction. The bottom bar is moved to the same id only after the
     * commit call succeeds, and an exception yields false.
     */
    private boolean openFragment(int id) {
        Fragment fragment;
        switch (id) {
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
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
            HomeActivity.setSmoothBottomBarPos(id);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the record flag each time the fragment resumes, so a test finished elsewhere
        // shows on return. On first display this runs after onActivityCreated, so the page is
        // built twice.
        updatePage();
    }
}
