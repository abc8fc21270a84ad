/*
 * Binds a generic text row from the item's title, hiding the text view when the title is null.
 */
package com.meldenex.personalitytraittest.layouts;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;

public class TextLayout extends BaseRecyclerViewHolder {

    private final AppCompatTextView title;

    /**
     * Unlike the other text rows, this holder keeps only the text view and stores no view or
     * context fields.
     */
    public TextLayout(View mView) {
        super(mView);

        title = mView.findViewById(R.id.item_text);

    }

    @Override
    public void bindViewHolder(LayoutDataItems item, BaseRecyclerViewHolder mViewHolder, int position, View mView) {
        super.bindViewHolder(item, mViewHolder, position, mView);

        final String t = item.getTitle();
        // Setting visibility in both branches keeps a recycled row from staying hidden for an item
        // that does have a title.
        if (t != null) {
            title.setText(t);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }


    }

}
