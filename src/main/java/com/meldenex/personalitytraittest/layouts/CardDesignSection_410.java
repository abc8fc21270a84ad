/*
 * Binds a titled section holding one horizontal card item, whose fields come from the hcard_*_01
 * properties of a LayoutDataItems record. bindViewHolder shows or hides the section name and the
 * item. It delegates the item's content to SetUpInterface_01 only when the item has a title. That
 * helper loads the item image from its own URL, or falls back to an icon URL chosen by the item
 * number. It also picks an external-link or arrow icon from the navigate string and wires the tap
 * to Helper.navigateToPage.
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
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Helper;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

public class CardDesignSection_410 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;
    private final AppCompatTextView sectionName;
    private final AppCompatTextView item_01_title, item_01_subtitle;
    private final AppCompatImageView item_01_img, item_01_icon;
    private final MaterialCardView item_01_layout;

    public CardDesignSection_410(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();

        sectionName = itemView.findViewById( R.id.item_sd_410_layout_title );
        item_01_title = itemView.findViewById( R.id.item_sd_410_item1_title );
        item_01_subtitle = itemView.findViewById( R.id.item_sd_410_item1_subtitle );
        item_01_img = itemView.findViewById( R.id.item_sd_410_item1_img );
        item_01_icon = itemView.findViewById( R.id.item_sd_410_item1_icon );
        item_01_layout = itemView.findViewById( R.id.item_sd_410_item1_layout );
    }

    @Override
    public void bindViewHolder(LayoutDataItems data, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(data, mViewHolder, position, view);

        final String sectionName = data.getSectionName();
        final String hcard_title_01 = data.getHcard_title_01();
        final String hcard_subtitle_01 = data.getHcard_subtitle_01();
        final String hcard_navigate_01 = data.getHcard_navigate_01();
        final String hcard_bgimg_01 = data.getHcard_bgimg_01();
        int hcard_no_01 = data.getHcard_no_01();

        // The section name is both filled and shown again on each bind, so a holder that an
        // earlier bind hid becomes visible for an item that has a name.
        if (sectionName != null) {
            this.sectionName.setText( sectionName );
            this.sectionName.setVisibility(View.VISIBLE);
        } else {
            this.sectionName.setVisibility(View.GONE);
        }

        // The title alone decides whether the item exists. A null title hides the whole item
        // layout and skips SetUpInterface_01, leaving its earlier listener and image attached but
        // out of sight and unreachable by taps.
        if ( hcard_title_01 != null ) {
            item_01_layout.setVisibility( View.VISIBLE );
            SetUpInterface_01( hcard_title_01, hcard_subtitle_01, hcard_navigate_01, hcard_bgimg_01, hcard_no_01 );
        } else {
            item_01_layout.setVisibility( View.GONE );
        }

    }

    /**
     * title is expected to be non-null, which the caller guarantees. pos is read only when img is
     * null, and in that case it indexes FetchUrl.GET_RES_ICONS and must be within that array's
     * bounds.
     */
    private void SetUpInterface_01(String title, String subtitle, String navigate, String img, int pos) {
        this.item_01_title.setText(title);

        if (subtitle != null) {
            this.item_01_subtitle.setText( subtitle );
            this.item_01_subtitle.setVisibility(View.VISIBLE);
        } else {
            this.item_01_subtitle.setVisibility(View.GONE);
        }

        // Example: with img null and pos 3, the image is GET_RES_ICONS[3]. A non-null img URL is
        // used as given. In both cases the placeholder colour shows while loading and again on
        // failure.
        if (img != null) {
            Glide.with( mContext   )
                    .load(  img  )
                    .placeholder( R.color.image_placeholder_color )
                    .error( R.color.image_placeholder_color )
                    .into( this.item_01_img );
        } else {
            Glide.with( mContext   )
                    .load(  FetchUrl.GET_RES_ICONS[pos]  )
                    .placeholder( R.color.image_placeholder_color )
                    .error( R.color.image_placeholder_color )
                    .into( this.item_01_img );
        }

        if ( navigate != null ) {
            // This is a plain substring test. Any navigate string containing "http" or "www"
            // anywhere gets the external-link icon, while any other string, such as an in-app page
            // name, gets the grey right arrow.
            if ( navigate.contains("http")  || navigate.contains("www") ||  navigate.contains("https://") ) {
                Glide.with( mContext   )
                        .load(  R.drawable.ic_open_in_new  )
                        .placeholder( R.color.transparent )
                        .error( R.color.transparent )
                        .into( this.item_01_icon );
            } else {
                Glide.with( mContext   )
                        .load(  R.drawable.ic_right_grey  )
                        .placeholder( R.color.transparent )
                        .error( R.color.transparent )
                        .into( this.item_01_icon );
            }

            // The icon is made visible again because an earlier bind with no target may have set
            // it to GONE.
            this.item_01_icon.setVisibility(View.VISIBLE);
            this.item_01_layout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other cards, this two-argument call passes no trait index or
                    // extra strings, only the navigate value captured for this bind.
                    Helper.navigateToPage( mContext, navigate );
                }
            } );

        } else {
            // Clearing the listener keeps a recycled item from opening an earlier item's target
            // when this one has no navigate value.
            this.item_01_layout.setOnClickListener(null);
            this.item_01_icon.setVisibility(View.GONE);
        }
    }
}
