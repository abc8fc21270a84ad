/*
 * Binds an expandable row. It shows a title, content text, publisher name, tag and icon, and each
 * of these is hidden when its value is null. An optional open button appears only when the item
 * has a navigate target. Tapping the card expands or collapses a hidden panel. The toggle arrow's
 * rotation is the only record of that panel's state: bindViewHolder resets both to collapsed,
 * toggleArrow reads and flips the rotation, and toggleLayout expands or collapses the panel to
 * match what toggleArrow reports.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ui.ViewAnimation;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

public class ItemRowDropDownDesign_311 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title, content;
    private final AppCompatTextView publisher, publisher_tag;
    private final AppCompatImageView icon, toggle_btn, navigate_btn;
    private final MaterialCardView card_layout;
    private final ConstraintLayout expand_layout;

    public ItemRowDropDownDesign_311(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();

        title = itemView.findViewById(R.id.item_card_row_dropdown_view_01_title);
        content = itemView.findViewById(R.id.item_card_row_dropdown_view_01_content);

        toggle_btn = itemView.findViewById(R.id.item_card_row_dropdown_view_01_toggle_btn);
        card_layout = itemView.findViewById(R.id.item_card_row_dropdown_view_01_card_layout);
        expand_layout = itemView.findViewById(R.id.item_card_row_dropdown_view_01_expand_layout);

        icon = itemView.findViewById(R.id.item_card_row_dropdown_view_01_publisher_icon);
        publisher = itemView.findViewById(R.id.item_card_row_dropdown_view_01_publisher);
        publisher_tag = itemView.findViewById(R.id.item_card_row_dropdown_view_01_publisher_tag);
        navigate_btn = itemView.findViewById(R.id.item_card_row_dropdown_view_01_open_btn);
    }

    @Override
    public void bindViewHolder(final LayoutDataItems items, final BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        // The item's subtitle fills the content view, and its tag fills publisher_tag.
        String s_title = items.getTitle();
        String s_subtitle = items.getSubtitle();
        String s_publisher = items.getPublisher();
        String s_tag = items.getTag();
        String s_icon = items.getIcon();
        final String mNavigate = items.getNavigate();

        if(s_title != null){
            title.setVisibility(View.VISIBLE);
            title.setText(s_title);
        }else {
            title.setVisibility(View.GONE);
        }

        if(s_subtitle != null){
            content.setVisibility(View.VISIBLE);
            content.setText(s_subtitle);
        }else {
            content.setVisibility(View.GONE);
        }

        if(s_publisher != null){
            publisher.setVisibility(View.VISIBLE);
            publisher.setText(s_publisher);
        }else {
            publisher.setVisibility(View.GONE);
        }

        if(s_tag != null){
            publisher_tag.setVisibility(View.VISIBLE);
            publisher_tag.setText(s_tag);
        }else {
            publisher_tag.setVisibility(View.GONE);
        }

        // Icons load through Glide with a colour placeholder while loading and the placeholder
        // drawable on error, the reverse of what the video card uses.
        if(s_icon != null){
            icon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(s_icon).placeholder(R.color.image_placeholder_color).error(R.drawable.placeholder).into(icon);
        }else {
            icon.setVisibility(View.GONE);
        }

        // The open button is shown and given a listener only when a target exists; otherwise it is
        // hidden, so a recycled holder never keeps a stale button visible.
        if(mNavigate != null){
            navigate_btn.setVisibility(View.VISIBLE);
            navigate_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Helper.navigateToPage(mContext, mNavigate);
                }
            });
        }else {
            navigate_btn.setVisibility(View.GONE);
        }

        // A recycled holder may come from an item that was expanded or still animating, so the
        // arrow animation is cancelled and the rotation set back to 0. This keeps the
        // rotation-equals-0 test in toggleArrow in line with the panel, which is hidden just
        // below.
        toggle_btn.animate().cancel();
        toggle_btn.setRotation(0);
        expand_layout.clearAnimation();
        expand_layout.setVisibility(View.GONE);

        // Each tap asks toggleLayout to flip the panel; the tapped view is passed along but the
        // panel state is taken from the arrow alone.
        card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLayout(view, expand_layout);
            }
        });
    }

    /**
     * Expands the panel when toggleArrow reports it was closed and collapses it otherwise, with
     * both animations done by ViewAnimation.
     */
    private void toggleLayout(View bt, final View lyt) {
        boolean show = toggleArrow(toggle_btn);
        if (show) {
            ViewAnimation.expand(lyt);
        } else {
            ViewAnimation.collapse(lyt);
        }
    }

    /**
     * Treats rotation 0 as closed: it animates to 180 over 200 ms and returns true so the panel
     * opens. Any other value counts as open and rotates back to 0, returning false. A second tap
     * 100 ms into the opening animation finds an in-between angle such as 90, so it collapses the
     * panel and turns the arrow back.
     */
    private boolean toggleArrow(View view) {
        if (view.getRotation() == 0) {
            view.animate().setDuration(200).rotation(180);
            return true;
        } else {
            view.animate().setDuration(200).rotation(0);
            return false;
        }
    }
}
