/*
 * Binds one recycler row that holds an optional section heading and up to three cards, each fed
 * from the matching _01, _02 or _03 fields of a LayoutDataItems item. The constructor resolves all
 * child views once. bindViewHolder reads every field first, then shows or hides the heading and
 * each card, calling that card's private SetUpInterface method only when its title is non-null.
 * Each setup method writes the title and subtitle, loads the background image and a trailing icon
 * with Glide, and sets a click that forwards the card's navigate value to Helper.navigateToPage.
 * Visibility is written both ways on every bind because the holder is reused across rows.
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

public class CardDesignSection_410_3 extends BaseRecyclerViewHolder {

    /**
     * Heading above the three cards; its visibility follows whether the item carries a section
     * name.
     */
    private final AppCompatTextView sectionName;

    private final AppCompatTextView item_01_title;

    private final AppCompatTextView item_01_subtitle;

    private final AppCompatImageView item_01_img;

    private final AppCompatImageView item_01_icon;

    /**
     * Container for card one: it is the view hidden when the title is null and the one that
     * receives the tap.
     */
    private final MaterialCardView item_01_layout;

    private final AppCompatTextView item_02_title;

    private final AppCompatTextView item_02_subtitle;

    private final AppCompatImageView item_02_img;

    private final AppCompatImageView item_02_icon;

    private final MaterialCardView item_02_layout;

    private final AppCompatTextView item_03_title;

    private final AppCompatTextView item_03_subtitle;

    private final AppCompatImageView item_03_img;

    private final AppCompatImageView item_03_icon;

    private final MaterialCardView item_03_layout;

    /**
     * Taken from the row view in the constructor and reused for every Glide load and navigation
     * call.
     */
    private final Context mContext;

    private final View mView;


    public CardDesignSection_410_3(View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();

        // Every id here must exist in the inflated row; findViewById returns null for an absent
        // id, and the first bind that uses that field would throw.
        sectionName = itemView.findViewById(R.id.item_sd_410_3_layout_title);

        item_01_title = itemView.findViewById(R.id.item_sd_410_3_item1_title);
        item_01_subtitle = itemView.findViewById(R.id.item_sd_410_3_item1_subtitle);
        item_01_img = itemView.findViewById(R.id.item_sd_410_3_item1_img);
        item_01_icon = itemView.findViewById(R.id.item_sd_410_3_item1_icon);

        item_01_layout = itemView.findViewById(R.id.item_sd_410_3_item1_layout);


        item_02_title = itemView.findViewById(R.id.item_sd_410_3_item2_title);
        item_02_subtitle = itemView.findViewById(R.id.item_sd_410_3_item2_subtitle);
        item_02_img = itemView.findViewById(R.id.item_sd_410_3_item2_img);
        item_02_icon = itemView.findViewById(R.id.item_sd_410_3_item2_icon);
        item_02_layout = itemView.findViewById(R.id.item_sd_410_3_item2_layout);

        // The third card is resolved the same way as the first two; its views are touched only
        // when the item has a third title.
        item_03_title = itemView.findViewById(R.id.item_sd_410_3_item3_title);
        item_03_subtitle = itemView.findViewById(R.id.item_sd_410_3_item3_subtitle);
        item_03_img = itemView.findViewById(R.id.item_sd_410_3_item3_img);
        item_03_icon = itemView.findViewById(R.id.item_sd_410_3_item3_icon);
        item_03_layout = itemView.findViewById(R.id.item_sd_410_3_item3_layout);

    }

    @Override
    public void bindViewHolder(LayoutDataItems mItemLists, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        // The base binding runs first, then this row's own fields are written over the views.
        super.bindViewHolder(mItemLists, mViewHolder, position, view);

        String section_name = mItemLists.getSectionName();

        String hcard_title_01 = mItemLists.getHcard_title_01();
        String hcard_subtitle_01 = mItemLists.getHcard_subtitle_01();
        String hcard_navigate_01 = mItemLists.getHcard_navigate_01();
        String hcard_bgimg_01 = mItemLists.getHcard_bgimg_01();
        // Used as card one's background only if its string background is null.
        int hcard_no_01 = mItemLists.getHcard_no_01();

        String hcard_title_02 = mItemLists.getHcard_title_02();
        String hcard_subtitle_02 = mItemLists.getHcard_subtitle_02();
        String hcard_navigate_02 = mItemLists.getHcard_navigate_02();
        String hcard_bgimg_02 = mItemLists.getHcard_bgimg_02();
        int hcard_no_02 = mItemLists.getHcard_no_02();

        String hcard_title_03 = mItemLists.getHcard_title_03();
        String hcard_subtitle_03 = mItemLists.getHcard_subtitle_03();
        String hcard_navigate_03 = mItemLists.getHcard_navigate_03();
        String hcard_bgimg_03 = mItemLists.getHcard_bgimg_03();
        int hcard_no_03 = mItemLists.getHcard_no_03();

        // Only null hides the heading; an empty string keeps it visible but blank.
        if (section_name!=null){
            sectionName.setText(section_name);
            sectionName.setVisibility(View.VISIBLE);
        } else {
            sectionName.setVisibility(View.GONE);
        }

        // A null title hides the whole card and skips its setup, so that card's subtitle, image
        // and link are never applied.
        if (hcard_title_01!=null){
            item_01_layout.setVisibility(View.VISIBLE);
            SetUpInterface_01(hcard_title_01,hcard_subtitle_01,hcard_navigate_01,hcard_bgimg_01,hcard_no_01);
        }else {
            item_01_layout.setVisibility(View.GONE);
        }

        if (hcard_title_02!=null){
            item_02_layout.setVisibility(View.VISIBLE);
            SetUpInterface_02(hcard_title_02,hcard_subtitle_02,hcard_navigate_02,hcard_bgimg_02,hcard_no_02);
        }else {
            item_02_layout.setVisibility(View.GONE);
        }

        // Each card is checked on its own. With titles one and three set and two null, cards one
        // and three show and the middle one is gone.
        if (hcard_title_03!=null){
            item_03_layout.setVisibility(View.VISIBLE);
            SetUpInterface_03(hcard_title_03,hcard_subtitle_03,hcard_navigate_03,hcard_bgimg_03,hcard_no_03);
        }else {
            item_03_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Fills card one: the title, an optional subtitle, and the background from the string if
     * present, otherwise from the int resource. The icon and click target then come from the
     * navigate value.
     */
    private void SetUpInterface_01(String hcard_title, String hcard_subtitle, String hcard_navigate, String bgimgurl_or_int, int bgimage) {
        item_01_title.setText(hcard_title);

        if (hcard_subtitle!=null){
            item_01_subtitle.setText(hcard_subtitle);
            item_01_subtitle.setVisibility(View.VISIBLE);
        }else {
            item_01_subtitle.setVisibility(View.GONE);
        }

        // String sources use Glide's generic loader; the placeholder color shows during loading
        // and again on failure.
        if (bgimgurl_or_int!=null){
            Glide.with(mContext).load(bgimgurl_or_int).placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_01_img);
        }else {
            // The int is passed to Glide's resource-id overload, so it must resolve to a resource;
            // an id that does not resolve ends with the error color.
            Glide.with(mContext).load(bgimage).placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_01_img);
        }

        if (hcard_navigate!=null){
            // A plain substring check: a value with "http" or "www" anywhere gets the open-in-new
            // icon, and any other non-null value gets the grey arrow.
            if (hcard_navigate.contains("http") || hcard_navigate.contains("www") || hcard_navigate.contains("https://")){
                Glide.with(mContext).load(R.drawable.ic_open_in_new).placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_01_icon);
            } else {
                Glide.with(mContext).load(R.drawable.ic_right_grey).placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_01_icon);
            }
            // The lambda captures this bind's navigate value. Setting the listener again on each
            // bind keeps a reused card pointing at its current row, and setting it also makes the
            // card clickable after an earlier bind turned that off.
            item_01_layout.setOnClickListener(v -> Helper.navigateToPage(mContext, hcard_navigate));
            item_01_icon.setVisibility(View.VISIBLE);
        } else {
            // Turning clickability off means taps are not delivered as clicks, so a listener left
            // from an earlier bind of this reused holder does not fire.
            item_01_layout.setClickable(false);
            item_01_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors SetUpInterface_01 for the second card's views; any change to one card's logic has to
     * be repeated in all three methods to keep the cards consistent.
     */
    private void SetUpInterface_02(String hcard_title, String hcard_subtitle, String hcard_navigate, String bgimgurl_or_int, int bgimage) {
        item_02_title.setText(hcard_title);

        if (hcard_subtitle!=null){
            item_02_subtitle.setText(hcard_subtitle);
            item_02_subtitle.setVisibility(View.VISIBLE);
        }else {
            item_02_subtitle.setVisibility(View.GONE);
        }

        if (bgimgurl_or_int!=null){
            Glide.with(mContext).load(bgimgurl_or_int).placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_02_img);
        }else {
            Glide.with(mContext).load(bgimage).placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_02_img);
        }

        if (hcard_navigate!=null){
            if (hcard_navigate.contains("http") || hcard_navigate.contains("www") || hcard_navigate.contains("https://")){
                Glide.with(mContext).load(R.drawable.ic_open_in_new).placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_02_icon);
            } else {
                Glide.with(mContext).load(R.drawable.ic_right_grey).placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_02_icon);
            }
            item_02_layout.setOnClickListener(v -> Helper.navigateToPage(mContext,hcard_navigate));
            item_02_icon.setVisibility(View.VISIBLE);
        } else {
            item_02_layout.setClickable(false);
            item_02_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps for the third card; it is called only when the item's third title is non-null.
     */
    private void SetUpInterface_03(String hcard_title, String hcard_subtitle, String hcard_navigate, String bgimgurl_or_int, int bgimage) {
        item_03_title.setText(hcard_title);

        if (hcard_subtitle!=null){
            item_03_subtitle.setText(hcard_subtitle);
            item_03_subtitle.setVisibility(View.VISIBLE);
        }else {
            item_03_subtitle.setVisibility(View.GONE);
        }

        if (bgimgurl_or_int!=null){
            Glide.with(mContext).load(bgimgurl_or_int).placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_03_img);
        }else {
            Glide.with(mContext).load(bgimage).placeholder(R.color.image_placeholder_color)
                    .error(R.color.image_placeholder_color)
                    .into(item_03_img);
        }

        if (hcard_navigate!=null){
            if (hcard_navigate.contains("http") || hcard_navigate.contains("www") || hcard_navigate.contains("https://")){
                Glide.with(mContext).load(R.drawable.ic_open_in_new).placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_03_icon);
            } else {
                Glide.with(mContext).load(R.drawable.ic_right_grey).placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(item_03_icon);
            }
            // Captures the third card's own navigate value, so each card opens its own target even
            // when all three are bound in the same pass.
            item_03_layout.setOnClickListener(v -> Helper.navigateToPage(mContext, hcard_navigate));
            item_03_icon.setVisibility(View.VISIBLE);
        } else {
            item_03_layout.setClickable(false);
            item_03_icon.setVisibility(View.GONE);
        }
    }
}
