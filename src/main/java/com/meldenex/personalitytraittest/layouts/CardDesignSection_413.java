/*
 * Binds a list item made of a title, a subtitle and a button that opens another page. Each bind
 * shows or hides the two texts by null checks and labels the button. It attaches a click listener
 * only when the item has a navigate target, and that listener passes on the trait, the title and
 * the background image.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.google.android.material.button.MaterialButton;

/**
 * Views are found once in the constructor and reused on every bind of a recycled holder.
 */
public class CardDesignSection_413 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;

    private final MaterialButton btn;
    private final AppCompatTextView title, subtitle;


    public CardDesignSection_413(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();

        title = itemView.findViewById(R.id.item_card_section_design_413_title);
        subtitle = itemView.findViewById(R.id.item_card_section_design_413_content);
        btn = itemView.findViewById(R.id.item_card_section_design_413_btn_main);
    }

    @Override
    public void bindViewHolder(@NonNull LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);
        int mTrait = items.getTrait();
        String mBgImg = items.getBgimg();
        String mTitle = items.getTitle();
        // This local has the same name as the field, so the view is reached through this.subtitle
        // below.
        String subtitle = items.getSubtitle();
        final String mNavigate = items.getNavigate();
        final String button_title = items.getButton_title();

        if (mTitle != null) {
            title.setText(mTitle);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        if (subtitle != null) {
            this.subtitle.setText(subtitle);
            this.subtitle.setVisibility(View.VISIBLE);
        } else {
            this.subtitle.setVisibility(View.GONE);
        }

        // A null button title falls back to the shared read-more string, so every bind sets a
        // label and none is kept from an earlier item.
        if (button_title != null) {
            btn.setText(button_title);
        } else {
            btn.setText(mContext.getString(R.string.msg_read_more));
        }


        // The button appears only when there is a navigate target; the new listener captures this
        // bind's trait, title and background image, replacing the one from any earlier item.
        if (mNavigate != null) {
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mContext, mNavigate, mTrait, new String[]{mTitle, mBgImg});
                }
            });

        } else {
            btn.setVisibility(View.GONE);
        }

    }


}
