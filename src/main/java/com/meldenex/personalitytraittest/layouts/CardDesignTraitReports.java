/*
 * Binds a card that offers a trait's career report: its icon, its name, its tag and a file line
 * with a PDF icon. All of these are indexed by adapter position. Every tap navigates to the fixed
 * action "action_download_career_pdf" and passes that same position.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

public class CardDesignTraitReports extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final AppCompatImageView img;
    private final AppCompatTextView title;
    private final AppCompatTextView tag;
    private final MaterialCardView card_layout;
    private final AppCompatTextView file_title;


    public CardDesignTraitReports(@NonNull View view) {
        super(view);

        mView = view;
        mContext = view.getContext();


        img = view.findViewById(R.id.img);
        title = view.findViewById(R.id.title);
        tag = view.findViewById(R.id.tag);
        card_layout = view.findViewById(R.id.card_layout);
        file_title = view.findViewById(R.id.file_title);


    }

    @Override
    public void bindViewHolder(LayoutDataItems list, BaseRecyclerViewHolder holder, int position, View view) {
        super.bindViewHolder(list, holder, position, view);

        list.getNavigate();

        Glide.with(mContext).load(FetchUrl.GET_TRAIT_ICONS[position]).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(img);

        title.setText(Trait.GET_TRAIT[position]);
        // Name and tag come from parallel arrays in Trait, so both arrays need an entry at every
        // position the adapter binds.
        tag.setText(Trait.GET_TAG[position]);

        // For a trait named N, the file line reads "N Career Report".
        file_title.setText(Trait.GET_TRAIT[position]+" Career Report");
        // Puts the PDF icon to the left of the text; the three zeros mean no top, right or bottom
        // drawable.
        file_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_file_pdf, 0, 0, 0);


        card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is passed on as the trait index, which matches how the arrays above
                // were indexed.
                Helper.navigateToPage(mContext, "action_download_career_pdf", position);

            }
        });




    }
}
