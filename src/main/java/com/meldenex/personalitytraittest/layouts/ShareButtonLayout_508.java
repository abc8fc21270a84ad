/*
 * Binds a row of five share buttons for one trait result. Each bind sets fresh click listeners
 * that pass the item's trait number and a fixed route key to Helper.navigateToPage, one key per
 * button. Because listeners are replaced on every bind, a recycled row always shares the trait of
 * the item it currently shows.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;

public class ShareButtonLayout_508 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final ImageButton fb_btn;
    private final ImageButton insta_btn;
    private final ImageButton twitter_btn;
    private final ImageButton whatsapp_btn;
    private final ImageButton share_btn;

    public ShareButtonLayout_508(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = mView.getContext();
        fb_btn = mView.findViewById(R.id.item_button_share_fb);
        insta_btn = mView.findViewById(R.id.item_button_share_insta);
        twitter_btn = mView.findViewById(R.id.item_button_share_twitter);
        whatsapp_btn = mView.findViewById(R.id.item_button_share_whatsapp);
        share_btn = mView.findViewById(R.id.item_button_share);
    }

    @Override
    public void bindViewHolder(LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View mView) {
        super.bindViewHolder(items, mViewHolder, position, mView);
        // The trait comes from getTrait, unlike the test record rows, which read getT_no. It is
        // final so each anonymous listener keeps the value from this bind.
        final int trait = items.getTrait();
        fb_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.navigateToPage(mContext, "shareOnFacebook", trait);
            }
        });
        insta_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.navigateToPage(mContext, "shareOnInstagram", trait);
            }
        });
        twitter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.navigateToPage(mContext, "shareOnTwitter", trait);
            }
        });
        whatsapp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.navigateToPage(mContext, "shareOnWhatsapp", trait);
            }
        });
        // The generic share button differs from the four network buttons only in its route key,
        // "shareResult", which is the same key the test record menu's share entry sends.
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.navigateToPage(mContext, "shareResult", trait);
            }
        });
    }


}
