/*
 * Binds a simple text card with an optional image. The title controls whether the card layout
 * shows, the subtitle fills the body, and the icon string only decides whether the image view is
 * visible, without loading anything into it.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.google.android.material.card.MaterialCardView;

public class CardDesignSection_403 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title;
    private final AppCompatTextView content;
    private final AppCompatImageView img;
    private final MaterialCardView card_layout;

    public CardDesignSection_403(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = itemView.getContext();

        this.title = itemView.findViewById(R.id.item_card_section_design_403_title);
        this.content = itemView.findViewById(R.id.item_card_section_design_403_content);
        this.img = itemView.findViewById(R.id.item_card_section_design_403_img);
        this.card_layout = itemView.findViewById(R.id.item_card_section_design_403_main_card_layout);
    }

    /**
     * Every branch sets visibility or text explicitly in both directions, because a recycled
     * holder still carries the state from the last item it showed.
     */
    public void bindViewHolder(LayoutDataItems dataItems, BaseRecyclerViewHolder holder, final int Position, View view) {
        super.bindViewHolder(dataItems, holder, Position, view);

        // Only the icon value is checked; its text is never used as an image source.
        String icon = dataItems.getIcon();
        String mTitle = dataItems.getTitle();
        String mSubtitle = dataItems.getSubtitle();

        // A null title hides card_layout even when a subtitle is present; the subtitle is still
        // written to its view below.
        if (mTitle != null) {
            card_layout.setVisibility(View.VISIBLE);
            title.setText(mTitle);
        } else {
            card_layout.setVisibility(View.GONE);
        }

        // A null subtitle clears the content text.
        if (mSubtitle != null) {
            content.setText(mSubtitle);
        } else {
            content.setText("");
        }

        // Only the text "none", in any letter case, hides the image. Any other value shows it.
        if (icon != null && icon.equalsIgnoreCase("none"))
            img.setVisibility(View.GONE);
        else
            img.setVisibility(View.VISIBLE);
    }
}
