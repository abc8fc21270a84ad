/*
 * Shows the test result page for one personality trait. onCreateView inflates the layout and keeps
 * the list and app bar. onActivityCreated reads a trait index and a user data array from the
 * arguments. Only for indexes 0 to 15 does it fill the collapsing header through setUpToolbar and
 * updateUI, and the result list through initRecyclerView. An orientation change detaches and
 * reattaches the fragment so its views are rebuilt, and Back opens an exit confirmation dialog.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.auth.FirebaseAuth;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResultProfileFragment extends Fragment implements BackPressFragment {
    private static final String TAG = "Result Fragment";
    private FragmentActivity mAct;
    private String username;
    private CoordinatorLayout cl;
    private View fragment_no_acccount;
    private FirebaseAuth mAuth;
    private RecyclerView recyclerView;
    private AppBarLayout app_bar_layout;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Read as the user name at index 0 and the profile image URL at index 1. The array may be
     * null.
     */
    private String[] data;
    private String test_type;
    private String timestamp;
    private AppCompatTextView toolbar_title;
    private AppCompatTextView toolbar_subtitle;
    private CircleImageView toolbar_icon;
    private AppCompatImageView toolbar_icon_premium;
    private String user_img;
    private int trait;

    public ResultProfileFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_result_profile, container, false);
        // Object Declaration
        mAuth = FirebaseAuth.getInstance();
        recyclerView = cl.findViewById(R.id.recyclerView);
        app_bar_layout = cl.findViewById(R.id.app_bar_layout);
        return cl;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAct=getActivity();
        // The app bar and the toolbar with its close icon are set up before the arguments are
        // checked, so they exist even when the app bar is then hidden.
        ToolKit.setUpAppbar(cl, getString(R.string.msg_test_result));
        ToolKit.setUpToolbar(cl, mAct, R.drawable.ic_close);

            if (getArguments() != null) {
                app_bar_layout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                // getInt returns 0 when the key is missing, so a bundle without a trait shows
                // trait 0.
                trait = getArguments().getInt(Trait.PERSONALITY_TRAIT);
                data = getArguments().getStringArray(HomeActivity.FRAGMENT_DATA);
                // Keeps the index within 0 to 15 before it indexes the FetchUrl arrays. An index
                // outside that range leaves the app bar and list visible but unfilled.
                if(trait>=0 && trait <16){
                    setUpToolbar(mAct, trait, data);
                    initRecyclerView(mAct, trait, data);
                }
            } else {
                app_bar_layout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                trait = 0;
            }
    }

    /**
     * Loads the trait's header background, falling back to transparent on error. It then binds the
     * header views that updateUI fills.
     */
    private void setUpToolbar(final FragmentActivity mAct, int trait, String[] data) {
        // Header background image
        Glide.with(mAct).load(FetchUrl.GET_TRAIT_BACKGROUND[trait]).error(R.color.transparent).into((AppCompatImageView)cl.findViewById(R.id.toolbar_bgimg));
        // Init
        toolbar_title = cl.findViewById(R.id.toolbar_title);
        toolbar_subtitle = cl.findViewById(R.id.toolbar_subtitle);
        toolbar_icon = cl.findViewById(R.id.toolbar_icon);
        toolbar_icon_premium = cl.findViewById(R.id.toolbar_icon_premium);
        updateUI(trait, data);
    }

    private void updateUI(int trait, String[] data) {
        // Default values, replaced by the fragment data when present
        username="username";
        user_img="username_img_url";

        // data[1] is read whenever data is non-null, so a non-null array needs at least two
        // entries. A null entry keeps its placeholder.
        if(data!=null){
            if (data[0]!=null) {username = data[0];}
            if (data[1]!=null) {user_img = data[1];}
        }

        // Check conditionals
        if(!username.equalsIgnoreCase("username")){
        // A name longer than 12 characters is shortened with Helper.getFirstName: a 20-character
        // name is shortened, a 10-character one is shown as is. With no name, the title is hidden.
        String title = username.length()>12 ? Helper.getFirstName(username) : username;
        toolbar_title.setText(title);
        }
        else { toolbar_title.setVisibility(View.GONE); }

        // With a user image, the photo fills the main icon and the trait icon moves to the small
        // badge. Without one, the badge is hidden and the trait icon takes the main icon.
        if(!user_img.equalsIgnoreCase("username_img_url")){
    Glide.with(mAct).load(user_img).placeholder(R.color.image_placeholder_color).error(R.drawable.res_icon_empty_profile).dontAnimate().into(toolbar_icon);
        toolbar_icon_premium.setVisibility(View.VISIBLE);
    Glide.with(mAct).load(FetchUrl.GET_TRAIT_ICONS[trait]).placeholder(R.color.image_placeholder_color).error(R.color.image_placeholder_color).dontAnimate().into(toolbar_icon_premium);
        } else {
        toolbar_icon_premium.setVisibility(View.GONE);
    Glide.with(mAct).load(FetchUrl.GET_TRAIT_ICONS[trait]).placeholder(R.color.image_placeholder_color).error(R.color.image_placeholder_color).dontAnimate().into(toolbar_icon);
        }
        toolbar_subtitle.setText(" ");
    }

    private void initRecyclerView(FragmentActivity mAct, int trait, String[] data) {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(true);
        // Single column whose items may change the list's size. Its content comes from
        // DataGenerator for this trait and user data.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        MainAdaptor mAdapter = new MainAdaptor(DataGenerator.getResultPageData(mAct, trait, data),cl);
        recyclerView.setAdapter(mAdapter);
        recyclerView.scrollToPosition(0);
        // A failure to show the banner is only logged at debug level, so the result list stays in
        // place.
        try{AdsUtils.showBannerAds(mAct);}catch (Exception e){Log.d("ResultProfile", "Exception:"+e);}
    }

    @Override
    public void onConfigurationChanged(@NonNull android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait trigger a rebuild. Other orientation values are ignored.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                FragmentTransaction tr = getFragmentManager().beginTransaction();
                // On API 26 and up, reordering is switched off so the detach and attach run as two
                // real steps and are not merged away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  tr.setReorderingAllowed(false);
                // Detaching destroys the fragment's view and attaching creates it again, so
                // onCreateView runs under the new configuration.
                tr.detach(this).attach(this).commit();
            } catch(Exception e){ e.printStackTrace(); }
        }
    }

    @Override
    public boolean handleBackPress() {
        // The press is always consumed, and leaving the page is left to the dialog shown by UiKit.
        UiKit.showTextDialog(mAct, getString(R.string.dialog_title_exit_results),
        getString(R.string.dialog_subtitle_exit_results),
            getString(R.string.exit));
        return true;
    }

}
