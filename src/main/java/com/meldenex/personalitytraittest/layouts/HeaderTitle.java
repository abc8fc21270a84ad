/*
 * Section header row that shows the item's title text, or hides its text view with GONE when the
 * item has no title.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;

public class HeaderTitle extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title;

    public HeaderTitle(@NonNull View view) {
        super(view);

        mView = view;
        mContext = view.getContext();

        title = view.findViewById(R.id.item_header_title_section);

    }

    @Override
    public void bindViewHolder(LayoutDataItems list, BaseRecyclerViewHolder holder, int position, View view) {
        super.bindViewHolder(list, holder, position, view);

        String mTitle = list.getTitle();

            // Visibility is set in both branches because a recycled holder can still carry the
            // state of a previous item. Only a null title hides the view; an empty string stays
            // visible.
            if(mTitle != null)
            {
                title.setText(mTitle);
                title.setVisibility(View.VISIBLE);
            }
            else {
                title.setVisibility(View.GONE);
            }


    }
}
