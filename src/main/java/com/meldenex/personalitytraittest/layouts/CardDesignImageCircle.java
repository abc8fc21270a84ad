/*
 * Binds one grid or list cell that shows a circular portrait and a caption for one entry of a
 * trait's people list. The trait index on the data item picks a pair of parallel resource arrays,
 * one of names and one of image references, and the adapter position picks the entry inside them.
 * The name goes to the text view, and the image id is handed to Glide, which loads it into the
 * circular view. The typed array is released once the id has been read.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardDesignImageCircle extends BaseRecyclerViewHolder {

    private final View mView;
    /**
     * Taken from the item view once, so each bind can reach resources and start Glide requests
     * without asking the view again.
     */
    private final Context mContext;
    private final CircleImageView img;
    private final AppCompatTextView title;

    /**
     * Looks up the two child views once per holder. A recycled holder reuses them for every later
     * bind, so only bindViewHolder should change their contents.
     */
    public CardDesignImageCircle(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = itemView.getContext();

        this.img = itemView.findViewById(R.id.item_card_image_circle_img);
        this.title = itemView.findViewById(R.id.item_card_image_circle_title);
    }

    /**
     * Position doubles as the index into the selected arrays, so the same cell layout shows the
     * first name at position 0, the second at position 1, and so on.
     */
    public void bindViewHolder(LayoutDataItems dataItems, BaseRecyclerViewHolder holder, final int Position, View view) {
        super.bindViewHolder(dataItems, holder, Position, view);

        String[] mTraitPeopleName;
        TypedArray mTraitPeopleImg;

        // Trait values 0 to 15 each select their own names array and the image array with the
        // matching prefix. Any other value, such as 16 or -1, takes the default branch and gets
        // the same pair as trait 0.
        switch (dataItems.getTrait()) {
            case 0:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_enfj_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_enfj_people_img);
                break;
            case 1:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_enfp_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_enfp_people_img);
                break;
            case 2:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_entj_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_entj_people_img);
                break;
            case 3:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_entp_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_entp_people_img);
                break;
            case 4:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_esfj_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_esfj_people_img);
                break;
            case 5:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_esfp_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_esfp_people_img);
                break;
            case 6:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_estj_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_estj_people_img);
                break;
            case 7:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_estp_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_estp_people_img);
                break;
            case 8:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_infj_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_infj_people_img);
                break;
            case 9:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_infp_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_infp_people_img);
                break;
            case 10:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_intj_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_intj_people_img);
                break;
            case 11:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_intp_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_intp_people_img);
                break;
            case 12:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_isfj_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_isfj_people_img);
                break;
            case 13:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_isfp_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_isfp_people_img);
                break;
            case 14:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_istj_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_istj_people_img);
                break;
            case 15:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_istp_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_istp_people_img);
                break;
            default:
                mTraitPeopleName = mContext.getResources().getStringArray(R.array.traits_enfj_people_name);
                mTraitPeopleImg = mContext.getResources().obtainTypedArray(R.array.traits_enfj_people_img);
                break;
        }

        // Only the names array length is checked, so the image array is expected to hold at least
        // as many entries. For a trait with 5 names, positions 0 to 4 are bound, while position 7
        // skips the block and leaves the views as they were.
        if (Position < mTraitPeopleName.length) {

            title.setText(mTraitPeopleName[Position]);

            // getResourceId returns the fallback -1 when the entry at Position is not a resource
            // reference. The placeholder drawable shows while the load runs, and the placeholder
            // color is used if it fails.
            Glide.with(mContext)
                    .load(mTraitPeopleImg.getResourceId(Position, -1))
                    .placeholder(R.drawable.placeholder)
                    .error(R.color.image_placeholder_color)
                    .into(img);

            // This must come after getResourceId, which has already run as the argument to load; a
            // recycled TypedArray can no longer be read.
            mTraitPeopleImg.recycle();
        }
    }
}
