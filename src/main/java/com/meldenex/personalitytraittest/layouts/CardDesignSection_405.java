/*
 * Binds one card item from a LayoutDataItems record into a recycled card view. The constructor
 * looks up the card, background image, tag, title, subtitle and progress bar views once, and
 * bindViewHolder fills them on every bind. Each optional text or image field is shown when present
 * and set to GONE when null, so a recycled holder does not keep a previous item's content. Tapping
 * the card opens the navigate target. It passes the item's trait index along with the trait name
 * and background URL looked up from static tables at that index.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

public class CardDesignSection_405 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;
    private final AppCompatImageView bgimg;
    private final AppCompatTextView tag,  title, subtitle;
    private final ProgressBar progress_bar;
    private final MaterialCardView card_layout;

    /**
     * Views are found once per holder and reused across binds; an id missing from the inflated
     * layout leaves its field null.
     */
    public CardDesignSection_405(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();

        card_layout = itemView.findViewById(R.id.hcard2_card_layout_01);
        bgimg = itemView.findViewById(R.id.hcard2_card_layout_bgimg_01);
        tag = itemView.findViewById(R.id.hcard2_card_layout_tag_01);
        title = itemView.findViewById(R.id.hcard2_card_layout_title_01);
        subtitle = itemView.findViewById(R.id.hcard2_card_layout_subtitle_01);
        progress_bar = itemView.findViewById(R.id.hcard2_card_layout_progress_01);
    }

    @Override
    public void bindViewHolder(LayoutDataItems data, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(data, mViewHolder, position, view);

        // The values are held in final locals so the anonymous click listener below can capture
        // them for this bind.
        final String mNavigate = data.getNavigate();
        final String bgimg = data.getBgimg();
        final String title = data.getTitle();
        final String subtitle = data.getSubtitle();
        final String tag = data.getTag();
        final int mTrait = data.getTrait();

        if (title != null) {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText( title );
        } else {
            this.title.setVisibility(View.GONE);
        }

        if (subtitle != null) {
            this.subtitle.setVisibility(View.VISIBLE);
            this.subtitle.setText( subtitle );
        } else {
            this.subtitle.setVisibility(View.GONE);
        }

        if (tag != null) {
            this.tag.setVisibility(View.VISIBLE);
            this.tag.setText( tag );
        } else {
            this.tag.setVisibility(View.GONE);
        }

        // Only whether bgimg is present decides visibility; the image actually loaded is the fixed
        // drawable resource, with the placeholder colour shown if loading fails.
        if (bgimg != null) {
            this.bgimg.setVisibility(View.VISIBLE);
            Glide.with( mContext )
                    .load( R.drawable.res_img_full_test )
                    .error( R.color.image_placeholder_color )
                    .into( this.bgimg );
        } else {
            this.bgimg.setVisibility(View.GONE);
        }

        // Each bind attaches a new listener that replaces the previous one, and a tap does nothing
        // when navigate is null.
        card_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( mNavigate != null ) {
                    // mTrait indexes both Trait.GET_TRAIT and FetchUrl.GET_TRAIT_BACKGROUND at
                    // click time, so it must be within both arrays' bounds or the tap throws
                    // ArrayIndexOutOfBoundsException.
                    Helper.navigateToPage( mContext, mNavigate, mTrait, new String[] { Trait.GET_TRAIT[mTrait], FetchUrl.GET_TRAIT_BACKGROUND[mTrait] } );
                }
            }
        } );
    }
}
