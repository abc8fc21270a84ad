/*
 * Binds one list row that shows an optional section heading and up to five cards, each with a
 * title, optional subtitle, image, trailing icon and tap action. The constructor looks up every
 * view once. bindViewHolder reads a section name and five groups of card values from a
 * LayoutDataItems model. For each group with a non-null title it calls the matching
 * SetUpInterface_0N method; otherwise it hides that card. The five SetUpInterface methods run the
 * same steps on their own views: show the card, fill the text, load an image with Glide, then pick
 * an icon and a click action from the navigate string. Holders are reused, so every branch sets
 * visibility explicitly, and a card or subtitle hidden for one model is shown again for the next.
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

public class CardDesignSection_410_5 extends BaseRecyclerViewHolder {

    /**
     * Stored from the constructor. Inside bindViewHolder the parameter also named mView shadows
     * this field, so code there uses the argument, not this value.
     */
    private final View mView;
    /**
     * Context of the item view. It is used for every Glide request and passed to
     * Helper.navigateToPage when a card is tapped.
     */
    private final Context mContext;

    /**
     * Heading above the cards. It is hidden when the model has no section name.
     */
    private final AppCompatTextView sectionName;

    /**
     * Text views of the first card. Each later group of fields mirrors this one for cards two to
     * five.
     */
    private final AppCompatTextView item_01_title, item_01_subtitle;
    private final AppCompatImageView item_01_img, item_01_icon;
    /**
     * Root of the first card. Its visibility shows or hides the whole card, and it carries the
     * click listener.
     */
    private final MaterialCardView item_01_layout;

    private final AppCompatTextView item_02_title, item_02_subtitle;
    private final AppCompatImageView item_02_img, item_02_icon;
    private final MaterialCardView item_02_layout;

    private final AppCompatTextView item_03_title, item_03_subtitle;
    private final AppCompatImageView item_03_img, item_03_icon;
    private final MaterialCardView item_03_layout;

    private final AppCompatTextView item_04_title, item_04_subtitle;
    private final AppCompatImageView item_04_img, item_04_icon;
    private final MaterialCardView item_04_layout;

    private final AppCompatTextView item_05_title, item_05_subtitle;
    private final AppCompatImageView item_05_img, item_05_icon;
    private final MaterialCardView item_05_layout;

    /**
     * The itemView must come from a layout that defines every id looked up here. Resolving them
     * once means binding does no lookups.
     */
    public CardDesignSection_410_5(@NonNull View itemView) {
        super(itemView);

        this.mView = itemView;
        this.mContext = itemView.getContext();
        this.sectionName = itemView.findViewById(R.id.item_sd_410_4_layout_title);

        this.item_01_title = itemView.findViewById(R.id.item_sd_410_4_item1_title);
        this.item_01_subtitle = itemView.findViewById(R.id.item_sd_410_4_item1_subtitle);
        this.item_01_img = itemView.findViewById(R.id.item_sd_410_4_item1_img);
        this.item_01_icon = itemView.findViewById(R.id.item_sd_410_4_item1_icon);
        this.item_01_layout = itemView.findViewById(R.id.item_sd_410_4_item1_layout);

        this.item_02_title = itemView.findViewById(R.id.item_sd_410_4_item2_title);
        this.item_02_subtitle = itemView.findViewById(R.id.item_sd_410_4_item2_subtitle);
        this.item_02_img = itemView.findViewById(R.id.item_sd_410_4_item2_img);
        this.item_02_icon = itemView.findViewById(R.id.item_sd_410_4_item2_icon);
        this.item_02_layout = itemView.findViewById(R.id.item_sd_410_4_item2_layout);

        this.item_03_title = itemView.findViewById(R.id.item_sd_410_4_item3_title);
        this.item_03_subtitle = itemView.findViewById(R.id.item_sd_410_4_item3_subtitle);
        this.item_03_img = itemView.findViewById(R.id.item_sd_410_4_item3_img);
        this.item_03_icon = itemView.findViewById(R.id.item_sd_410_4_item3_icon);
        this.item_03_layout = itemView.findViewById(R.id.item_sd_410_4_item3_layout);

        this.item_04_title = itemView.findViewById(R.id.item_sd_410_4_item4_title);
        this.item_04_subtitle = itemView.findViewById(R.id.item_sd_410_4_item4_subtitle);
        this.item_04_img = itemView.findViewById(R.id.item_sd_410_4_item4_img);
        this.item_04_icon = itemView.findViewById(R.id.item_sd_410_4_item4_icon);
        this.item_04_layout = itemView.findViewById(R.id.item_sd_410_4_item4_layout);

        // Card five reads ids with the item_sd_410_5 prefix, so the inflated layout needs these as
        // well as the item_sd_410_4 set used above.
        this.item_05_title = itemView.findViewById(R.id.item_sd_410_5_item4_title);
        this.item_05_subtitle = itemView.findViewById(R.id.item_sd_410_5_item4_subtitle);
        this.item_05_img = itemView.findViewById(R.id.item_sd_410_5_item4_img);
        this.item_05_icon = itemView.findViewById(R.id.item_sd_410_5_item4_icon);
        this.item_05_layout = itemView.findViewById(R.id.item_sd_410_5_item4_layout);
    }

    /**
     * Runs the base binding first, then reads all 26 model values up front. A null title is the
     * only test for whether a card is absent. When it is null, the rest of that group is never
     * used. Example: a model with titles for cards 1 and 2 only shows those two cards and sets
     * cards 3 to 5 to GONE.
     */
    @Override
    public void bindViewHolder(LayoutDataItems model, BaseRecyclerViewHolder viewHolder, int position, View mView) {
        super.bindViewHolder(model, viewHolder, position, mView);

        String mSectionName = model.getSectionName();

        String hcard_title_01 = model.getHcard_title_01();
        String hcard_subtitle_01 = model.getHcard_subtitle_01();
        String hcard_navigate_01 = model.getHcard_navigate_01();
        String hcard_bgimg_01 = model.getHcard_bgimg_01();
        // hcard_no is a primitive int, so it has no null case. It is only used when the matching
        // image string is null.
        int hcard_no_01 = model.getHcard_no_01();

        String hcard_title_02 = model.getHcard_title_02();
        String hcard_subtitle_02 = model.getHcard_subtitle_02();
        String hcard_navigate_02 = model.getHcard_navigate_02();
        String hcard_bgimg_02 = model.getHcard_bgimg_02();
        int hcard_no_02 = model.getHcard_no_02();

        String hcard_title_03 = model.getHcard_title_03();
        String hcard_subtitle_03 = model.getHcard_subtitle_03();
        String hcard_navigate_03 = model.getHcard_navigate_03();
        String hcard_bgimg_03 = model.getHcard_bgimg_03();
        int hcard_no_03 = model.getHcard_no_03();

        String hcard_title_04 = model.getHcard_title_04();
        String hcard_subtitle_04 = model.getHcard_subtitle_04();
        String hcard_navigate_04 = model.getHcard_navigate_04();
        String hcard_bgimg_04 = model.getHcard_bgimg_04();
        int hcard_no_04 = model.getHcard_no_04();

        String hcard_title_05 = model.getHcard_title_05();
        String hcard_subtitle_05 = model.getHcard_subtitle_05();
        String hcard_navigate_05 = model.getHcard_navigate_05();
        String hcard_bgimg_05 = model.getHcard_bgimg_05();
        int hcard_no_05 = model.getHcard_no_05();


        // Both branches set visibility because a reused holder may still carry the state of an
        // earlier bind. GONE also removes the heading's space instead of leaving a blank gap.
        if (mSectionName != null) {
            sectionName.setText(mSectionName);
            sectionName.setVisibility(View.VISIBLE);
        } else {
            sectionName.setVisibility(View.GONE);
        }

        // The card root is only made VISIBLE inside SetUpInterface_01. This else branch supplies
        // the matching GONE, so together they cover every bind.
        if (hcard_title_01 != null) {
            SetUpInterface_01(hcard_title_01, hcard_subtitle_01, hcard_navigate_01, hcard_bgimg_01, hcard_no_01);
        } else {
            item_01_layout.setVisibility(View.GONE);
        }

        if (hcard_title_02 != null) {
            SetUpInterface_02(hcard_title_02, hcard_subtitle_02, hcard_navigate_02, hcard_bgimg_02, hcard_no_02);
        } else {
            item_02_layout.setVisibility(View.GONE);
        }

        if (hcard_title_03 != null) {
            SetUpInterface_03(hcard_title_03, hcard_subtitle_03, hcard_navigate_03, hcard_bgimg_03, hcard_no_03);
        } else {
            item_03_layout.setVisibility(View.GONE);
        }

        if (hcard_title_04 != null) {
            SetUpInterface_04(hcard_title_04, hcard_subtitle_04, hcard_navigate_04, hcard_bgimg_04, hcard_no_04);
        } else {
            item_04_layout.setVisibility(View.GONE);
        }

        if (hcard_title_05 != null) {
            SetUpInterface_05(hcard_title_05, hcard_subtitle_05, hcard_navigate_05, hcard_bgimg_05, hcard_no_05);
        } else {
            item_05_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Fills card one. It is only called with a non-null title. Subtitle, image and navigate may
     * each be null, and each has its own fallback below.
     */
    private void SetUpInterface_01(String hcard_title, String hcard_subtitle, String hcard_navigate, String hcard_image, int hcard_no) {

        // Needed because an earlier bind of this holder may have set the card to GONE.
        item_01_layout.setVisibility(View.VISIBLE);
        item_01_title.setText(hcard_title);
        if (hcard_subtitle != null) {
            item_01_subtitle.setText(hcard_subtitle);
            item_01_subtitle.setVisibility(View.VISIBLE);
        } else {
            item_01_subtitle.setVisibility(View.GONE);
        }

        // A non-null image string is handed to Glide as the source. The placeholder colour shows
        // while it loads and stays if the load fails.
        if (hcard_image != null) {
            Glide.with(mContext)
                    .load(hcard_image)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_01_img);
        } else {
            // With no image string, hcard_no is passed to Glide, which treats an Integer as a
            // drawable resource id. If that id does not resolve, the error colour is shown
            // instead.
            Glide.with(mContext)
                    .load(hcard_no)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_01_img);
        }

        if (hcard_navigate != null) {

            if (hcard_navigate.contains("http") || hcard_navigate.contains("www") || hcard_navigate.contains("https://")) {
                Glide.with(mContext)
                        .load(R.drawable.ic_open_in_new)
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_01_icon);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_right_grey)
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_01_icon);
            }

            // Shown here because the no-target branch hides the icon, and that state may remain
            // from an earlier bind.
            item_01_icon.setVisibility(View.VISIBLE);
            // The listener captures this bind's hcard_navigate, so each bind replaces it with one
            // for the current model. The string is passed to Helper.navigateToPage unchanged.
            item_01_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mContext, hcard_navigate);
                }
            });
        } else {
            // Without a target the card is made non-clickable, so taps no longer produce a click.
            // An earlier bind with a target will have made it clickable through
            // setOnClickListener.
            item_01_layout.setClickable(false);
            item_01_icon.setVisibility(View.GONE);
        }

    }

    /**
     * Same steps as SetUpInterface_01, applied to card two's views. It is only reached when the
     * card's title is non-null.
     */
    private void SetUpInterface_02(String hcard_title, String hcard_subtitle, String hcard_navigate, String hcard_image, int hcard_no) {

        item_02_layout.setVisibility(View.VISIBLE);
        item_02_title.setText(hcard_title);
        if (hcard_subtitle != null) {
            item_02_subtitle.setText(hcard_subtitle);
            item_02_subtitle.setVisibility(View.VISIBLE);
        } else {
            item_02_subtitle.setVisibility(View.GONE);
        }

        // Image string first; otherwise hcard_no is loaded as a resource id. Both use the same
        // placeholder and error colour.
        if (hcard_image != null) {
            Glide.with(mContext)
                    .load(hcard_image)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_02_img);
        } else {
            Glide.with(mContext)
                    .load(hcard_no)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_02_img);
        }

        if (hcard_navigate != null) {

            // Same rule as card one: "http" or "www" anywhere in the string selects
            // ic_open_in_new, and anything else selects ic_right_grey.
            if (hcard_navigate.contains("http") || hcard_navigate.contains("www") || hcard_navigate.contains("https://")) {
                Glide.with(mContext)
                        .load(R.drawable.ic_open_in_new)
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_02_icon);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_right_grey)
                        .placeholder(R.color.transparent)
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

    /**
     * Same steps as SetUpInterface_01, applied to card three's views.
     */
    private void SetUpInterface_03(String hcard_title, String hcard_subtitle, String hcard_navigate, String hcard_image, int hcard_no) {

        item_03_layout.setVisibility(View.VISIBLE);
        item_03_title.setText(hcard_title);
        if (hcard_subtitle != null) {
            item_03_subtitle.setText(hcard_subtitle);
            item_03_subtitle.setVisibility(View.VISIBLE);
        } else {
            item_03_subtitle.setVisibility(View.GONE);
        }

        if (hcard_image != null) {
            Glide.with(mContext)
                    .load(hcard_image)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_03_img);
        } else {
            Glide.with(mContext)
                    .load(hcard_no)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_03_img);
        }

        // A null target hides the icon and disables taps. A non-null one, even a string matching
        // neither icon test, shows the chevron and installs a listener.
        if (hcard_navigate != null) {

            if (hcard_navigate.contains("http") || hcard_navigate.contains("www") || hcard_navigate.contains("https://")) {
                Glide.with(mContext)
                        .load(R.drawable.ic_open_in_new)
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_03_icon);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_right_grey)
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_03_icon);
            }

            item_03_icon.setVisibility(View.VISIBLE);
            item_03_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mContext, hcard_navigate);
                }
            });
        } else {
            item_03_layout.setClickable(false);
            item_03_icon.setVisibility(View.GONE);
        }

    }

    /**
     * Same steps as SetUpInterface_01, applied to card four's views.
     */
    private void SetUpInterface_04(String hcard_title, String hcard_subtitle, String hcard_navigate, String hcard_image, int hcard_no) {

        item_04_layout.setVisibility(View.VISIBLE);
        item_04_title.setText(hcard_title);
        if (hcard_subtitle != null) {
            item_04_subtitle.setText(hcard_subtitle);
            item_04_subtitle.setVisibility(View.VISIBLE);
        } else {
            item_04_subtitle.setVisibility(View.GONE);
        }

        if (hcard_image != null) {
            Glide.with(mContext)
                    .load(hcard_image)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_04_img);
        } else {
            Glide.with(mContext)
                    .load(hcard_no)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_04_img);
        }

        if (hcard_navigate != null) {

            if (hcard_navigate.contains("http") || hcard_navigate.contains("www") || hcard_navigate.contains("https://")) {
                Glide.with(mContext)
                        .load(R.drawable.ic_open_in_new)
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_04_icon);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_right_grey)
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_04_icon);
            }

            item_04_icon.setVisibility(View.VISIBLE);
            // Replaces any listener from an earlier bind, so a tap always opens this model's
            // target.
            item_04_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mContext, hcard_navigate);
                }
            });
        } else {
            item_04_layout.setClickable(false);
            item_04_icon.setVisibility(View.GONE);
        }

    }

    /**
     * Same steps as SetUpInterface_01, applied to card five's views. Those views come from the
     * item_sd_410_5 ids resolved in the constructor.
     */
    private void SetUpInterface_05(String hcard_title, String hcard_subtitle, String hcard_navigate, String hcard_image, int hcard_no) {

        item_05_layout.setVisibility(View.VISIBLE);
        item_05_title.setText(hcard_title);
        if (hcard_subtitle != null) {
            item_05_subtitle.setText(hcard_subtitle);
            item_05_subtitle.setVisibility(View.VISIBLE);
        } else {
            item_05_subtitle.setVisibility(View.GONE);
        }

        if (hcard_image != null) {
            Glide.with(mContext)
                    .load(hcard_image)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_05_img);
        } else {
            Glide.with(mContext)
                    .load(hcard_no)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_05_img);
        }

        // As with the other cards, this test alone decides whether the icon is shown and the card
        // responds to taps.
        if (hcard_navigate != null) {

            if (hcard_navigate.contains("http") || hcard_navigate.contains("www") || hcard_navigate.contains("https://")) {
                Glide.with(mContext)
                        .load(R.drawable.ic_open_in_new)
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_05_icon);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_right_grey)
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_05_icon);
            }

            item_05_icon.setVisibility(View.VISIBLE);
            item_05_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.navigateToPage(mContext, hcard_navigate);
                }
            });
        } else {
            // Turns off taps for a card that a previous bind may have left clickable.
            item_05_layout.setClickable(false);
            item_05_icon.setVisibility(View.GONE);
        }

    }

}
