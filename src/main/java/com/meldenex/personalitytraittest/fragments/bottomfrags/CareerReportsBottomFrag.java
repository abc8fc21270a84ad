/*
 * Bottom sheet for one trait's career report. newInstance saves the trait index statically and
 * shows the sheet, and onCreateView reads it. For an index from 0 to 15 it fills the title and
 * icon from the Trait and FetchUrl arrays, marks the button with a lock unless LocalDB reports the
 * trait unlocked, and routes taps to Helper.navigateToPage with the career PDF action. Any other
 * index dismisses the sheet and shows an error toast.
 */
package com.meldenex.personalitytraittest.fragments.bottomfrags;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class CareerReportsBottomFrag extends BottomSheetDialogFragment {

    private static final String TAG = "CareerReportsBottomFrag";

    private MaterialButton btn,main_btn;

    /**
     * Static and shared by all instances; it stays 0 until newInstance first sets it.
     */
    private static int mTrait;
    private static String mReport = " ";

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @SuppressLint("SetTextI18n")
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View root_view = inflater.inflate(R.layout.bottom_fragment_career_reports,container,false);

        //Base View
        this.main_btn = root_view.findViewById(R.id.item_button_design_423_btn);


        //Updating UI
        if(mTrait>=0 && mTrait<16){

            AppCompatTextView title = root_view.findViewById(R.id.item_card_sd_423_title);
            // For example, index 2 gives Trait.GET_TRAIT[2] followed by " Career Report".
            title.setText(Trait.GET_TRAIT[mTrait]+" Career Report");

            AppCompatImageView img = root_view.findViewById(R.id.item_card_sd_423_img);
            // Shows a transparent placeholder while loading and the launch icon resource if the
            // load fails.
            Glide.with(root_view).load(FetchUrl.GET_TRAIT_ICONS[mTrait])
                    .placeholder(R.color.transparent)
                    .error(R.drawable.res_icon_launch)
                    .into(img);


            //Checking and Updating UI for Paid Feature
            if(LocalDB.check_Premium_Trait(root_view.getContext(), mTrait)){
                //Unlocked: no lock icon
                this.main_btn.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }else{
                // The four arguments are left, top, right and bottom, so the lock sits at the
                // right end; the all-zero call in the unlocked branch clears every slot.
                this.main_btn.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_lock_white_18dp,0);
            }


            this.main_btn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {

                    // Reads the static mTrait at tap time, so the action gets whatever index is
                    // current then.
                    Helper.navigateToPage(view.getContext(),"action_download_career_pdf",mTrait);

                }
            });

        }else{
            // The view is still inflated and returned after dismiss; only the range check above
            // keeps the array lookups in bounds.
            dismiss();
            Toast.makeText(root_view.getContext(),R.string.msg_went_wrong,Toast.LENGTH_SHORT).show();
        }



        return root_view;
    }


    public static void newInstance(FragmentManager fragmentManager, String tag, int trait, String[] data){

        mTrait = trait;

        CareerReportsBottomFrag bottomFrag_BottomFrag = new CareerReportsBottomFrag();
        bottomFrag_BottomFrag.showNow(fragmentManager, tag);
    }

    @Override public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

}
