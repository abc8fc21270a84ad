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

/**
 * Card with a trait's icon, name and tag, all looked up by the item's trait in the Trait and
 * FetchUrl arrays.
 */
public class CardDesignTraits extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final AppCompatImageView img;
    private final AppCompatTextView title;
    private final AppCompatTextView tag;
    private final MaterialCardView card_layout;



    public CardDesignTraits(@NonNull View view) {
        super(view);

        mView = view;
        mContext = view.getContext();


        img = view.findViewById(R.id.img);
        title = view.findViewById(R.id.title);
        tag = view.findViewById(R.id.tag);
        card_layout = view.findViewById(R.id.card_layout);


    }

    @Override
    public void bindViewHolder(LayoutDataItems list, BaseRecyclerViewHolder holder, int position, View view) {
        super.bindViewHolder(list, holder, position, view);

        // This is read once per bind, and the click listener below captures it along with the
        // trait. A later change to the item only takes effect when the holder is bound again.
        String mNavigate = list.getNavigate();
        int trait = list.getTrait();

        Glide.with(mContext).load(FetchUrl.GET_TRAIT_ICONS[trait]).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(img);

        title.setText(Trait.GET_TRAIT[trait]);
        tag.setText(Trait.GET_TAG[trait]);


        card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null target leaves the card inert.
                if(mNavigate != null)
                {
                    Helper.navigateToPage(mContext, mNavigate, trait);
                }

            }
        });


    }
}
