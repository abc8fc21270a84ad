/*
 * Binds a profile card with a round image, title, subtitle, tag and a main button. The image comes
 * from a URL when one is present, otherwise from a drawable resource number, and is hidden when
 * neither is set. The button click calls Helper.navigateToPage with the trait and a four-string
 * extras array. That array holds the title, the trait's background from FetchUrl, the section name
 * and the trait name with Profile appended, and the call also passes the number 12.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views are found once in the constructor and reused on every bind of a recycled holder.
 */
public class CardDesignSection_424 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;

    private final MaterialButton btn_main;
    private final AppCompatTextView title, subtitle, tag;
    private final CircleImageView img;


    public CardDesignSection_424(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();
        title = itemView.findViewById(R.id.item_card_sd_424_title);
        subtitle = itemView.findViewById(R.id.item_card_sd_424_subtitle);
        img = itemView.findViewById(R.id.item_card_sd_424_img);
        tag = itemView.findViewById(R.id.item_card_sd_424_tag);
        btn_main = itemView.findViewById(R.id.item_card_sd_424_main_btn);
    }

    @Override
    public void bindViewHolder(@NonNull LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);
        // These are final because the click listener below captures them.
        final int mTrait;
        final String mNavigate;
        String button_title;
        final String mTitle;
        String subtitle;
        String img;
        int drawable_num;
        final String SectionName;
        String tag;


        // drawable_num is an int, so 0 is the only value treated as having no drawable.
        mTrait = items.getTrait();
        mNavigate = items.getNavigate();
        button_title = items.getButton_title();
        mTitle = items.getTitle();
        subtitle = items.getSubtitle();
        img = items.getImg();
        drawable_num = items.getDrawable_num();
        SectionName = items.getSectionName();
        tag = items.getTag();

        if (mTitle != null) {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(mTitle);
        } else {
            this.title.setVisibility(View.GONE);
        }
        if (subtitle != null) {
            this.subtitle.setVisibility(View.VISIBLE);
            this.subtitle.setText(subtitle);
        } else {
            this.subtitle.setVisibility(View.GONE);
        }

        // A non-null URL wins over the drawable; for example, img null with drawable_num set to a
        // resource id loads that resource, while img null with drawable_num 0 hides the view.
        if (img != null) {
            this.img.setVisibility(View.VISIBLE);
            // A failed load shows a transparent colour, so the circle appears empty rather than
            // showing a placeholder picture.
            Glide.with(mContext)
                    .load(img)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.transparent)
                    .into(this.img);
        } else if(drawable_num != 0) {
            this.img.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(drawable_num)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.transparent)
                    .into(this.img);
        } else {
            this.img.setVisibility(View.GONE);
        }
        if (tag != null) {
            this.tag.setVisibility(View.VISIBLE);
            this.tag.setText(tag);
        } else {
            this.tag.setVisibility(View.GONE);
        }
        // The button is shown with its text and listener only when there is a navigate target;
        // otherwise it is hidden and its listener cleared.
        if (mNavigate != null) {
            btn_main.setText(button_title);
            btn_main.setVisibility(View.VISIBLE);

            btn_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mTrait must index both FetchUrl.GET_TRAIT_BACKGROUND and Trait.GET_TRAIT;
                    // the extras are built at tap time from the values captured in this bind.
                    Helper.navigateToPage(mContext, mNavigate, mTrait, new String[]{mTitle, FetchUrl.GET_TRAIT_BACKGROUND[mTrait], SectionName, Trait.GET_TRAIT[mTrait] + " Profile"}, 12);
                }
            });

        } else {
            btn_main.setVisibility(View.GONE);
            btn_main.setOnClickListener(null);
        }

    }


}
