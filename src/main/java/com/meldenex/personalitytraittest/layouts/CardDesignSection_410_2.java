/*
 * Binds one recycler row that holds an optional section heading and up to two cards, each filled
 * from the numbered fields of a LayoutDataItems item. The constructor looks up every child view
 * once. bindViewHolder reads the item, then shows or hides the heading and each card depending on
 * whether its text is null, and passes each visible card's values to its SetUpInterface method.
 * That method sets the text, loads the background and trailing icon through Glide, and wires a
 * click that hands the card's navigate value to Helper.navigateToPage. The holder is reused for
 * other rows, so each bind sets every visibility both ways rather than relying on layout defaults.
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
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

/*
 *
 * Section : Card Section
 *
 * */


public class CardDesignSection_410_2 extends BaseRecyclerViewHolder {

    /**
     * Heading shown above both cards; it is hidden when the item has no section name.
     */
    private final AppCompatTextView sectionName;

    private final AppCompatTextView item_01_title;

    private final AppCompatTextView item_01_subtitle;

    private final AppCompatImageView item_01_img;

    private final AppCompatImageView item_01_icon;

    /**
     * Container for the first card: its visibility gates the whole card, and it is the view that
     * receives the tap.
     */
    private final MaterialCardView item_01_layout;

    private final AppCompatTextView item_02_title;

    private final AppCompatTextView item_02_subtitle;

    private final AppCompatImageView item_02_img;

    private final AppCompatImageView item_02_icon;

    private final MaterialCardView item_02_layout;


    /**
     * Context of the row view, kept for the Glide requests and for the navigation call made on
     * click.
     */
    private final Context mContext;

    private final View mView;


    public CardDesignSection_410_2(View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();

        // Each lookup must match an id in the inflated row layout; findViewById returns null for
        // an absent id, and the first bind that touches that field would then throw.
        sectionName = itemView.findViewById(R.id.item_sd_410_2_layout_title);

        item_01_title = itemView.findViewById(R.id.item_sd_410_2_item1_title);
        item_01_subtitle = itemView.findViewById(R.id.item_sd_410_2_item1_subtitle);
        item_01_img = itemView.findViewById(R.id.item_sd_410_2_item1_img);
        item_01_icon = itemView.findViewById(R.id.item_sd_410_2_item1_icon);

        item_01_layout = itemView.findViewById(R.id.item_sd_410_2_item1_layout);


        item_02_title = itemView.findViewById(R.id.item_sd_410_2_item2_title);
        item_02_subtitle = itemView.findViewById(R.id.item_sd_410_2_item2_subtitle);
        item_02_img = itemView.findViewById(R.id.item_sd_410_2_item2_img);
        item_02_icon = itemView.findViewById(R.id.item_sd_410_2_item2_icon);
        item_02_layout = itemView.findViewById(R.id.item_sd_410_2_item2_layout);

    }

    @Override
    public void bindViewHolder(LayoutDataItems mItemLists, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(mItemLists, mViewHolder, position, view);


        String section_name = mItemLists.getSectionName();

        String hcard_title_01 = mItemLists.getHcard_title_01();
        String hcard_subtitle_01 = mItemLists.getHcard_subtitle_01();
        String hcard_navigate_01 = mItemLists.getHcard_navigate_01();
        String hcard_bgimg_01 = mItemLists.getHcard_bgimg_01();
        // Integer fallback, used only when the string background for card one is null.
        int hcard_no_01 = mItemLists.getHcard_no_01();

        String hcard_title_02 = mItemLists.getHcard_title_02();
        String hcard_subtitle_02 = mItemLists.getHcard_subtitle_02();
        String hcard_navigate_02 = mItemLists.getHcard_navigate_02();
        String hcard_bgimg_02 = mItemLists.getHcard_bgimg_02();
        int hcard_no_02 = mItemLists.getHcard_no_02();

        // Only null hides the heading; an empty name still shows it, but blank.
        if (section_name != null) {
            sectionName.setVisibility(View.VISIBLE);
            setSectionName(section_name);
        } else {
            sectionName.setVisibility(View.GONE);
        }

        // The title decides whether a card exists at all: a null title hides the card and skips
        // its setup, so its subtitle, image and link are ignored even if set.
        if (hcard_title_01 != null) {
            item_01_layout.setVisibility(View.VISIBLE);
            SetUpInterface_01(hcard_title_01, hcard_subtitle_01, hcard_navigate_01, hcard_bgimg_01, hcard_no_01);
        } else {
            item_01_layout.setVisibility(View.GONE);
        }

        if (hcard_title_02 != null) {
            item_02_layout.setVisibility(View.VISIBLE);
            SetUpInterface_02(hcard_title_02, hcard_subtitle_02, hcard_navigate_02, hcard_bgimg_02, hcard_no_02);
        } else {
            item_02_layout.setVisibility(View.GONE);
        }

    }

