/*
 * Binds a full page item made of a title, subtitle, content, background image, publisher line, tag
 * and author icon. Each part follows one pattern: if its view exists in the inflated layout and
 * the item's value is non-null, the part is shown and filled; otherwise it is set to GONE so it
 * takes no space. Holders are recycled, so visibility is set in both directions on every bind.
 * This stops a part that was hidden for one item from staying hidden for the next.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.bumptech.glide.Glide;

public class FullPageLayout_21 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title;
    private final AppCompatTextView subtitle;
    private final AppCompatTextView content;
    private final AppCompatImageView bgimg;
    private final LinearLayout publisher_layout;
    private final AppCompatTextView publisher;
    private final AppCompatTextView tag;
    private final AppCompatImageView icon;

    public FullPageLayout_21(@NonNull View view) {
        super(view);

        mView = view;
        mContext = view.getContext();

        title = view.findViewById(R.id.item_page_full_header_big_title);
        bgimg = view.findViewById(R.id.item_page_full_bgimg);
        subtitle = view.findViewById(R.id.item_page_full_subhead_like_medium);
        content = view.findViewById(R.id.item_page_full_content_like_medium);
        publisher_layout = view.findViewById(R.id.item_page_full_publisher_layout);
        publisher = view.findViewById(R.id.publisher_title);
        tag = view.findViewById(R.id.publisher_tag);
        icon = view.findViewById(R.id.icon);
    }

    @Override
    public void bindViewHolder(LayoutDataItems list, BaseRecyclerViewHolder holder, int position, View view) {
        super.bindViewHolder(list, holder, position, view);

        String mTitle = list.getTitle();
        String mSubtitle = list.getSubtitle();
        String mContent = list.getContent();
        String mBgImg = list.getBgimg();
        String mPublisher = list.getPublisher();
        String mTag = list.getTag();
        String mAuthorIcon = list.getIcon();

        // The null check on the view lets layouts without this view reuse the holder, since
        // findViewById returns null for ids that are absent from the layout.
        if(title != null)
        {
            // Only a null title hides the view; an empty string still leaves an empty but visible
            // view.
            if(mTitle != null)
            {
                title.setVisibility(View.VISIBLE);
                title.setText(mTitle);
            }
            else {
                title.setVisibility(View.GONE);
            }
        }

        if(subtitle != null)
        {
            if(mSubtitle != null)
            {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(mSubtitle);
            }
            else {
                subtitle.setVisibility(View.GONE);
            }
        }

        if(content != null)
        {
            if(mContent != null)
            {
                content.setVisibility(View.VISIBLE);
                content.setText(mContent);
            }
            else {
                content.setVisibility(View.GONE);
            }
        }

        if(bgimg != null)
        {
            if(mBgImg != null)
            {
                bgimg.setVisibility(View.VISIBLE);
                // The background shows a plain colour while loading and the placeholder drawable
                // if the load fails.
                Glide.with(mContext).load(mBgImg)
                        .placeholder(R.color.image_placeholder_color)
                        .error(R.drawable.placeholder)
                        .into(bgimg);

            }
            else {
                bgimg.setVisibility(View.GONE);
            }
        }

        if(publisher != null)
        {
            // Hiding acts on publisher_layout, so the whole publisher row disappears, not just the
            // name.
            if(mPublisher != null)
            {
                // The row is shown only if it exists in the layout, while the name itself is shown
                // either way.
                if(publisher_layout != null)
                {
                    publisher_layout.setVisibility(View.VISIBLE);
                }
                publisher.setVisibility(View.VISIBLE);
                publisher.setText(mPublisher);
            }
            else {
                publisher_layout.setVisibility(View.GONE);
            }
        }

        // The tag is checked on its own, separately from the publisher value.
        if(tag != null)
        {
            if(mTag != null)
            {
                tag.setVisibility(View.VISIBLE);
                tag.setText(mTag);
            }
            else {
                tag.setVisibility(View.GONE);
            }
        }

        if(icon != null)
        {
            if(mAuthorIcon != null)
            {
                icon.setVisibility(View.VISIBLE);
                // The author icon uses the placeholder colour both while loading and on failure,
                // so a failed load looks the same as one still pending.
                Glide.with(mContext).load(mAuthorIcon)
                        .placeholder(R.color.image_placeholder_color)
                        .error(R.color.image_placeholder_color)
                        .into(icon);
            }
            else {
                icon.setVisibility(View.GONE);
            }
        }



    }
}
