/*
 * Binds a card with an image, title, subtitle, tag and a more_btn view whose visibility follows
 * the item's display flag. It finds its views by the same ids as CardDesignSection_415. It shows
 * the item's background image URL rather than its image, and a card tap passes only the navigate
 * target on. Null fields are hidden, and the click listener is replaced or cleared on every bind.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

public class CardDesignSection_416 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;

    private final MaterialCardView card;
    private final AppCompatTextView title, subtitle, tag, publisher, publisher_tag;
    private final AppCompatImageView Img, publisher_icon, more_btn;


    public CardDesignSection_416(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();

        card = itemView.findViewById(R.id.item_card_sd_415_card_lyt);
        Img = itemView.findViewById(R.id.item_card_sd_415_img);
        title = itemView.findViewById(R.id.item_card_sd_415_title);
        tag = itemView.findViewById(R.id.item_card_sd_415_tag);
        subtitle = itemView.findViewById(R.id.item_card_sd_415_subtitle);
        publisher = itemView.findViewById(R.id.item_card_sd_415_publisher);
        publisher_tag = itemView.findViewById(R.id.item_card_sd_415_publisher_tag);
        publisher_icon = itemView.findViewById(R.id.item_card_sd_415_publisher_icon);
        more_btn = itemView.findViewById(R.id.item_card_sd_415_more_btn);
    }

    @Override
    public void bindViewHolder(@NonNull final LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);
        String title;
        String subtitle;
        String bgimg;
        String tag;
        boolean display;
        final String mNavigate;


        // Each getter is read once per bind; the views below are reached through this because
        // these locals share their names.
        title = items.getTitle();
        subtitle = items.getSubtitle();
        bgimg = items.getBgimg();
        items.getImg();
        tag = items.getTag();
        display = items.isDisplay();
        mNavigate = items.getNavigate();
        items.getSectionName();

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
        // Here the display flag controls more_btn, and both states are set, so a recycled holder
        // always matches the current item.
        if (!display) {
            more_btn.setVisibility(View.GONE);
        } else {
            more_btn.setVisibility(View.VISIBLE);
        }
        if (tag != null) {
            this.tag.setText(tag);
            this.tag.setVisibility(View.VISIBLE);
        } else {
            this.tag.setVisibility(View.GONE);
        }

        // The bgimg URL goes into Img; a null URL hides the view instead of leaving the previous
        // item's picture.
        if (bgimg != null) {
            Img.setVisibility(View.VISIBLE);
            // Glide shows the placeholder colour while loading and the placeholder drawable if the
            // load fails.
            Glide.with(mContext)
                    .load(bgimg)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.drawable.placeholder)
                    .into(Img);
        } else {
            Img.setVisibility(View.GONE);
        }
        // Only the target string is passed, with no trait or extra values.
        if (mNavigate != null) {
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Helper.navigateToPage(mContext, mNavigate);
                }
            });
        } else {
            // A null target removes any listener a recycled holder may still have from an earlier
            // item.
            card.setOnClickListener(null);
        }

    }


}
