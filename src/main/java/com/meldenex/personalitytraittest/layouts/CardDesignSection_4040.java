/*
 * Binds a footer card that invites the reader to more articles for one trait. It shows the trait's
 * icon and has a button that hands the route traits_desc and the trait index to
 * Helper.navigateToPage.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class CardDesignSection_4040 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final MaterialCardView main_card;
    private final AppCompatTextView title;
    private final AppCompatImageView icon;
    private final MaterialButton btn;

    public CardDesignSection_4040(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = itemView.getContext();

        this.main_card = itemView.findViewById(R.id.hcard1_card_layout_01);
        this.title = itemView.findViewById(R.id.hcard1_card_layout_title_01);
        this.icon = itemView.findViewById(R.id.hcard1_card_layout_img_01);
        this.btn = itemView.findViewById(R.id.hcard1_card_layout_btn);

    }

    public void bindViewHolder(LayoutDataItems dataItems, BaseRecyclerViewHolder mViewHolder, final int Position, View view) {
        super.bindViewHolder(dataItems, mViewHolder, Position, view);

        // The card itself is made non-clickable on each bind, so only the button reacts to taps.
        main_card.setClickable(false);

        final int trait = dataItems.getTrait();

        // With a trait name of X from Trait.GET_TRAIT, the text reads: Read more articles on the X
        // Personality types.
        title.setText("Read more articles on the " + Trait.GET_TRAIT[trait] + " Personality types.");

        // The icon entry is turned into an Integer so Glide uses its Integer overload, which
        // treats the value as a resource id. Only a placeholder is set, with no separate error
        // image.
        Glide.with(mContext)
                .load(Integer.valueOf(FetchUrl.GET_TRAIT_ICONS[trait]))
                .placeholder(R.color.image_placeholder_color)
                .into(icon);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.navigateToPage(mContext, "traits_desc", trait);
            }
        });
    }
}
