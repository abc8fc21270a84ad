/*
 * Shows a bottom sheet describing one of eight trait letters, E, I, N, S, T, F, J or P, chosen by
 * the first entry of a string array. newInstance stores the array in static fields through setData
 * and also in the fragment arguments. onCreateView reads the static fields to pick the texts, the
 * image and the card colour. A parsable positive second entry adds a button that passes the whole
 * array to another page through Helper and then closes the sheet.
 */
package com.meldenex.personalitytraittest.fragments.bottomfrags;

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
import com.meldenex.personalitytraittest.tools.Helper;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Bottom sheet describing one trait letter. What it shows comes from static fields filled by
 * newInstance; its fragment arguments hold the same array, which refills them when the system
 * restores the sheet in a new process.
 */
public class TraitDescBottomFrag extends BottomSheetDialogFragment {

    private static final String TAG = "TraitDescBottomFrag";
    /**
     * Trait letter taken from data[0]. The switch in onCreateView depends on it, and a switch on a
     * null String throws.
     */
    private static String mTitle;
    /**
     * The whole array as given, handed on unchanged when the extra button is tapped.
     */
    private static String[] mData;
    private MaterialCardView card;
    private MaterialButton btn;

    /**
     * data[1] as an integer, or -1 when it is missing or not a number; only a value above zero
     * shows the extra button. Because it is static, it keeps whatever the latest setData call
     * stored.
     */
    private static int count = -1;

