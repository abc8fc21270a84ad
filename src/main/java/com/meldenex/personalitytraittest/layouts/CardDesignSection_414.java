/*
 * Binds a card item with a background image, title, subtitle and tag, and hides each of them when
 * its value is null. The background image loads through Glide. The display flag decides whether
 * the subtitle keeps its compound drawables. A tap on the card opens the navigate target when one
 * is set. Empty fields are hidden rather than blanked, so GONE views take no space in the card.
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
import com.meldenex.personalitytraittest.tools.Helper;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

public class CardDesignSection_414 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;


    /**
     * The outer card is the tap target; the inner views only display data.
     */
    private final MaterialCardView card;
    private final AppCompatTextView title, subtitle, tag;
    private final AppCompatImageView bgImg;


    public CardDesignSection_414(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();

        card = itemView.findViewById(R.id.item_card_sd_414_card_lyt);
        bgImg = itemView.findViewById(R.id.item_card_sd_414_bgimg);
        title = itemView.findViewById(R.id.item_card_sd_414_title);
        tag = itemView.findViewById(R.id.item_card_sd_414_tag);
        subtitle = itemView.findViewById(R.id.item_card_sd_414_subtitle);
    }

    @Override
    public void bindViewHolder(@NonNull final LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);
        String title;
        String subtitle;
        String bgimg;
        String tag;
        boolean display;
        final String mNavigate;


        title = items.getTitle();
        subtitle = items.getSubtitle();
        bgimg = items.getBgimg();
        items.getImg();
        tag = items.getTag();
        display = items.isDisplay();
        mNavigate = items.getNavigate();
        items.getSectionName();

        if (title != null) {
            this.title.setText(title);
            this.title.setVisibility(View.VISIBLE);
        } else {
            this.title.setVisibility(View.GONE);
        }
        if (subtitle != null) {
            this.subtitle.setText(subtitle);
            this.subtitle.setVisibility(View.VISIBLE);
        } else {
            this.subtitle.setVisibility(View.GONE);
        }
        // With display false all four compound drawables of the subtitle are removed; with display
        // true they are left as they are.
        if (!display) {
            this.subtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (tag != null) {
            this.tag.setText(tag);
            this.tag.setVisibility(View.VISIBLE);
        } else {
            this.tag.setVisibility(View.GONE);
        }

        // The placeholder colour shows while the image loads, and a failed load shows the
        // placeholder drawable in place of the previous item's image.
        if (bgimg != null) {
            bgImg.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(bgimg)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.drawable.placeholder)
                    .into(bgImg);
        } else {
            bgImg.setVisibility(View.GONE);
        }
        // Navigation here passes only the target string, with no trait or extra values.
        if (mNavigate != null) {
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Helper.navigateToPage(mContext, mNavigate);
                }
            });
        } else {
            // Clearing the listener keeps a recycled holder from opening the target of the item it
            // showed before.
            card.setOnClickListener(null);
        }

    }


}
