/*
 * Binds a plain text card. The item's title, subtitle and content each go to their own text view,
 * and any that is null is hidden with GONE so it takes no space.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;

public class CardDesignSection_419 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title, subtitle, content_02;

    public CardDesignSection_419(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();
        title = itemView.findViewById(R.id.item_card_sd_419_title);
        // The subtitle is shown in the view with the content1 id and the item's content in the
        // content2 one.
        subtitle = itemView.findViewById(R.id.item_card_sd_419_content1);
        content_02 = itemView.findViewById(R.id.item_card_sd_419_content2);
    }

    @Override
    public void bindViewHolder(@NonNull final LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);
        String title;
        String subtitle;
        String content;


        title = items.getTitle();
        subtitle = items.getSubtitle();
        content = items.getContent();


        // Each view is both filled and made visible, since a recycled holder may still have it
        // hidden from an earlier item whose value was null.
        if (title != null) {
            this.title.setText(title);
            this.title.setVisibility(View.VISIBLE);
        } else {
            this.title.setVisibility(View.GONE);
        }
        if (subtitle != null) {
            this.subtitle.setText(subtitle);
            this.subtitle.setVisibility(View.VISIBLE);
        } else {
            this.subtitle.setVisibility(View.GONE);
        }

        if (content != null) {
            this.content_02.setText(content);
            this.content_02.setVisibility(View.VISIBLE);
        } else {
            this.content_02.setVisibility(View.GONE);
        }


    }

}
