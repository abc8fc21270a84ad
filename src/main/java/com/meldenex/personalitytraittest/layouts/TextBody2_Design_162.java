/*
 * Binds a second style of full-page body text from the item's subtitle, hiding the text view when
 * the subtitle is null.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;

public class TextBody2_Design_162 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final AppCompatTextView subtitle;

    public TextBody2_Design_162(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = mView.getContext();
        subtitle = mView.findViewById(R.id.item_text_body2_full_page);
    }

    @Override
    public void bindViewHolder(LayoutDataItems item, BaseRecyclerViewHolder mViewHolder, int position, View mView) {
        super.bindViewHolder(item, mViewHolder, position, mView);

        String s = item.getSubtitle();
        // Only null hides the view; an empty subtitle leaves a visible, blank text view. Both
        // branches set visibility so a recycled holder never keeps an earlier item's state.
        if (s != null) {
            subtitle.setText(s);
            subtitle.setVisibility(View.VISIBLE);
        } else {
            subtitle.setVisibility(View.GONE);
        }
    }

}
