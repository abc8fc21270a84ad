/*
 * Binds a full-page header from the item's title, hiding the header text view when the title is
 * null.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;

public class TextHeaderDesign_151 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final AppCompatTextView title;

    public TextHeaderDesign_151(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = mView.getContext();
        title = mView.findViewById(R.id.item_text_header_full_page);
    }

    @Override
    public void bindViewHolder(LayoutDataItems item, BaseRecyclerViewHolder mViewHolder, int position, View mView) {
        super.bindViewHolder(item, mViewHolder, position, mView);

        String t = item.getTitle();
        // An empty but non-null title still shows the header, with no text. Visibility is set in
        // both branches so a recycled holder hidden for an earlier item is shown again.
        if (t != null) {
            title.setText(t);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
    }

}
