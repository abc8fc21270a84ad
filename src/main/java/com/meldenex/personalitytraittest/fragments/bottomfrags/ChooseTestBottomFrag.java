/*
 * Bottom sheet offering a short test and a full test, each opening LoadingActivity with a
 * different extra. The short test is always available. The full test card is set up from the
 * stored "full_test_count": a stored count unlocks it and shows the count and a progress bar;
 * failing that, an active unlimited purchase from BillingUtilities unlocks it; otherwise it is
 * locked and sends the user to the billing page. Every start or pricing action dismisses the sheet
 * in a finally block, so the sheet closes whether or not navigation throws.
 */
package com.meldenex.personalitytraittest.fragments.bottomfrags;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.LoadingActivity;
import com.meldenex.personalitytraittest.billing.BillingUtilities;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;

public class ChooseTestBottomFrag extends BottomSheetDialogFragment {

    private static final String TAG = "ChooseTestBottomFrag";

    private MaterialCardView card;

    /**
     * Taken from the root view in onCreateView and used by the helper methods afterwards, so they
     * must not run before the view is created.
     */
    private Context mContext;

    /**
     * Count label and bar for the full test; the count branch fills them and the locked branches
     * hide the label.
     */
    private AppCompatTextView ft_count;
    private ProgressBar ft_progress_bar;


    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @SuppressLint("SetTextI18n")
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View root_view = inflater.inflate(R.layout.bottom_fragment_choose_tests,container,false);

        this.mContext = root_view.getContext();

        //Test layouts
        MaterialCardView st_card_layout = root_view.findViewById(R.id.short_test_card_layout);
        final MaterialCardView ft_card_layout = root_view.findViewById(R.id.full_test_card_layout);

        //Test Images
        AppCompatImageView short_test_image = root_view.findViewById(R.id.short_test_bgimg);
        AppCompatImageView full_test_image = root_view.findViewById(R.id.full_test_bgimg);

        //Test Titles
        AppCompatTextView st_title = root_view.findViewById(R.id.short_test_title);
        final AppCompatTextView ft_title = root_view.findViewById(R.id.full_test_title);

        //Overheads
        AppCompatTextView st_overhead = root_view.findViewById(R.id.short_test_overhead_text);
        AppCompatTextView ft_overhead = root_view.findViewById(R.id.full_test_overhead_text);

        //Test Details
        AppCompatTextView st_subtitle = root_view.findViewById(R.id.short_test_time);
        AppCompatTextView ft_subtitle = root_view.findViewById(R.id.full_test_time);


        //setting up Values
        st_title.setText(getString(R.string.msg_short_test));
        ft_title.setText(getString(R.string.msg_full_test));
        st_subtitle.setText(getString(R.string.msg_10_mins));
        ft_subtitle.setText(getString(R.string.msg_35_mins));
        st_overhead.setText(getString(R.string.msg_free));
        ft_overhead.setText(getString(R.string.msg_premium));





        //Assigning progress bar
        this.ft_count = root_view.findViewById(R.id.item_card_tests_layout_count);
        this.ft_progress_bar = root_view.findViewById(R.id.item_card_tests_layout_progress2);

        //Images Load
        Glide.with(mContext).load(R.drawable.res_img_short_test)
                .placeholder(R.color.test_placeholder_color)
                .error(R.color.test_placeholder_color)
                .into(short_test_image);

        Glide.with(mContext).load(R.drawable.res_img_full_test)
                .placeholder(R.color.test_placeholder_color)
                .error(R.color.test_placeholder_color)
                .into(full_test_image);



        st_card_layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                startShortTest();
            }
        });



        // Returns -1 when no count is stored, which is how the code tells a stored count from
        // none.
        int count = LocalDB.readData(mContext,"full_test_count", -1);


        if(count>=0){
            this.ft_count.setVisibility(View.VISIBLE);
            this.ft_count.setText(String.valueOf(count));
            // Scales the count by ten, so a count of 7 gives progress 70.
            this.ft_progress_bar.setProgress(count*10);
            ft_title.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);


            ft_card_layout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {

                    int mCount = LocalDB.readData(mContext,"full_test_count", -1);

                    // count is the value from when the sheet opened, and mCount is re-read on each
                    // tap; both must be above zero. A count of 0 shows the card unlocked, but the
                    // first tap locks it and opens pricing. The same happens if the stored count
                    // has dropped to 0 since the sheet opened.
                    if(count>0 && mCount>0){
                        startFullTest();

                    }else{
                        ft_count.setVisibility(View.INVISIBLE);
                        ft_title.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_lock_18dp,0);
                        // Replaces this listener so that later taps go straight to pricing without
                        // re-reading the count.
                        ft_card_layout.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                showPricingDialog();
                            }
                        });

                        // Also called here so that the tap which found no tests left opens pricing
                        // too.
                        showPricingDialog();
                    }

                }
            });
        }

        else if (BillingUtilities.isUnlimitedContent(mContext)){
            //Active Premium
            this.ft_progress_bar.setProgress(100);
            // Reached only when no count is stored; the bar is shown full and the count label is
            // left as the layout sets it.
            ft_title.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

            ft_card_layout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    startFullTest();
                }
            });
        }else{
            //Not Active Premium
            ft_count.setVisibility(View.INVISIBLE);
            // With neither a count nor unlimited access, the card shows a lock and every tap opens
            // pricing.
            ft_title.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_lock_18dp,0);
            ft_card_layout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    showPricingDialog();
                }
            });
        }


        return root_view;
    }


    private void showPricingDialog(){

        try {
            // Any exception from navigation becomes an error toast; the sheet is dismissed in both
            // cases.
            Helper.navigateToPage(mContext, "billing_activity");
        }catch (Exception e){
            Toast.makeText(mContext,R.string.msg_went_wrong,Toast.LENGTH_SHORT).show();
        }finally {
            dismiss();
        }

    }


    private void startShortTest(){

        try{

            Log.d(TAG, "Starting Short Test - Loading Activity");

            Intent mIntent = new Intent(mContext,LoadingActivity.class);
            // The value 0 here, against 1 in startFullTest, is the only difference between the two
            // start methods.
            mIntent.putExtra(Trait.PERSONALITY_TRAIT,0);

            mContext.startActivity(mIntent);

        }catch (Exception e){
            Toast.makeText(mContext,R.string.msg_went_wrong,Toast.LENGTH_SHORT).show();
        }finally {
            dismiss();
        }

    }

    private void startFullTest(){

        try{

            Log.d(TAG, "Starting Full Test - Loading Activity");

            Intent mIntent = new Intent(mContext,LoadingActivity.class);
            mIntent.putExtra(Trait.PERSONALITY_TRAIT,1);
            mContext.startActivity(mIntent);

        }catch (Exception e){
            Toast.makeText(mContext,R.string.msg_went_wrong,Toast.LENGTH_SHORT).show();
        }finally {
            dismiss();
        }

    }



    /**
     * This class keeps no static state, so the method only creates a new instance and shows it.
     */
    public static void newInstance(FragmentManager fragmentManager, String tag, String[] data){

        ChooseTestBottomFrag mFrag = new ChooseTestBottomFrag();
        mFrag.showNow(fragmentManager, tag);
    }

    @Override public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

}
