/*
 * Binds an article card with an image, title, subtitle, tag, like count, read time, a heart for
 * liking and a lock for premium content. Premium access is read once per holder, and an item's own
 * premium flag is dropped when LocalDB reports its trait as unlocked. These two values decide
 * whether the lock shows and whether a tap opens the article or a locked-content sheet. Likes are
 * stored in preferences under a key made of the trait name and the section name, which is read on
 * bind and written when the heart is tapped.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.billing.BillingUtilities;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.FirebaseDB;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

public class CardDesignSection_415 extends BaseRecyclerViewHolder {
    private static final String TAG = "CardDesign_415";
    private final View mView;
    private final Context mContext;
    /**
     * Set once in the constructor and fixed for the life of the holder, so a change in premium
     * access shows only on holders created afterwards.
     */
    private final boolean isPremiumUser;

    private final MaterialCardView card, img_lyt;
    private final AppCompatTextView title, subtitle, tag, likes, read_time;
    private final AppCompatImageButton heart_icon, heart_icon_full;
    private final AppCompatImageView img, lock_icon;


    public CardDesignSection_415(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();

        card = itemView.findViewById(R.id.item_card_sd_415_card_lyt);
        img = itemView.findViewById(R.id.item_card_sd_415_img);
        img_lyt = itemView.findViewById(R.id.item_card_sd_415_img_lyt);
        title = itemView.findViewById(R.id.item_card_sd_415_title);
        tag = itemView.findViewById(R.id.item_card_sd_415_tag);
        subtitle = itemView.findViewById(R.id.item_card_sd_415_subtitle);
        likes = itemView.findViewById(R.id.item_card_sd_415_publisher);
        read_time = itemView.findViewById(R.id.item_card_sd_415_publisher_tag);
        heart_icon = itemView.findViewById(R.id.item_card_sd_415_publisher_icon);
        heart_icon_full = itemView.findViewById(R.id.item_card_sd_415_publisher_icon_full);
        lock_icon = itemView.findViewById(R.id.item_card_sd_415_more_btn);
        isPremiumUser = BillingUtilities.hasPremiumAccess(mContext);
    }

    @Override
    public void bindViewHolder(@NonNull LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);
        String mTitle;
        String subtitle;
        final String mImg;
        String tag;
        boolean mPremiumItems;
        String mSectionName;
        int trait;
        final String traitName;
        final String mNavigate;


        mTitle = items.getTitle();
        subtitle = items.getSubtitle();
        mImg = items.getImg();
        tag = items.getTag();
        mSectionName = items.getSectionName();
        trait = items.getTrait();
        mNavigate = items.getNavigate();

        // An item counts as premium only if its trait is not reported as unlocked and the item
        // itself is flagged premium.
        if (!LocalDB.check_Premium_Trait(mContext, trait)) {
            mPremiumItems = items.isPremium();
        } else {
            mPremiumItems = false;
        }

        // trait must be a valid index into Trait.GET_TRAIT, or this throws before the texts and
        // listeners are bound.
        traitName = Trait.GET_TRAIT[trait];
        // The empty heart is shown on every bind; the full heart becomes visible only when the
        // stored like is true, and with a null section name its visibility is left from the last
        // bind.
        heart_icon.setVisibility(View.VISIBLE);
        if (mSectionName != null) {
            // For example, trait name T and section S give the key T_S; a stored value other than
            // true (case ignored), or no value at all through the default, reads as false.
            String prefKey = traitName + "_" + mSectionName;
            Boolean isFullLiked = Boolean.valueOf(LocalDB.readPrefData(mContext, prefKey, "false"));
            heart_icon_full.setVisibility(isFullLiked ? View.VISIBLE : View.INVISIBLE);
        }

        if (mTitle != null) {
            this.title.setText(mTitle);
            this.title.setVisibility(View.VISIBLE);
        } else {
            this.title.setVisibility(View.GONE);
        }
        if (subtitle != null) {
            this.subtitle.setText(subtitle);
            this.subtitle.setVisibility(View.VISIBLE);
        } else {
            this.subtitle.setVisibility(View.GONE);
        }
        try {
            int num = items.getNum();
            int likes = items.getLikes();
            // With 12 likes and 4 minutes this shows "12  Likes " and a separator followed by "4
            // min Read".
            this.likes.setText(String.format("%d  Likes ", likes));
            read_time.setText("\u2022  " + num + " min Read");
        } catch (NullPointerException e) {
            this.likes.setText("10 likes");
            read_time.setText("5 min Read");
        }

        // The lock is shown only for a premium item seen by a user without premium access.
        lock_icon.setVisibility(isPremiumUser || !mPremiumItems ? View.GONE : View.VISIBLE);

        // The handler rebuilds the same key as the bind, so the like it stores is the one read
        // back on the next bind, and it also reports the like to FirebaseDB.
        heart_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prefKey = traitName + "_" + mSectionName;
                LocalDB.savePrefData(mContext, prefKey, "true");
                heart_icon.setVisibility(View.INVISIBLE);
                heart_icon_full.setVisibility(View.VISIBLE);
                FirebaseDB.updateArticleLikes(mContext, traitName, mSectionName);
            }
        });


        if (tag != null) {
            this.tag.setText(tag);
            this.tag.setVisibility(View.VISIBLE);
        } else {
            this.tag.setVisibility(View.GONE);
        }

        if (mImg != null) {
            img.setVisibility(View.VISIBLE);
            img_lyt.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mImg)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.drawable.placeholder)
                    .into(img);
        } else {
            img_lyt.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
        }
        if (mNavigate != null) {
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same two flags as the lock icon are used here, so a tap opens the locked
                    // sheet exactly when the lock is visible; the sheet receives the title, image,
                    // target and trait as strings.
                    if (!isPremiumUser && mPremiumItems) {
                        UiKit.showBottomSheetLockedDialog(mContext, new String[]{mTitle, mImg, mNavigate, String.valueOf(trait)});
                    } else {
                        Helper.navigateToPage(mContext, mNavigate, trait, new String[]{mTitle, mImg});
                    }

                }
            });
        } else {
            card.setOnClickListener(null);
        }

    }


}
