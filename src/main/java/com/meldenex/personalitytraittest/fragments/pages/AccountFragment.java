/*
 * Shows the account page in one of two forms, chosen by whether FirebaseAuth reports a signed-in
 * user. When signed in, it detaches the welcome view, shows the app bar, builds the toolbar, fills
 * the header with plan label, photo, name and premium icon, and loads the account list. When
 * signed out, it shows the welcome view with a button that starts LoginActivity and detaches the
 * list and app bar. onCreateView caches the views and FirebaseAuth, onActivityCreated picks the
 * form, and onResume either refreshes the header or rebuilds the page once the user has signed in.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BackPressFragment;
import com.meldenex.personalitytraittest.activities.LoginActivity;
import com.meldenex.personalitytraittest.adaptors.MainAdaptor;
import com.meldenex.personalitytraittest.billing.BillingUtilities;
import com.meldenex.personalitytraittest.tools.DataGenerator;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.ui.EqualSpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountFragment extends Fragment implements BackPressFragment {

    /**
     * Current user, read again from mAuth in onActivityCreated and in onResume.
     */
    private FirebaseUser firebaseUser;
    private FragmentActivity mAct;
    private CoordinatorLayout cl;
    private FirebaseAuth mAuth;
    /**
     * Welcome view for signed-out users, found under the id fragment_no_test_records and removed
     * from cl once a user is signed in.
     */
    private View fragment_no_acccount;
    private RecyclerView recyclerView;
    /**
     * Whether this view still has a parent is what onResume uses to tell a signed-in build from a
     * signed-out one.
     */
    private AppBarLayout app_bar_layout;


    private static final String TAG = "Account Fragment";

    @Override
    public boolean handleBackPress() {
        // Returns false on every back press, whatever state the page is in.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and FirebaseAuth are looked up here, so onActivityCreated and onResume can both
        // reach them later.
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_profile, container, false);
         // initialize firebase Auth
        mAuth = FirebaseAuth.getInstance();
        recyclerView = cl.findViewById(R.id.recyclerView);
        app_bar_layout = cl.findViewById(R.id.app_bar_layout);
        fragment_no_acccount = cl.findViewById(R.id.fragment_no_test_records);
        return cl;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The assignment sits inside the call, so mAct is set before the null check below; with no
        // activity, no page setup happens.
        UiKit.setStatusBarColor(mAct = getActivity());

        if (mAct!=null) {
            if ((firebaseUser = mAuth.getCurrentUser()) != null) {
                // user logged in pages
                fragment_no_acccount.setVisibility(View.GONE);
                // Only the welcome view is removed here, so the app bar keeps its parent and
                // onResume later takes the refresh path.
                cl.removeView(fragment_no_acccount);
                app_bar_layout.setVisibility(View.VISIBLE);
                setUpToolbar(firebaseUser);
            } else {
                // user not logged in page
                // show welcome view
                fragment_no_acccount.setVisibility(View.VISIBLE);
                // set up view
                ((AppCompatTextView) (cl.findViewById(R.id.title))).setText("Don't have a account yet?\nRegister for free.");
                ((AppCompatTextView) (cl.findViewById(R.id.subtitle))).setText(R.string.msg_suggest_login2);
                ((MaterialButton) cl.findViewById(R.id.btn_rounded)).setText("Login or Register");
                // set up on button click action for continue button in welcome view
                cl.findViewById(R.id.btn_rounded).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This fragment stays in place behind the login screen, so returning from
                        // it triggers onResume.
                        Intent i = new Intent(mAct, LoginActivity.class);
                        mAct.startActivity(i);
                    }
                });
                // With the app bar detached, its parent becomes null, which is the signal onResume
                // uses to rebuild after sign-in.
                cl.removeView(recyclerView);
                cl.removeView(app_bar_layout);
            }
        }
    }


    private void setUpToolbar(FirebaseUser user) {
        // Runs in a fixed order: toolbar first, then the header views that updateUI fills in, then
        // the list.
        ToolKit.createToolbar(cl,
                mAct,
                getString(R.string.account),
                getString(R.string.account_subtitle),
                R.drawable.res_img_profile
        );
        cl.findViewById(R.id.item_card_icons).setVisibility(View.GONE);
        // method for updating user info on ui
        updateUI();
        // load the account page list
        initView();
    }

    /**
     * Plan checks run in order basic, premium, unlimited, and the first true one wins; if basic
     * and premium are both true the label is "Basic Membership Plan", and if none are true it is a
     * single space.
     */
    private void updateUI() {
        // Initialize view
        AppCompatTextView toolbar_user_info = cl.findViewById(R.id.toolbar_user_info);
        CircleImageView toolbar_user_img = cl.findViewById(R.id.toolbar_user_img);

        // Update view
        String userInfo = (BillingUtilities.isBasicContent(mAct))?"Basic Membership Plan":
                BillingUtilities.isPremiumContent(mAct)?"Premium Membership Plan":
                        BillingUtilities.isUnlimitedContent(mAct)?"Unlimited Membership Plan":" ";
        toolbar_user_info.setText(userInfo);

        // While the photo loads a placeholder colour shows, a load error shows the empty-profile
        // drawable, and no fade animation is used.
        Glide.with(mAct)
                .load(Helper.getUserImgUrl(mAct))
                .placeholder(R.color.image_placeholder_color)
                .error(R.drawable.res_icon_empty_profile)
                .dontAnimate()
                .into(toolbar_user_img);
        ((AppCompatTextView) cl.findViewById(R.id.toolbar_user_name)).setText(Helper.getFullName(mAct));

        // The premium icon is visible only when Helper reports the user as ads-free.
        cl.findViewById(R.id.icon_premium).setVisibility((Helper.isAdsFree(mAct))?View.VISIBLE:View.GONE);
    }

    private void initView(){
        recyclerView.setVisibility(View.VISIBLE);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // Unlike the About list, the gap strategy here allows items to move between spans.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(
                Helper.dpToPx(mAct, 12),
                EqualSpacingItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);

        final MainAdaptor adapter = new MainAdaptor(DataGenerator.getAccountPageData(mAct), cl);
        recyclerView.setAdapter(adapter);

        // Show ads
        AdsUtils.showBannerAds(mAct);

    }

    /**
     * Re-reads the user and refreshes the header each time the fragment resumes, so plan or
     * profile changes made elsewhere show up; nothing is refreshed while signed out. A page built
     * signed out (its app bar detached) is built again once the user has signed in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((firebaseUser = mAuth.getCurrentUser()) != null) {
        // Detaching and reattaching makes the fragment manager destroy and recreate this view, so
        // onCreateView and onActivityCreated run again and now take the signed-in branch.
        if (app_bar_layout.getParent() == null) getParentFragmentManager().beginTransaction().detach(this).attach(this).commit();
        else updateUI();}
    }

}
