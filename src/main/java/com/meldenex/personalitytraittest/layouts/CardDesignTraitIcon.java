/*
 * Shows one trait as a card, with its name and icon taken from the Trait and FetchUrl arrays at
 * the item's adapter position, so the order of items must match the order of those arrays. A tap
 * passes the item's navigate target and that position to Helper.navigateToPage.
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

public class CardDesignTraitIcon extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final MaterialCardView card;
    private final AppCompatImageView img;
    private final AppCompatTextView title;

    public CardDesignTraitIcon(@NonNull View view) {
        super(view);

        mView = view;
        mContext = view.getContext();

        card = view.findViewById(R.id.item_card_trait_icon_layout);
        img = view.findViewById(R.id.item_card_trait_icon_img);
        title = view.findViewById(R.id.item_card_image_circle_title);
    }

    @Override
    public void bindViewHolder(LayoutDataItems list, BaseRecyclerViewHolder holder, int position, View view) {
        super.bindViewHolder(list, holder, position, view);

        String mNavigate = list.getNavigate();

        // The position indexes the arrays directly, so a position at or beyond either array's
        // length throws ArrayIndexOutOfBoundsException.
        title.setText(Trait.GET_TRAIT[position]);

        // Glide shows the placeholder drawable while the icon loads, and shows the same drawable
        // if the load fails.
        Glide.with(mContext).load(FetchUrl.GET_TRAIT_ICONS[position]).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(img);

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When there is no navigate target, the listener is still set but a tap does
                // nothing.
                if(mNavigate != null)
                {
                    Helper.navigateToPage(mContext, mNavigate, position);
                }

            }
        });

    }
}