    public TraitDescBottomFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] data = getArguments() != null ? getArguments().getStringArray("data") : null;
        // Static fields are lost when the process dies, but the arguments survive. The fields are
        // refilled from the arguments only while mTitle is still null, so a live process keeps the
        // values set by newInstance.
        if (mTitle == null && data != null) {
            setData(data);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_fragment_trait_desc, container, false);
        AppCompatTextView title = v.findViewById(R.id.item_card_section_design_03_title);
        AppCompatImageView img = v.findViewById(R.id.item_card_section_design_03_img);
        AppCompatTextView content = v.findViewById(R.id.item_card_section_design_03_content);

        AppCompatTextView c_title = v.findViewById(R.id.item_card_sd_425_title);
        AppCompatTextView c_content = v.findViewById(R.id.item_card_sd_425_content1);

        btn = v.findViewById(R.id.item_card_sd_425_btn);
        // For data {"E", "72"}, count is 72 and the button shows. For {"E", "0"} count is 0, and
        // for {"E"} it is -1, and both hide the button.
        if (count>0) {
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation is requested before dismiss, while the sheet is still shown and
                    // getActivity() still returns its host.
                    Helper.navigateToPage(
                            getActivity(),
                            "bottom_traits_percent",
                            0,
                            mData);
                    dismiss();
                }
            });
        } else {
            btn.setVisibility(View.GONE);
        }

        card = v.findViewById(R.id.characteristics);
        switch (mTitle) {
            case "E":
                title.setText(R.string.title_extravert_desc);
                Glide.with(v.getContext())
                        .load(R.drawable.ic_extravert)
                        .error(R.drawable.placeholder)
                        .into(img);
                content.setText(R.string.E);
                c_title.setText(R.string.title_extravert_chars);
                c_content.setText(Helper.addBulletPoints(v.getContext(), R.string.extravert_characteristics));
                card.setCardBackgroundColor(getResources().getColor(R.color.blue_50));
                break;
            case "I":
                title.setText(R.string.title_introvert_desc);
                Glide.with(v.getContext())
                        .load(R.drawable.ic_introvert)
                        .error(R.drawable.placeholder)
                        .into(img);
                content.setText(R.string.I);
                c_title.setText(R.string.title_introvert_chars);
                c_content.setText(Helper.addBulletPoints(v.getContext(), R.string.introvert_characteristics));
                card.setCardBackgroundColor(getResources().getColor(R.color.blue_50));
                break;
            case "N":
                title.setText(R.string.title_intuitive_desc);
                Glide.with(v.getContext())
                        .load(R.drawable.ic_intuition)
                        .error(R.drawable.placeholder)
                        .into(img);
                content.setText(R.string.N);
                c_title.setText(R.string.title_intuitive_chars);
                c_content.setText(Helper.addBulletPoints(v.getContext(), R.string.intuitive_characteristics));
                card.setCardBackgroundColor(getResources().getColor(R.color.amber_50));
                break;
            case "S":
                title.setText(R.string.title_sensing_desc);
                Glide.with(v.getContext())
                        .load(R.drawable.ic_sensing)
                        .error(R.drawable.placeholder)
                        .into(img);
                content.setText(R.string.S);
                c_title.setText(R.string.title_sensing_chars);
                c_content.setText(Helper.addBulletPoints(v.getContext(), R.string.sensing_characteristics));
                card.setCardBackgroundColor(getResources().getColor(R.color.amber_50));
                break;
            case "T":
                title.setText(R.string.title_thinking_desc);
                Glide.with(v.getContext())
                        .load(R.drawable.ic_thinking)
                        .error(R.drawable.placeholder)
                        .into(img);
                content.setText(R.string.T);
                c_title.setText(R.string.title_thinking_chars);
                c_content.setText(Helper.addBulletPoints(v.getContext(), R.string.thinking_characteristics));
                card.setCardBackgroundColor(getResources().getColor(R.color.red_50));
                break;
            case "F":
                title.setText(R.string.title_feeling_desc);
                Glide.with(v.getContext())
                        .load(R.drawable.ic_feeling)
                        .error(R.drawable.placeholder)
                        .into(img);
                content.setText(R.string.F);
                c_title.setText(R.string.title_feeling_chars);
                c_content.setText(Helper.addBulletPoints(v.getContext(), R.string.feeling_characteristics));
                card.setCardBackgroundColor(getResources().getColor(R.color.red_50));
                break;
            case "J":
                title.setText(R.string.title_judging_desc);
                Glide.with(v.getContext())
                        .load(R.drawable.ic_judging)
                        .error(R.drawable.placeholder)
                        .into(img);
                content.setText(R.string.J);
                c_title.setText(R.string.title_judging_chars);
                c_content.setText(Helper.addBulletPoints(v.getContext(), R.string.judging_characteristics));
                card.setCardBackgroundColor(getResources().getColor(R.color.green_50));
                break;
            case "P":
                title.setText(R.string.title_perceiving_desc);
                Glide.with(v.getContext())
                        .load(R.drawable.ic_perceive)
                        .error(R.drawable.placeholder)
                        .into(img);
                content.setText(R.string.P);
                c_title.setText(R.string.title_perceiving_chars);
                c_content.setText(Helper.addBulletPoints(v.getContext(), R.string.perceiving_characteristics));
                card.setCardBackgroundColor(getResources().getColor(R.color.green_50));
                break;
            // Any other letter, such as a lowercase "e", shows a toast and dismisses the sheet.
            // The inflated view is still returned, with its layout defaults.
            default:
                Toast.makeText(getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
        }
        return v;
    }

    /**
     * Order matters here. setData fills the static fields before the fragment exists, and the same
     * array goes into the arguments under "data", the key onCreate reads back. showNow runs the
     * transaction at once, so the sheet is added when this returns. data needs at least one
     * element, because setData reads data[0] unguarded.
     */
    public static void newInstance(FragmentManager fragmentManager, String tag, String[] data) {
        setData(data);
        TraitDescBottomFrag bottomFragment = new TraitDescBottomFrag();
        Bundle args = new Bundle();
        args.putStringArray("data", data);
        bottomFragment.setArguments(args);
        bottomFragment.showNow(fragmentManager, tag);
    }

    /**
     * Accepts any array of length one or more. A null, non-numeric or absent second entry ends in
     * the catch, which is broad enough to cover both NumberFormatException and
     * ArrayIndexOutOfBoundsException and sets count to -1.
     */
    private static void setData(String[] data) {
        mData = data;
        mTitle = data[0];
        try {
            count = Integer.parseInt(data[1]);
        } catch (Exception ignored) {
            count = -1;
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }
}