    public void setSectionName(String section_name) {
        sectionName.setText(section_name);
    }

    /**
     * Fills card one. bgimgurl_or_int is tried first and bgimage is used only when it is null; a
     * non-null navigate value makes the card tappable and picks its icon, while null hides the
     * icon.
     */
    public void SetUpInterface_01(String hcard_title, String hcard_subtitle, String hcard_navigate, String bgimgurl_or_int, int bgimage) {

        item_01_title.setText(hcard_title);

        if (hcard_subtitle != null) {
            item_01_subtitle.setVisibility(View.VISIBLE);
            item_01_subtitle.setText(hcard_subtitle);
        } else {
            item_01_subtitle.setVisibility(View.GONE);
        }

        // A string source goes to Glide's generic loader; the placeholder color shows while it
        // loads and again if loading fails.
        if (bgimgurl_or_int != null) {
            Glide.with(mContext).load(bgimgurl_or_int).placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_01_img);
        } else {
            // The int goes to Glide's resource-id overload, so it has to resolve to a resource; an
            // id that does not resolve ends with the error color.
            Glide.with(mContext).load(bgimage).placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_01_img);
        }

        if (hcard_navigate != null) {
            // This is a substring test, not a parse: any value containing "http" or "www" gets the
            // open-in-new icon, and any other non-null string gets the grey right arrow.
            if (hcard_navigate.contains("http") || hcard_navigate.contains("www") || hcard_navigate.contains("https://")) {
                Glide.with(mContext).load(R.drawable.ic_open_in_new).placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_01_icon);
            } else {
                Glide.with(mContext).load(R.drawable.ic_right_grey).placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_01_icon);
            }
            item_01_icon.setVisibility(View.VISIBLE);
            // The listener captures this bind's hcard_navigate, so replacing it on each bind keeps
            // a reused card pointing at its current row; setting a listener also makes the card
            // clickable again.
            item_01_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mContext, hcard_navigate);
                }
            });
        } else {
            // With no target the card is made non-clickable, so taps are not delivered as clicks,
            // even to a listener an earlier bind of this reused holder attached.
            item_01_layout.setClickable(false);
            item_01_icon.setVisibility(View.GONE);
        }
    }


    /**
     * Same steps as SetUpInterface_01, applied to the second card's views.
     */
    public void SetUpInterface_02(String hcard_title, String hcard_subtitle, String hcard_navigate, String bgimgurl_or_int, int bgimage) {

        item_02_title.setText(hcard_title);

        if (hcard_subtitle != null) {
            item_02_subtitle.setVisibility(View.VISIBLE);
            item_02_subtitle.setText(hcard_subtitle);
        } else {
            item_02_subtitle.setVisibility(View.GONE);
        }

        if (bgimgurl_or_int != null) {
            Glide.with(mContext).load(bgimgurl_or_int).placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_02_img);
        } else {
            Glide.with(mContext).load(bgimage).placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_02_img);
        }

        if (hcard_navigate != null) {
            if (hcard_navigate.contains("http") || hcard_navigate.contains("www") || hcard_navigate.contains("https://")) {
                Glide.with(mContext).load(R.drawable.ic_open_in_new).placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_02_icon);
            } else {
                Glide.with(mContext).load(R.drawable.ic_right_grey).placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_02_icon);
            }

            item_02_icon.setVisibility(View.VISIBLE);
            item_02_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mContext, hcard_navigate);
                }
            });
        } else {
            item_02_layout.setClickable(false);
            item_02_icon.setVisibility(View.GONE);
        }
    }

}
