/*
 * Binds a tappable trait card with a background image, a tag, a title, a subtitle and a lock icon.
 * An item counts as premium when its data says so and LocalDB.check_Premium_Trait returns false
 * for its trait. The lock and the click both also depend on whether the user had premium access
 * when the holder was built. A tap on a locked card opens the locked bottom sheet, and any other
 * tap hands the target to Helper.navigateToPage.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.billing.BillingUtilities;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

public class CardDesignSection_404 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final MaterialCardView card_layout;
    private final AppCompatImageView bgimg;
    private final AppCompatTextView tag;
    private final AppCompatTextView title;
    private final AppCompatTextView subtitle;
    private final AppCompatImageView lock;

    /**
     * Read from BillingUtilities once in the constructor and reused by every bind and click of
     * this holder, so a change in access shows only on holders created afterwards.
     */
    private final boolean isPremiumUser;

    public CardDesignSection_404(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = itemView.getContext();

        this.card_layout = itemView.findViewById(R.id.hcard1_card_layout_01);
        this.bgimg = itemView.findViewById(R.id.hcard1_card_layout_bgimg_01);
        this.tag = itemView.findViewById(R.id.hcard1_card_layout_tag_01);
        this.title = itemView.findViewById(R.id.hcard1_card_layout_title_01);
        this.subtitle = itemView.findViewById(R.id.hcard1_card_layout_subtitle_01);
        this.lock = itemView.findViewById(R.id.hcard1_card_layout_lock);

        this.isPremiumUser = BillingUtilities.hasPremiumAccess(mContext);
    }

    public void bindViewHolder(LayoutDataItems dataItems, BaseRecyclerViewHolder mViewHolder, final int Position, View view) {
        super.bindViewHolder(dataItems, mViewHolder, Position, view);

        final boolean isPremium;

        final int mTrait = dataItems.getTrait();
        final String mTitle = dataItems.getTitle();
        final String mNavigate = dataItems.getNavigate();
        final String bgImg = dataItems.getBgimg();

        // A true result from LocalDB overrides the item's own flag, so that trait's card is
        // treated as free.
        if (LocalDB.check_Premium_Trait(mContext, mTrait) == true) {
            isPremium = false;
        } else {
            isPremium = dataItems.isPremium();
        }

        title.setText(dataItems.getTitle());
        subtitle.setText(dataItems.getSubtitle());
        tag.setText(dataItems.getTag());

        // Hidden when the user has premium access or the item is free. It is shown only for a
        // non-premium user on a premium item, for example isPremiumUser false and isPremium true.
        lock.setVisibility(isPremiumUser || !isPremium ? View.GONE : View.VISIBLE);

        // A null background hides the image view. Otherwise Glide shows the placeholder color
        // while loading and the placeholder drawable on failure.
        if (bgImg != null) {
            bgimg.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(bgImg)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.drawable.placeholder)
                    .into(bgimg);
        } else {
            bgimg.setVisibility(View.GONE);
        }

        // Without a navigate target, this bind clears any click listener on the card.
        if (mNavigate != null) {
            final boolean mPremiumItems = isPremium;

            card_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isPremiumUser && mPremiumItems) {
                        // The trait travels as its decimal string, so trait 3 becomes "3" in the
                        // fourth slot.
                        UiKit.showBottomSheetLockedDialog(mContext, new String[]{mTitle, bgImg, mNavigate, String.valueOf(mTrait)});
                    } else {
                        Helper.navigateToPage(mContext, mNavigate, mTrait, new String[]{mTitle, bgImg});
                    }
                }
            });
        } else {
            card_layout.setOnClickListener(null);
        }
    }
}
