/*
 * Binds a display-only row of four famous people for one trait. The item's trait index picks a
 * heading from Trait.GET_TRAIT and a pair of resource arrays, one of names and one of image
 * references. The first four entries of each array fill four text views and four circular images
 * loaded by Glide. The TypedArray holding the images is recycled once all four resource ids have
 * been read, and none of the views gets a click listener.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Trait;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Card layout for displaying famous people list
 */
public class CardDesignCol4_FamousPeople_505 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final AppCompatTextView title;

    /**
     * The four title views and the four image views are filled in the same order, slot 01 from
     * index 0 up to slot 04 from index 3.
     */
    private final AppCompatTextView item_01_title;
    private final AppCompatTextView item_02_title;
    private final AppCompatTextView item_03_title;
    private final AppCompatTextView item_04_title;

    private final CircleImageView item_01_img;
    private final CircleImageView item_02_img;
    private final CircleImageView item_03_img;
    private final CircleImageView item_04_img;

    public CardDesignCol4_FamousPeople_505(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();

        title = itemView.findViewById(R.id.item_card_image_circle_layout_title);
        item_01_title = itemView.findViewById(R.id.item_card_image_circle_title_01);
        item_02_title = itemView.findViewById(R.id.item_card_image_circle_title_02);
        item_03_title = itemView.findViewById(R.id.item_card_image_circle_title_03);
        item_04_title = itemView.findViewById(R.id.item_card_image_circle_title_04);

        item_01_img = itemView.findViewById(R.id.item_card_image_circle_img_01);
        item_02_img = itemView.findViewById(R.id.item_card_image_circle_img_02);
        item_03_img = itemView.findViewById(R.id.item_card_image_circle_img_03);
        item_04_img = itemView.findViewById(R.id.item_card_image_circle_img_04);
    }

    @Override
    public void bindViewHolder(LayoutDataItems obj, BaseRecyclerViewHolder holder, int Position, View view) {
        super.bindViewHolder(obj, holder, Position, view);

        // The trait index drives both the heading and the switch below; the heading is built from
        // Trait.GET_TRAIT before the switch runs.
        int trait = obj.getTrait();

        // For trait index 10 the heading is "Famous " followed by Trait.GET_TRAIT[10] and then
        // "s".
        title.setText("Famous " + Trait.GET_TRAIT[trait] + "s");

        // Handle trait-specific setup
        String[] names;
        // Obtained with obtainTypedArray, so it must be recycled after use; it is released at the
        // end of this method.
        TypedArray icons;
        // Each case from 0 to 15 selects its own name array and the matching image array, and
        // entry i of the names is shown next to entry i of the images. For example, trait 2 reads
        // traits_entj_people_name and traits_entj_people_img. Any other value falls back to the
        // case 0 arrays.
        switch (trait) {
            case 0:
                names = mContext.getResources().getStringArray(R.array.traits_enfj_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_enfj_people_img);
                break;
            case 1:
                names = mContext.getResources().getStringArray(R.array.traits_enfp_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_enfp_people_img);
                break;
            case 2:
                names = mContext.getResources().getStringArray(R.array.traits_entj_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_entj_people_img);
                break;
            case 3:
                names = mContext.getResources().getStringArray(R.array.traits_entp_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_entp_people_img);
                break;
            case 4:
                names = mContext.getResources().getStringArray(R.array.traits_esfj_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_esfj_people_img);
                break;
            case 5:
                names = mContext.getResources().getStringArray(R.array.traits_esfp_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_esfp_people_img);
                break;
            case 6:
                names = mContext.getResources().getStringArray(R.array.traits_estj_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_estj_people_img);
                break;
            case 7:
                names = mContext.getResources().getStringArray(R.array.traits_estp_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_estp_people_img);
                break;
            case 8:
                names = mContext.getResources().getStringArray(R.array.traits_infj_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_infj_people_img);
                break;
            case 9:
                names = mContext.getResources().getStringArray(R.array.traits_infp_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_infp_people_img);
                break;
            case 10:
                names = mContext.getResources().getStringArray(R.array.traits_intj_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_intj_people_img);
                break;
            case 11:
                names = mContext.getResources().getStringArray(R.array.traits_intp_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_intp_people_img);
                break;
            case 12:
                names = mContext.getResources().getStringArray(R.array.traits_isfj_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_isfj_people_img);
                break;
            case 13:
                names = mContext.getResources().getStringArray(R.array.traits_isfp_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_isfp_people_img);
                break;
            case 14:
                names = mContext.getResources().getStringArray(R.array.traits_istj_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_istj_people_img);
                break;
            case 15:
                names = mContext.getResources().getStringArray(R.array.traits_istp_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_istp_people_img);
                break;
            default:
                names = mContext.getResources().getStringArray(R.array.traits_enfj_people_name);
                icons = mContext.getResources().obtainTypedArray(R.array.traits_enfj_people_img);
                break;
        }
        // The names array needs at least four entries, because indexes 0 to 3 are read without a
        // length check and a shorter array throws ArrayIndexOutOfBoundsException.
        item_01_title.setText(names[0]);
        item_02_title.setText(names[1]);
        item_03_title.setText(names[2]);
        item_04_title.setText(names[3]);
        // getResourceId returns -1 when an entry holds no resource reference, and that value is
        // handed to Glide; the error drawable is shown if a load fails.
        Glide.with(mContext)
                .load(icons.getResourceId(0, -1))
                .placeholder(R.color.image_placeholder_color)
                .error(R.drawable.placeholder)
                .into(item_01_img);
        Glide.with(mContext)
                .load(icons.getResourceId(1, -1))
                .placeholder(R.color.image_placeholder_color)
                .error(R.drawable.placeholder)
                .into(item_02_img);
        Glide.with(mContext)
                .load(icons.getResourceId(2, -1))
                .placeholder(R.color.image_placeholder_color)
                .error(R.drawable.placeholder)
                .into(item_03_img);
        Glide.with(mContext)
                .load(icons.getResourceId(3, -1))
                .placeholder(R.color.image_placeholder_color)
                .error(R.drawable.placeholder)
                .into(item_04_img);

        // Recycling comes after all four getResourceId calls because a TypedArray must not be read
        // once recycled; Glide has already been given plain int ids.
        icons.recycle();
    }
}
