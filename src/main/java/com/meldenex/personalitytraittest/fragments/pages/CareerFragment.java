/*
 * Builds a career page that reads the saved test type and personality trait index from local
 * storage and fits three cards to them. Once the activity exists, onActivityCreated sets up the
 * app bar and toolbar. setUpPage then loads the header image and both stored values and hands them
 * to updateUI, which picks each card's text and click target. Buttons lead to other screens
 * through Helper.navigateToPage, or to LoadingActivity to begin the short test, and
 * showPaymentPage gives the upgrade button and locked download buttons one route to billing. Every
 * view lookup goes through the inflated root cl, so it must exist before any setup runs.
 */
package com.meldenex.personalitytraittest.fragments.pages;

import android.content.Intent;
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

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.LoadingActivity;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ToolKit;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import de.hdodenhof.circleimageview.CircleImageView;

public class CareerFragment extends Fragment {

    /**
     * Root inflated in onCreateView; every view lookup in this class goes through it.
     */
    private CoordinatorLayout cl;
    /**
     * Host activity, captured in onActivityCreated and used as the context for storage reads,
     * image loading and navigation.
     */
    private FragmentActivity mAct;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cl = (CoordinatorLayout) inflater.inflate(R.layout.fragment_career, container, false);
        return cl;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mAct must be set before setUpPage, since every later step uses it as its context.
        mAct = getActivity();
        UiKit.setStatusBarColor(mAct, 0);
        ToolKit.setUpAppbar(cl, "Launch your career");
        ToolKit.setUpToolbar(cl, mAct);
        setUpPage();
    }

    /**
     * Reads TEST_TYPE, defaulting to "invalid", and USER_TRAIT, defaulting to -1, from the user
     * preference file; with nothing saved these defaults land in the short-test branch and the
     * no-trait branch of updateUI.
     */
    private void setUpPage() {

        // initialize page
        int trait = -1;

        // set toolbar background
        Glide.with(mAct).load(R.drawable.res_img_launch_career)
                .placeholder(R.color.image_placeholder_color)
                .into((AppCompatImageView) cl.findViewById(R.id.toolbar_bgimg));

        // get type of user test
        String test = LocalDB.readData(mAct, "shared_pref_user_file", "TEST_TYPE", "invalid");

        // get trait number
        trait = LocalDB.readData(mAct, "shared_pref_user_file", "USER_TRAIT", -1);

        // update UI with available info
        updateUI(trait, test);
    }

    /**
     * trait is captured by the click listeners below, so it must not be reassigned inside this
     * method. Valid indexes are 0 to 15; anything else, such as the -1 default, leaves the second
     * and third cards with their generic content.
     */
    private void updateUI(int trait, String test) {

        CircleImageView img = cl.findViewById(R.id.item_card_sd_422_0_img);
        MaterialButton btn00 = cl.findViewById(R.id.item_card_sd_422_0_btn);
        MaterialButton btn01 = cl.findViewById(R.id.item_card_sd_422_0_btn01);
        MaterialButton btn02 = cl.findViewById(R.id.item_card_sd_422_1_btn);
        MaterialButton btn_download = cl.findViewById(R.id.item_button_design_423_btn);
        AppCompatTextView subtitle = cl.findViewById(R.id.item_card_sd_423_subtitle);
        AppCompatTextView content00 = cl.findViewById(R.id.item_card_sd_422_0_content);

        // choose the first card's action from sign-in state and test type
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Test records are offered only to a signed-in user whose stored type is "F" in either
        // case. A signed-out user with type "F" also fails the "S" check and gets the short-test
        // card from the else branch.
        if(user != null && test.equalsIgnoreCase("F")){
            btn00.setText("View test records");
            content00.setText("Congratulations on taking the first step toward your career success. Now apply this knowledge to launch your career.");
            btn00.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mAct, "test_records");
                }
            });
        } else if(test.equalsIgnoreCase("S")) {
            btn00.setText("Try Full test for Accuracy");
            content00.setText("Congratulations on taking the first step toward your career success. Try our full personality test which has over 90% accuracy rating.");
            btn00.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    // Opens the test chooser with the current trait and "new" as the extra
                    // argument.
                    Helper.navigateToPage(mAct, "bottom_choose_tests", trait, new String[] {"new"});
                }
            });
        } else {
            btn00.setText("Try Short test for Free");
            content00.setText("This test helps you discover your personality type and explains you how to apply this knowledge to launch your career.");
            btn00.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("Career Fragment", "Starting Short Test - Loading Activity");
                    Intent intent = new Intent(mAct, LoadingActivity.class);
                    // The short test is launched with 0 under the Trait.PERSONALITY_TRAIT key,
                    // whatever trait is stored.
                    intent.putExtra(Trait.PERSONALITY_TRAIT, 0);
                    mAct.startActivity(intent);
                }
            });
        }

        // hide the upgrade button for ad-free users
        if(Helper.isAdsFree(mAct))
            btn01.setVisibility(View.GONE);
        else {
            btn01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentPage();
                }
            });
        }

        // if have trait
        if(trait >= 0 && trait < 16) {

            // The welcome title and profile picture are set only for a signed-in user; if the
            // picture fails to load, the write icon is shown instead.
            if(user != null) {
                Glide.with(mAct).load(Helper.getUserImgUrl(mAct))
                        .error(R.drawable.res_icon_write)
                        .into(img);

                AppCompatTextView title = cl.findViewById(R.id.item_card_sd_422_0_subtitle);
                title.setText("Welcome back, " + Helper.getUserName(mAct));
            }

            // trait indexes GET_TRAIT_ICONS here and GET_TRAIT_AND_TAG and GET_TRAIT below; the
            // range check above keeps every such index within 0 to 15.
            Glide.with(mAct).load(FetchUrl.GET_TRAIT_ICONS[trait])
                    .error(R.drawable.res_icon_result)
                    .into((AppCompatImageView) cl.findViewById(R.id.item_card_sd_422_1_img));

            // set subtitles here
            AppCompatTextView content01 = cl.findViewById(R.id.item_card_sd_422_1_content);
            content01.setText("Your personality type is " + Trait.GET_TRAIT_AND_TAG[trait] + ". Understand how your personality influence your career success.");

            // change text for continue reading button
            btn02.setText("Read complete " + Trait.GET_TRAIT[trait] + " personality description");
            btn02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the trait description page with "3" as the extra argument.
                    Helper.navigateToPage(mAct, "traits_desc", trait, new String[] {"3"});
                }
            });

            // download button for pdf
            subtitle.setText("Get " + Trait.GET_TRAIT[trait] + " Career Report");
            // An owned trait clears all compound drawables and links straight to its career PDF;
            // otherwise a lock icon is placed on the right and the tap opens billing.
            if(LocalDB.check_Premium_Trait(mAct, trait)) {
                btn_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                btn_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.navigateToPage(mAct, "action_download_career_pdf", trait);
                    }
                });
            } else {
                btn_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_white_18dp, 0);
                btn_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPaymentPage();
                    }
                });
            }

        } else {

            // Without a valid trait the continue button keeps its layout text and opens the career
            // articles category, and the download button leads to billing.
            btn02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mAct, "/content/strings/values/en/articles/career_articles"); // article - category
                }
            });

            btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentPage();
                }
            });

        }
    }

    /**
     * Shared by the upgrade button and both locked-download paths.
     */
    private void showPaymentPage() {
        Helper.navigateToPage(mAct, "billing_activity");
    }
}
