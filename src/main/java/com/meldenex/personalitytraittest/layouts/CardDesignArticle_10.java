/*
 * Binds an article card in a list. Each text field and image from the item is shown when present
 * and hidden with GONE when null, and images are loaded by Glide with a placeholder color and an
 * error drawable. The card gets a navigation click when the item has a navigate key, and the
 * overflow button's icon depends on the display flag and the button title. After binding, the row
 * is animated through ItemAnimation, once for each position higher than any this holder has
 * already animated.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ui.ItemAnimation;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

public class CardDesignArticle_10 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final AppCompatTextView title;
    private final MaterialCardView article_img_lyt;
    private final AppCompatTextView subtitle;
    private final AppCompatTextView tag;
    private final AppCompatImageView bgimg;
    private final AppCompatImageView img;
    private final AppCompatImageView icon;
    private final AppCompatTextView publisher;
    private final AppCompatTextView timeline;
    private final MaterialCardView card_layout;
    private final AppCompatImageView more_btn;

    /**
     * Highest position this holder has animated; it starts at -1 so any bind at position 0 or
     * above animates.
     */
    private int lastPosition = -1;
    private int animation_type = ItemAnimation.FADE_IN;
    /**
     * Static, so one flag is shared by every instance; when true the position is passed to
     * ItemAnimation.animate, otherwise -1 is passed.
     */
    public static boolean on_attach = true;

    public CardDesignArticle_10(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();

        title = itemView.findViewById(R.id.article_title);
        subtitle = itemView.findViewById(R.id.article_content);
        tag = itemView.findViewById(R.id.article_tag);
        bgimg = itemView.findViewById(R.id.article_bgimg);
        img = itemView.findViewById(R.id.article_img);
        icon = itemView.findViewById(R.id.article_icon);
        publisher = itemView.findViewById(R.id.article_publisher);
        card_layout = itemView.findViewById(R.id.article_card_layout);
        timeline = itemView.findViewById(R.id.article_timeline);
        more_btn = itemView.findViewById(R.id.article_more_btn);
        article_img_lyt = itemView.findViewById(R.id.article_img_lyt);

    }

    @Override
    public void bindViewHolder(LayoutDataItems obj, BaseRecyclerViewHolder holder, int Position, View view) {
        super.bindViewHolder(obj, holder, Position, view);

        final String title = obj.getTitle();
        final String subtitle = obj.getSubtitle();
        final String bgimg = obj.getBgimg();
        final String img = obj.getImg();
        final String tag = obj.getTag();
        final String icon = obj.getIcon();
        final String publisher = obj.getPublisher();
        final String timeline = obj.getTimeline();

        final String button_title = obj.getButton_title();
        // display decides whether the overflow button appears at all; button_title only chooses
        // its icon.
        final boolean display = obj.isDisplay();

        final String mNavigate = obj.getNavigate();
        obj.getSectionName();


        // Each field toggles visibility in both directions because a reused holder may still carry
        // the previous item's state; a null value hides the view rather than showing empty text.
        if (title != null) {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(title);
        } else {
            this.title.setVisibility(View.GONE);
        }
        if (subtitle != null) {
            this.subtitle.setVisibility(View.VISIBLE);
            this.subtitle.setText(subtitle);
        } else {
            this.subtitle.setVisibility(View.GONE);
        }
        if (tag != null) {
            this.tag.setVisibility(View.VISIBLE);
            // The tag gets a bullet and two spaces in front, e.g. tag "Quiz" is shown as "•
            // Quiz"; the timeline gets the same prefix.
            this.tag.setText("\u2022  " + tag);
        } else {
            this.tag.setVisibility(View.GONE);
        }
        if (publisher != null) {
            this.publisher.setVisibility(View.VISIBLE);
            this.publisher.setText(publisher);
        } else {
            this.publisher.setVisibility(View.GONE);
        }
        if (timeline != null) {
            this.timeline.setVisibility(View.VISIBLE);
            this.timeline.setText("\u2022  " + timeline);
        } else {
            this.timeline.setVisibility(View.GONE);
        }

        if (bgimg != null) {
            this.bgimg.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(bgimg)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.drawable.placeholder)
                    .into(this.bgimg);
        } else {
            this.bgimg.setVisibility(View.GONE);
        }
        // A missing main image hides its card wrapper as well, so the frame around the picture
        // disappears too.
        if (img != null) {
            article_img_lyt.setVisibility(View.VISIBLE);

            this.img.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(img)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.drawable.placeholder)
                    .into(this.img);
        } else {
            article_img_lyt.setVisibility(View.GONE);

            this.img.setVisibility(View.GONE);
        }
        if (icon != null) {
            this.icon.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(icon)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.drawable.placeholder)
                    .into(this.icon);
        } else {
            this.icon.setVisibility(View.GONE);
        }

        // Button more Set Click
        if (!display) {
            more_btn.setVisibility(View.GONE);
        } else {
            more_btn.setVisibility(View.VISIBLE);
            // Any button title containing "lock", such as "unlocked", shows the lock icon; in that
            // branch no click listener is set on the button.
            if (button_title != null && button_title.contains("lock")) {
                Glide.with(mContext)
                        .load(R.drawable.ic_lock)
                        .error(R.color.transparent)
                        .into(more_btn);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_more_vert)
                        .error(R.color.transparent)
                        .into(more_btn);
                more_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }

        // The listener captures the key read at bind time; with no key the card is made
        // non-clickable instead of getting a listener.
        if (mNavigate != null) {
            card_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mContext, mNavigate);
                }
            });
        } else {
            card_layout.setClickable(false);
        }

        setAnimation(itemView, Position);
    }


    /**
     * Animates only when the position exceeds lastPosition, then records it. For example, a holder
     * bound at 5 and later at 3 skips the second animation, while a later bind at 6 animates.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            ItemAnimation.animate(viewToAnimate, (on_attach ? position : -1), animation_type);
            lastPosition = position;
        }
    }

}
