/*
 * Binds a full-page tag label from the item's tag text, hiding the label when the tag is null.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;

public class TextTag_Design_163 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final AppCompatTextView tag;

    public TextTag_Design_163(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = mView.getContext();
        tag = mView.findViewById(R.id.item_text_tag_full_page);
    }

    @Override
    public void bindViewHolder(LayoutDataItems item, BaseRecyclerViewHolder mViewHolder, int position, View mView) {
        super.bindViewHolder(item, mViewHolder, position, mView);

        String t = item.getTag();
        // Only null hides the label; an empty tag shows a blank label. Both branches set
        // visibility so a recycled holder hidden for an earlier item reappears.
        if (t != null) {
            tag.setText(t);
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
    }

}
