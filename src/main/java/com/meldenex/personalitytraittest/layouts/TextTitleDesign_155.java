/*
 * Binds one text title into a recycled list row: each bind shows the item's title, or collapses
 * the title view when the title is null.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;

public class TextTitleDesign_155 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;
    private final AppCompatTextView title;



    public TextTitleDesign_155(View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();
        // Looked up once per holder, so every later bind reuses the same view instead of searching
        // the row again.
        title = itemView.findViewById(R.id.item_text_title_full_page);
    }

    @Override
    public void bindViewHolder(LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        String mTitle = items.getTitle();

        // An empty string still counts as present and is shown; only null hides the view, and GONE
        // frees its space in the row.
        if(mTitle != null){
            title.setText(mTitle);
            title.setVisibility(View.VISIBLE);
        }else{
            title.setVisibility(View.GONE);
        }

    }
}
