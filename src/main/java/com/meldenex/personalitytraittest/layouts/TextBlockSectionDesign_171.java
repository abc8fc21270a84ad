/*
 * Binds a card holding a single title: the whole card is shown with the item's title, or hidden
 * when the item has none.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.google.android.material.card.MaterialCardView;

public class TextBlockSectionDesign_171 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final MaterialCardView card;
    private final AppCompatTextView title;

    public TextBlockSectionDesign_171(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = mView.getContext();
        card = mView.findViewById(R.id.item_text_section1_fp_main_card);
        title = mView.findViewById(R.id.item_text_section1_fp_title);
    }

    @Override
    public void bindViewHolder(LayoutDataItems item, BaseRecyclerViewHolder mViewHolder, int position, View mView) {
        super.bindViewHolder(item, mViewHolder, position, mView);

        String t = item.getTitle();
        // Hiding the card rather than just the text view removes its frame and spacing too, so an
        // item without a title takes no room in the list. Both branches set visibility because
        // recycled holders keep their last state.
        if (t != null) {
            card.setVisibility(View.VISIBLE);
            title.setText(t);
        } else {
            card.setVisibility(View.GONE);
        }

    }

}
