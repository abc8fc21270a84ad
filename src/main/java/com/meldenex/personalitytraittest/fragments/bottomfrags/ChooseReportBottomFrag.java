/*
 * Bottom sheet that lets the user pick between a trait's personality profile PDF and its career
 * report PDF. newInstance stores the trait index statically and shows the sheet. onCreateView
 * builds both titles and URLs from that index and hands them to a CardDesignSection_410_2 wrapping
 * the inflated view, profile entry first.
 */
package com.meldenex.personalitytraittest.fragments.bottomfrags;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.layouts.CardDesignSection_410_2;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Trait;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;

public class ChooseReportBottomFrag extends BottomSheetDialogFragment {

    private static final String TAG = "SingleMenuBottomFrag";

    private MaterialCardView card;

    /**
     * Static and shared by all instances. It must be a valid index into Trait.GET_TRAIT and both
     * FetchUrl PDF arrays, since onCreateView indexes them with no range check.
     */
    private static int mTrait;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @SuppressLint("SetTextI18n")
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View root_view = inflater.inflate(R.layout.bottom_fragment_choose_reports,container,false);

        final CardDesignSection_410_2 section = new CardDesignSection_410_2(root_view);

        MaterialCardView layout = root_view.findViewById(R.id.sd_410_2_main_card_lyt);
        // Gives the card outline the same colour resource as the card background.
        layout.setStrokeColor(getResources().getColor(R.color.cardBackgroundColor));

        String personality_title  = Trait.GET_TRAIT[mTrait]+" Personality Profile";
        String personality_url  = FetchUrl.GET_TRAIT_PROFILE_PDF[mTrait];

        String career_title  = Trait.GET_TRAIT[mTrait]+" Career Report";
        String career_url  = FetchUrl.GET_TRAIT_CAREER_PDF[mTrait];

        section.setSectionName("Choose report");

        //Setting up report entries
        section.SetUpInterface_01(personality_title,"16 pages pdf report",personality_url,null,R.drawable.res_icon_result);
        // The second entry uses the career title and URL; both entries pass null as the fourth
        // argument.
        section.SetUpInterface_02(career_title,"21 pages pdf report",career_url,null,R.drawable.res_icon_launch);

        return root_view;
    }


    /**
     * Sets mTrait before showing so that onCreateView reads this index.
     */
    public static void newInstance(FragmentManager fragmentManager, String tag, int trait){

        mTrait = trait;

        ChooseReportBottomFrag mFrag = new ChooseReportBottomFrag();
        mFrag.showNow(fragmentManager, tag);
    }

    @Override public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

}
