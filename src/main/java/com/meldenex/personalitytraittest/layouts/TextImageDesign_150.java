/*
 * Binds a full-page image loaded by Glide from the item's background image URL, showing a
 * placeholder colour while it loads.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.bumptech.glide.Glide;

public class TextImageDesign_150 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final AppCompatImageView img;

    public TextImageDesign_150(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = mView.getContext();
        img = mView.findViewById(R.id.item_text_image_full_page_150_img);
    }

    @Override
    public void bindViewHolder(LayoutDataItems item, BaseRecyclerViewHolder mViewHolder, int position, View mView) {
        super.bindViewHolder(item, mViewHolder, position, mView);

        // Only the item's bgimg field is used; its title and text fields are ignored by this row.
        String i = item.getBgimg();
        // With a null URL any earlier load is cleared and the view is emptied. A URL that fails to load
        // shows the placeholder drawable.
        if (i != null) {
            // Glide's into() replaces any request still pending on this recycled view, so a slow
            // load started for an earlier item cannot overwrite this item's image.
            Glide.with(mContext)
                    .load(i)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.drawable.placeholder)
                    .into(img);
        } else {
            Glide.with(mContext).clear(img);
            img.setImageDrawable(null);
        }

    }

}
