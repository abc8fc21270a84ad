/*
 * Fills a section card for one trait result with a title taken from Trait.GET_TRAIT_AND_TAG by
 * trait index, a fixed sample body text, the item's tag and a main button. The button's click
 * hands the item's navigate string to Helper.navigateToPage and does nothing when that string is
 * null.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class CardDesignSection_401 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title;
    private final AppCompatTextView content;
    private final MaterialButton main_button;
    private final AppCompatImageView img;
    private final MaterialCardView card_trait_tag_layout;
    private final AppCompatTextView card_trait_tag_text;
    private final MaterialCardView card_img_tag_layout;
    private final AppCompatTextView card_img_tag_text;
    private final AppCompatImageButton more_btn;
    private final AppCompatImageButton share_btn;

    public CardDesignSection_401(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = itemView.getContext();

        this.title = itemView.findViewById(R.id.item_card_section_design_01_title);
        this.content = itemView.findViewById(R.id.item_card_section_design_01_content);
        this.main_button = itemView.findViewById(R.id.item_card_section_design_01_btn_main);
        this.img = itemView.findViewById(R.id.item_card_section_design_01_img);

        this.card_trait_tag_layout = itemView.findViewById(R.id.item_card_section_design_01_tag_layout);
        this.card_trait_tag_text = itemView.findViewById(R.id.item_card_section_design_01_tag);

        this.card_img_tag_layout = itemView.findViewById(R.id.item_card_section_design_01_img_tag_layout);
        this.card_img_tag_text = itemView.findViewById(R.id.item_card_section_design_01_img_tag_text);

        this.more_btn = itemView.findViewById(R.id.item_card_section_design_01_btn_more);
        this.share_btn = itemView.findViewById(R.id.item_card_section_design_01_btn_share);
    }

    /**
     * The trait value must be a valid index into Trait.GET_TRAIT_AND_TAG; anything outside it
     * throws ArrayIndexOutOfBoundsException before any view is set.
     */
    public void bindViewHolder(LayoutDataItems dataItems, BaseRecyclerViewHolder holder, final int Position, View view) {
        super.bindViewHolder(dataItems, holder, Position, view);

        // Read once per bind and captured by the listener below, so a click uses the value from
        // the latest bind of this holder.
        String mNavigate = dataItems.getNavigate();
        int mTrait = dataItems.getTrait();

        title.setText(Trait.GET_TRAIT_AND_TAG[mTrait]);
        // The body text and the button label come from fixed resources, so every card of this kind
        // shows the same text whatever the data item holds.
        content.setText(mContext.getResources().getString(R.string.sample_trait_content1));
        card_trait_tag_text.setText(dataItems.getTag());

        main_button.setText(R.string.msg_understand_test_result);

        // A new listener replaces the one from the previous bind, so a recycled holder does not
        // keep the target of an earlier item.
        main_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null target leaves the click with no effect instead of passing null on.
                if (mNavigate != null) {
                    Helper.navigateToPage(mContext, mNavigate);
                }
            }
        });
    }
}
