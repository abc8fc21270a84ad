/*
 * Bottom sheet for one trait's personality profile report. newInstance saves the trait index
 * statically and shows the sheet, and onCreateView reads it. For an index from 0 to 15 it sets the
 * title, adds a lock to the button unless LocalDB reports the trait unlocked, and routes taps to
 * Helper.navigateToPage with the "action_download_pdf" action and the index. Other indexes dismiss
 * the sheet and show an error toast.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class ProfileReportsBottomFrag extends BottomSheetDialogFragment {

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

        final View root_view = inflater.inflate(R.layout.bottom_fragment_profile_reports,container,false);

        this.main_btn = root_view.findViewById(R.id.item_button_design_423_btn);


        if(mTrait>=0 && mTrait<16){

            AppCompatTextView title = root_view.findViewById(R.id.item_card_sd_423_title);
            // For example, index 5 gives Trait.GET_TRAIT[5] followed by " Personality Profile".
            title.setText(Trait.GET_TRAIT[mTrait]+" Personality Profile");



            //Checking and Updating UI for Paid Feature
            if(LocalDB.check_Premium_Trait(root_view.getContext(), mTrait)){
                //Unlocked: no lock icon
                this.main_btn.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }else{
                // The lock drawable goes in the right slot; the unlocked branch clears all four
                // slots with zeros.
                this.main_btn.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_lock_white_18dp,0);
            }


            this.main_btn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {

                    // The index is read from the static field when the button is tapped, not when
                    // the listener is attached.
                    Helper.navigateToPage(view.getContext(),"action_download_pdf",mTrait);

                }
            });

        }else{
            // The view is still returned after dismiss; the range check above is what keeps the
            // array lookup in bounds.
            dismiss();
            Toast.makeText(root_view.getContext(),R.string.msg_went_wrong,Toast.LENGTH_SHORT).show();
        }


        return root_view;
    }


    public static void newInstance(FragmentManager fragmentManager, String tag, int trait, String[] data){

        mTrait = trait;

        ProfileReportsBottomFrag bottomFrag_BottomFrag = new ProfileReportsBottomFrag();
        bottomFrag_BottomFrag.showNow(fragmentManager, tag);
    }

    @Override public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

}
