/*
 * Binds a RecyclerView row that shows an optional section heading and up to four tappable cards,
 * filled from one LayoutDataItems record. The constructor looks up all the child views once.
 * bindViewHolder then reads the heading plus five values per card (title, subtitle, navigation
 * target, background image URL and a fallback int). Each card whose title is non-null is shown and
 * handed to its own SetUpInterface_0N helper. All four helpers follow the same steps, each working
 * only on its own card's views.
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

/**
 * A view holder for one row layout whose views use the item_sd_410_4 id prefix; a card index N in
 * the fields matches the _0N getters on LayoutDataItems.
 */
public class CardDesignSection_410_4 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;
    /**
     * The header plus a title and subtitle for each card; a subtitle is hidden whenever its value
     * is null.
     */
    private final AppCompatTextView sectionName, item_01_title, item_01_subtitle, item_02_title, item_02_subtitle, item_03_title, item_03_subtitle, item_04_title, item_04_subtitle;
    /**
     * The _img views take the card background and the _icon views take the trailing navigation
     * glyph.
     */
    private final AppCompatImageView item_01_img, item_02_img, item_03_img, item_04_img, item_01_icon, item_02_icon, item_03_icon, item_04_icon;
    /**
     * The card containers: their visibility hides or shows a whole card and they receive the click
     * listener.
     */
    private final MaterialCardView item_01_layout, item_02_layout, item_03_layout, item_04_layout;

    /**
     * All lookups happen once here so that binding reuses the same references; an id missing from
     * the inflated layout leaves its field null, and the first bind that touches it throws
     * NullPointerException.
     */
    public CardDesignSection_410_4(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();
        sectionName = itemView.findViewById(R.id.item_sd_410_4_layout_title);
        item_01_title = itemView.findViewById(R.id.item_sd_410_4_item1_title);
        item_01_subtitle = itemView.findViewById(R.id.item_sd_410_4_item1_subtitle);
        item_01_img = itemView.findViewById(R.id.item_sd_410_4_item1_img);
        item_01_icon = itemView.findViewById(R.id.item_sd_410_4_item1_icon);
        item_01_layout = itemView.findViewById(R.id.item_sd_410_4_item1_layout);
        item_02_title = itemView.findViewById(R.id.item_sd_410_4_item2_title);
        item_02_subtitle = itemView.findViewById(R.id.item_sd_410_4_item2_subtitle);
        item_02_img = itemView.findViewById(R.id.item_sd_410_4_item2_img);
        item_02_icon = itemView.findViewById(R.id.item_sd_410_4_item2_icon);
        item_02_layout = itemView.findViewById(R.id.item_sd_410_4_item2_layout);
        item_03_title = itemView.findViewById(R.id.item_sd_410_4_item3_title);
        item_03_subtitle = itemView.findViewById(R.id.item_sd_410_4_item3_subtitle);
        item_03_img = itemView.findViewById(R.id.item_sd_410_4_item3_img);
        item_03_icon = itemView.findViewById(R.id.item_sd_410_4_item3_icon);
        item_03_layout = itemView.findViewById(R.id.item_sd_410_4_item3_layout);
        item_04_title = itemView.findViewById(R.id.item_sd_410_4_item4_title);
        item_04_subtitle = itemView.findViewById(R.id.item_sd_410_4_item4_subtitle);
        item_04_img = itemView.findViewById(R.id.item_sd_410_4_item4_img);
        item_04_icon = itemView.findViewById(R.id.item_sd_410_4_item4_icon);
        item_04_layout = itemView.findViewById(R.id.item_sd_410_4_item4_layout);
    }

    @Override
    public void bindViewHolder(LayoutDataItems data, BaseRecyclerViewHolder ViewHolder, int position, View view) {
        // The base class binding runs first, before any card is filled.
        super.bindViewHolder(data, ViewHolder, position, view);

        // Every value is read before any view is touched; the subtitle, navigation, image and int
        // values only matter for a card whose title is present.
        String nameSection = data.getSectionName();
        String hcard_title_01 = data.getHcard_title_01();
        String hcard_subtitle_01 = data.getHcard_subtitle_01();
        String hcard_navigate_01 = data.getHcard_navigate_01();
        String hcard_bgimg_01 = data.getHcard_bgimg_01();
        int hcard_no_01 = data.getHcard_no_01();
        String hcard_title_02 = data.getHcard_title_02();
        String hcard_subtitle_02 = data.getHcard_subtitle_02();
        String hcard_navigate_02 = data.getHcard_navigate_02();
        String hcard_bgimg_02 = data.getHcard_bgimg_02();
        int hcard_no_02 = data.getHcard_no_02();
        String hcard_title_03 = data.getHcard_title_03();
        String hcard_subtitle_03 = data.getHcard_subtitle_03();
        String hcard_navigate_03 = data.getHcard_navigate_03();
        String hcard_bgimg_03 = data.getHcard_bgimg_03();
        int hcard_no_03 = data.getHcard_no_03();
        String hcard_title_04 = data.getHcard_title_04();
        String hcard_subtitle_04 = data.getHcard_subtitle_04();
        String hcard_navigate_04 = data.getHcard_navigate_04();
        String hcard_bgimg_04 = data.getHcard_bgimg_04();
        int hcard_no_04 = data.getHcard_no_04();

        // Only null hides the heading, so an empty string still leaves a visible but blank header.
        if (nameSection != null) {
            sectionName.setVisibility(View.VISIBLE);
            sectionName.setText(nameSection);
        } else {
            sectionName.setVisibility(View.GONE);
        }
        // The title alone decides whether card 1 is shown; for example, a record with a subtitle
        // and image but a null title leaves the card GONE and skips SetUpInterface_01 entirely.
        if (hcard_title_01 != null) {
            // Both branches set visibility explicitly because a reused holder may still show a
            // card from the row it bound before.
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
        if (hcard_title_03 != null) {
            item_03_layout.setVisibility(View.VISIBLE);
            SetUpInterface_03(hcard_title_03, hcard_subtitle_03, hcard_navigate_03, hcard_bgimg_03, hcard_no_03);
        } else {
            item_03_layout.setVisibility(View.GONE);
        }
        if (hcard_title_04 != null) {
            item_04_layout.setVisibility(View.VISIBLE);
            SetUpInterface_04(hcard_title_04, hcard_subtitle_04, hcard_navigate_04, hcard_bgimg_04, hcard_no_04);
        } else {
            item_04_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills card 1 and sets its click behaviour; the title is set without a null check because
     * bindViewHolder calls this only for a non-null title.
     */
    private void SetUpInterface_01(String title, String subtitle, String navigate, String bgImg, int no) {
        item_01_title.setText(title);
        // The subtitle gets the same null rule as the heading, so its row collapses when the value
        // is absent.
        if (subtitle != null) {
            item_01_subtitle.setVisibility(View.VISIBLE);
            item_01_subtitle.setText(subtitle);
        } else {
            item_01_subtitle.setVisibility(View.GONE);
        }
        // A non-null URL string takes priority; the placeholder colour shows while loading and
        // also replaces a failed load.
        if (bgImg != null) {
            Glide.with(mContext).load(bgImg).placeholder(R.color.image_placeholder_color).error(R.color.image_placeholder_color).into(item_01_img);
        } else {
            // With no URL, the int is passed to Glide as an Integer, which Glide treats as a
            // drawable resource id; an id that does not resolve ends on the error colour.
            Glide.with(mContext).load(no).placeholder(R.color.image_placeholder_color).error(R.color.image_placeholder_color).into(item_01_img);
        }

        // A null target means the card has no destination, so no icon is shown and no new listener
        // is attached.
        if (navigate != null) {
            // These are substring tests anywhere in the value, so a string with "www" in its
            // middle also counts as external; a match shows the open-in-new glyph and any other
            // target shows the grey arrow.
            if (navigate.contains("http") || navigate.contains("www") || navigate.contains("https://")) {
                // Transparent placeholder and error keep the icon slot blank instead of showing a
                // coloured block while the glyph loads.
                Glide.with(mContext).load(R.drawable.ic_open_in_new).placeholder(R.color.transparent).error(R.color.transparent).into(item_01_icon);
            } else {
                Glide.with(mContext).load(R.drawable.ic_right_grey).placeholder(R.color.transparent).error(R.color.transparent).into(item_01_icon);
            }
            // The icon is made visible again here because an earlier bind of this holder may have
            // hidden it.
            item_01_icon.setVisibility(View.VISIBLE);
            // The listener captures this bind's target string, so a later bind replaces it with
            // the new card's value.
            item_01_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Helper.navigateToPage receives the raw target string and decides how it is
                    // opened.
                    Helper.navigateToPage(mContext, navigate);
                }
            });
        } else {
            // With no target the card is marked non-clickable and its icon hidden, so it is not
            // presented as a link.
            item_01_layout.setClickable(false);
            item_01_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Card 2 counterpart of SetUpInterface_01: same null rules, image fallback and link detection,
     * applied only to the item_02 views.
     */
    private void SetUpInterface_02(String title, String subtitle, String navigate, String bgImg, int no) {
        item_02_title.setText(title);
        if (subtitle != null) {
            item_02_subtitle.setVisibility(View.VISIBLE);
            item_02_subtitle.setText(subtitle);
        } else {
            item_02_subtitle.setVisibility(View.GONE);
        }
        // URL first, then the int treated as a drawable id; either failure path shows the
        // placeholder colour.
        if (bgImg != null) {
            Glide.with(mContext).load(bgImg).placeholder(R.color.image_placeholder_color).error(R.color.image_placeholder_color).into(item_02_img);
        } else {
            Glide.with(mContext).load(no).placeholder(R.color.image_placeholder_color).error(R.color.image_placeholder_color).into(item_02_img);
        }

        if (navigate != null) {
            // The same substring test as card 1 chooses between the open-in-new glyph and the grey
            // arrow.
            if (navigate.contains("http") || navigate.contains("www") || navigate.contains("https://")) {
                Glide.with(mContext).load(R.drawable.ic_open_in_new).placeholder(R.color.transparent).error(R.color.transparent).into(item_02_icon);
            } else {
                Glide.with(mContext).load(R.drawable.ic_right_grey).placeholder(R.color.transparent).error(R.color.transparent).into(item_02_icon);
            }
            item_02_icon.setVisibility(View.VISIBLE);
            item_02_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mContext, navigate);
                }
            });
        } else {
            // A null target makes the card non-clickable and hides its icon.
            item_02_layout.setClickable(false);
            item_02_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Card 3 counterpart, writing only to the item_03 views and called only when the third title
     * is non-null.
     */
    private void SetUpInterface_03(String title, String subtitle, String navigate, String bgImg, int no) {
        item_03_title.setText(title);
        if (subtitle != null) {
            item_03_subtitle.setVisibility(View.VISIBLE);
            item_03_subtitle.setText(subtitle);
        } else {
            item_03_subtitle.setVisibility(View.GONE);
        }
        if (bgImg != null) {
            // URL first, then the int treated as a drawable resource id, with the placeholder
            // colour on load and on error.
            Glide.with(mContext).load(bgImg).placeholder(R.color.image_placeholder_color).error(R.color.image_placeholder_color).into(item_03_img);
        } else {
            Glide.with(mContext).load(no).placeholder(R.color.image_placeholder_color).error(R.color.image_placeholder_color).into(item_03_img);
        }

        if (navigate != null) {
            // The same substring test selects the external or internal glyph.
            if (navigate.contains("http") || navigate.contains("www") || navigate.contains("https://")) {
                Glide.with(mContext).load(R.drawable.ic_open_in_new).placeholder(R.color.transparent).error(R.color.transparent).into(item_03_icon);
            } else {
                Glide.with(mContext).load(R.drawable.ic_right_grey).placeholder(R.color.transparent).error(R.color.transparent).into(item_03_icon);
            }
            item_03_icon.setVisibility(View.VISIBLE);
            item_03_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mContext, navigate);
                }
            });
        } else {
            // A null target makes the card non-clickable and hides its icon.
            item_03_layout.setClickable(false);
            item_03_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Card 4 counterpart, the last slot; changes to one helper's rules need repeating in the other
     * three to keep the cards consistent.
     */
    private void SetUpInterface_04(String title, String subtitle, String navigate, String bgImg, int no) {
        item_04_title.setText(title);
        if (subtitle != null) {
            item_04_subtitle.setVisibility(View.VISIBLE);
            item_04_subtitle.setText(subtitle);
        } else {
            item_04_subtitle.setVisibility(View.GONE);
        }
        if (bgImg != null) {
            // The URL wins when present; otherwise the int goes to Glide as a resource id.
            Glide.with(mContext).load(bgImg).placeholder(R.color.image_placeholder_color).error(R.color.image_placeholder_color).into(item_04_img);
        } else {
            Glide.with(mContext).load(no).placeholder(R.color.image_placeholder_color).error(R.color.image_placeholder_color).into(item_04_img);
        }

        if (navigate != null) {
            // The same substring test picks which glyph the icon loads.
            if (navigate.contains("http") || navigate.contains("www") || navigate.contains("https://")) {
                Glide.with(mContext).load(R.drawable.ic_open_in_new).placeholder(R.color.transparent).error(R.color.transparent).into(item_04_icon);
            } else {
                Glide.with(mContext).load(R.drawable.ic_right_grey).placeholder(R.color.transparent).error(R.color.transparent).into(item_04_icon);
            }
            item_04_icon.setVisibility(View.VISIBLE);
            item_04_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click passes this card's target string to Helper.navigateToPage.
                    Helper.navigateToPage(mContext, navigate);
                }
            });
        } else {
            // A null target makes the card non-clickable and hides its icon.
            item_04_layout.setClickable(false);
            item_04_icon.setVisibility(View.GONE);
        }
    }
}
