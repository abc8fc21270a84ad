/*
 * Binds a title-only list row using the _06 layout ids. A null title removes the view with GONE,
 * and any other title is shown with the visibility restored, so a recycled holder never keeps the
 * state of an earlier item.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.google.android.material.card.MaterialCardView;

public class ItemRowListDesign_06 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title;
    private final MaterialCardView card_layout;

    public ItemRowListDesign_06(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();

        title = itemView.findViewById(R.id.item_card_row_listitem_view_06_title);
        card_layout = itemView.findViewById(R.id.item_card_row_listitem_view_06_card_layout);
    }

    @Override
    public void bindViewHolder(LayoutDataItems items, final BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        // Both branches set visibility so that a reused holder reflects the current item and not
        // the one bound before it.
        if(items.getTitle() != null){
            title.setText(items.getTitle());
            title.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.GONE);
        }
    }
}
