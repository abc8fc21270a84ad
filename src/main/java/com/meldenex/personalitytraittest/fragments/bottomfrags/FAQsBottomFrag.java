/*
 * Bottom sheet showing one question and answer pair as a title and subtitle, with its button
 * hidden. newInstance copies the first two entries of details into static fields, and onCreateView
 * writes them into the two text views.
 */
package com.meldenex.personalitytraittest.fragments.bottomfrags;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.meldenex.personalitytraittest.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class FAQsBottomFrag extends BottomSheetDialogFragment {

    private static final String TAG = "SingleMenuBottomFrag";

    private MaterialButton btn;

    /**
     * Static, so each newInstance call overwrites them. A null details argument leaves the
     * previous pair in place, or null if newInstance has never set them.
     */
    private static String mTitle;
    private static String mSubtitle;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @SuppressLint("SetTextI18n")
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View root_view = inflater.inflate(R.layout.bottom_fragment_faqs,container,false);

        AppCompatTextView title = root_view.findViewById(R.id.bottom_frag_faq_title);
        AppCompatTextView subtitle = root_view.findViewById(R.id.bottom_frag_faq_subtitle);

        MaterialButton btn = root_view.findViewById(R.id.bottom_frag_faq_btn);

        title.setText(mTitle);
        subtitle.setText(mSubtitle);

        // GONE removes the button from the layout, so it takes no space.
        btn.setVisibility(View.GONE);


        return root_view;
    }


    public static void newInstance(FragmentManager fragmentManager, String tag, String[] details){

        // details needs at least two entries; a shorter array throws before the sheet is shown.
        if(details!=null){
            mTitle = details[0];
            mSubtitle = details[1];
        }

        FAQsBottomFrag mBottomFrag = new FAQsBottomFrag();
        mBottomFrag.showNow(fragmentManager, tag);
    }

    @Override public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

}
