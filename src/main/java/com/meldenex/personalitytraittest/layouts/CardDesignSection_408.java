/*
 * Binds a trait summary card whose texts and icon come from static tables in Trait and FetchUrl
 * and from the arrTraitDesc string array, all selected by the item's trait index. Optional fields
 * in the LayoutDataItems record override or add to these values. A present title switches the
 * three tag chips to the trait's three descriptions. Without a title, the heading comes from the
 * trait-and-tag table, and only two chips stay visible, showing descriptions two and three. The
 * button appears only when a navigate target exists, and it passes the section name and background
 * URL to Helper.navigateToPage.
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
import com.meldenex.personalitytraittest.tools.Trait;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class CardDesignSection_408 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;
    private final AppCompatTextView title, subtitle,  tag_text_01, tag_text_02, tag_text_03, tag;
    private final AppCompatImageView img;
    private final MaterialButton btn;
    private final MaterialCardView tag_text_03_lyt, card_layout;

    public CardDesignSection_408(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();

        card_layout = itemView.findViewById( R.id.item_card_section_design_08_main_card_layout );
        img = itemView.findViewById( R.id.item_card_section_design_08_img );
        title = itemView.findViewById( R.id.item_card_section_design_08_title );
        subtitle = itemView.findViewById( R.id.item_card_section_design_08_content );
        tag = itemView.findViewById( R.id.item_card_section_design_08_tag );

        tag_text_01 = itemView.findViewById( R.id.sd_408_tag_text_01 );
        tag_text_02 = itemView.findViewById( R.id.sd_408_tag_text_02 );
        tag_text_03 = itemView.findViewById( R.id.sd_408_tag_text_03 );
        tag_text_03_lyt = itemView.findViewById( R.id.sd_408_tag_layout_03 );
        btn = itemView.findViewById( R.id.sd_408_btn );
    }

    @Override
    public void bindViewHolder(LayoutDataItems data, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(data, mViewHolder, position, view);

        final String title = data.getTitle();
        String subtitle = data.getSubtitle();
        final String mNavigate = data.getNavigate();
        int trait = data.getTrait();
        final String mBgImg = data.getBgimg();
        final String mSectionName = data.getSectionName();
        String button_title = data.getButton_title();
        String tag = data.getTag();

        // trait is an index into this array and into each Trait and FetchUrl table reached below,
        // so it must be within every one of those bounds. An out-of-range value throws
        // ArrayIndexOutOfBoundsException during the bind itself.
        String[] arr_traits = mContext.getResources().getStringArray( R.array.arrTraitDesc );
        String traitName = Trait.GET_TRAIT[trait];

        // Example with trait 2: with a title, the chips show DESC_01[2], DESC_02[2] and
        // DESC_03[2]. Without one, the heading is GET_TRAIT_AND_TAG[2], the first two chips shift
        // to DESC_02[2] and DESC_03[2], and the third chip's container is hidden.
        if ( title != null ) {
            this.title.setText( title );
            this.tag_text_01.setText( Trait.GET_TRAIT_DESC_01[trait] );
            this.tag_text_02.setText( Trait.GET_TRAIT_DESC_02[trait] );
            this.tag_text_03.setText( Trait.GET_TRAIT_DESC_03[trait] );
            this.tag_text_03_lyt.setVisibility( View.VISIBLE );
        } else {
            this.title.setText( Trait.GET_TRAIT_AND_TAG[trait] );
            this.tag_text_01.setText( Trait.GET_TRAIT_DESC_02[trait] );
            this.tag_text_02.setText( Trait.GET_TRAIT_DESC_03[trait] );
            this.tag_text_03_lyt.setVisibility( View.GONE );
        }

        if ( tag != null ) {
            this.tag.setVisibility( View.VISIBLE );
            this.tag.setText( tag );
        } else {
            this.tag.setVisibility( View.GONE );
        }

        // A missing subtitle falls back to the trait's entry in arrTraitDesc. For example, trait 0
        // shows the first string in that array.
        if ( subtitle != null ) {
            this.subtitle.setText( subtitle );
        } else {
            this.subtitle.setText( arr_traits[trait] );
        }


        // The icon is chosen only by trait and does not depend on bgimg. The placeholder colour
        // shows while the icon loads, and a transparent colour replaces it if loading fails.
        Glide.with( mContext   )
                .load(     FetchUrl.GET_TRAIT_ICONS[trait]  )
                .placeholder( R.color.image_placeholder_color )
                .error( R.color.transparent )
                .into( img );

        // The button is made visible again here because an earlier bind with no target may have
        // set it to GONE. A null button_title keeps whatever label the button already has.
        if ( mNavigate != null ) {
            btn.setVisibility( View.VISIBLE );

            if ( button_title != null ) {
                btn.setText( button_title );
            }


            btn.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Helper.navigateToPage( mContext, mNavigate, trait, new String[] { mSectionName, mBgImg } );
                }
            } );
        } else {
            btn.setVisibility( View.GONE );
        }
    }
}
