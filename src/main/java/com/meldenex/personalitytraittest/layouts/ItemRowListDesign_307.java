/*
 * Binds a list row that shows an optional title and, when the item has a navigation target, makes
 * its card open that target through Helper.navigateToPage with the item's title and subtitle.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.google.android.material.card.MaterialCardView;

public class ItemRowListDesign_307 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final AppCompatTextView title;
    private final MaterialCardView card_layout;

    public ItemRowListDesign_307(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = mView.getContext();
        title = mView.findViewById(R.id.item_row_listitem_307_title);
        card_layout = mView.findViewById(R.id.item_row_listitem_307_card_layout);
    }

    @Override
    public void bindViewHolder(LayoutDataItems item, BaseRecyclerViewHolder mViewHolder, int position, View mView) {
        super.bindViewHolder(item, mViewHolder, position, mView);

        final String mNavigate = item.getNavigate();
        final String mTitle = item.getTitle();
        final String mSubtitle = item.getSubtitle();
        // Visibility is set in both branches because the holder is recycled and may still carry an
        // earlier row's shown or hidden state.
        if (mTitle != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(mTitle);
        } else {
            title.setVisibility(View.GONE);
        }

        // Clearing the listener when there is no target stops a recycled card from opening the
        // previous row's page. Title and subtitle are captured at bind time and passed as a
        // two-element array, and either may be null.
        if (mNavigate != null) {
            card_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mContext, mNavigate, 0, new String[]{mTitle, mSubtitle});
                }
            });
        } else {
            card_layout.setOnClickListener(null);
        }

    }

}
