package com.meldenex.personalitytraittest.fragments.bottomfrags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.fragments.home.HomePageFragment;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;

/**
 * Menu of the intro video card on the home page. Its one row hides the card: the home list drops
 * it now, and the "intro_video" preference keeps it hidden until General settings turns it on.
 */
public class SingleMenuBottomFrag extends BottomSheetDialogFragment {

    private static final String TAG = "SingleMenuBottomFrag";

    public SingleMenuBottomFrag() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_fragment_single_menu, container, false);

        MaterialCardView card_01 = v.findViewById(R.id.bottom_frag_menu_01);
        card_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored as the string DataGenerator reads when it builds the home page.
                LocalDB.savePrefData(view.getContext(), "intro_video", "false");
                // The intro card is the first item of the home list.
                HomePageFragment.removeItem();
                dismiss();
            }
        });

        return v;
    }

    /**
     * The data array is not shown: the menu has one fixed row.
     */
    public static void newInstance(FragmentManager fragmentManager, String tag, String[] data) {
        SingleMenuBottomFrag bottomFragment = new SingleMenuBottomFrag();
        bottomFragment.showNow(fragmentManager, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }
}
