/*
 * Bottom sheet showing a menu of four cards from one layout. newInstance stores the given
 * LayoutDataItems in a static field and then shows a new sheet. The first card's click listener
 * reads that field, so the value passes from the static call into the instance without fragment
 * arguments.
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
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;

public class BtnMenuBottomFrag extends BottomSheetDialogFragment {

    private static final String TAG = "SingleMenuBottomFrag";

    /**
     * Bound in onCreateView, where each card also gets its own click listener.
     */
    private MaterialCardView card_01,card_02,card_03,card_04;



    /**
     * Static, so every instance sees the last value passed to newInstance, and a sheet recreated
     * by the system reads whatever was stored most recently rather than its own argument.
     */
    private static LayoutDataItems dataItems;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @SuppressLint("SetTextI18n")
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View root_view = inflater.inflate(R.layout.bottom_dialog_menu_test_records,container,false);

        this.card_01 = root_view.findViewById(R.id.bottom_frag_menu_01);
        this.card_02 = root_view.findViewById(R.id.bottom_frag_menu_02);
        this.card_03 = root_view.findViewById(R.id.bottom_frag_menu_03);
        this.card_04 = root_view.findViewById(R.id.bottom_frag_menu_04);


        this.card_01.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                LayoutDataItems items = dataItems;
            }
        });


        this.card_02.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

            }
        });


        this.card_03.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

            }
        });

        this.card_04.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

            }
        });


        return root_view;
    }


    /**
     * Sets the static field before building the sheet so onCreateView and the listeners see it;
     * showNow commits the transaction immediately instead of queueing it as show does.
     */
    public static void newInstance(FragmentManager fragmentManager, LayoutDataItems items){

        dataItems = items;

        BtnMenuBottomFrag single_menu_bottom = new BtnMenuBottomFrag();
        single_menu_bottom.showNow(fragmentManager, TAG);
    }

    @Override public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

}
