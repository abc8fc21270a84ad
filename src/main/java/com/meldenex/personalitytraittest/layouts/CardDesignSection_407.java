/*
 * Binds a card with a title, subtitle and button from a LayoutDataItems record. The button, not
 * the card, is the tap target, and it opens the item's navigate target with the title and
 * background image URL as extra arguments.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class CardDesignSection_407 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;
    private final AppCompatTextView title, subtitle;
    private final AppCompatImageView img;
    private final MaterialCardView card_layout;
    private final MaterialButton btn;

    /**
     * Views are looked up once per holder; the image and card views are found here, but
     * bindViewHolder sets nothing on them.
     */
    public CardDesignSection_407(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();

        title = itemView.findViewById(R.id.item_card_sd_407_title);
        subtitle = itemView.findViewById(R.id.item_card_sd_407_content);
        img = itemView.findViewById(R.id.item_card_sd_407_img);
        card_layout = itemView.findViewById(R.id.item_card_sd_407_main_card_layout);
        btn = itemView.findViewById(R.id.item_card_sd_407_btn_main);
    }

    @Override
    public void bindViewHolder(LayoutDataItems data, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(data, mViewHolder, position, view);

        final String mNavigate = data.getNavigate();
        final String mBgImg = data.getBgimg();
        final int mTrait = data.getTrait();
        final String mTitle = data.getTitle();
        String subtitle = data.getSubtitle();
        String button_title = data.getButton_title();

        // Unlike the subtitle, a null title is not hidden, so the text view keeps whatever text it
        // already holds from an earlier bind.
        if (mTitle != null) {
            title.setText( mTitle );
        }

        if (subtitle != null) {
            this.subtitle.setText( subtitle );
            this.subtitle.setVisibility(View.VISIBLE);
        } else {
            this.subtitle.setVisibility(View.GONE);
        }

        // A null button_title likewise keeps the button's existing label.
        if (button_title != null) {
            btn.setText( button_title );
        }

        // The listener is cleared when there is no target, so a recycled holder cannot open an
        // earlier item's page. The title and bgimg passed in the array may each be null.
        if ( mNavigate != null ) {
            btn.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Helper.navigateToPage( mContext, mNavigate, mTrait, new String[] { mTitle, mBgImg } );
                }
            } );
        } else {
            btn.setOnClickListener( null );
        }
    }
}
