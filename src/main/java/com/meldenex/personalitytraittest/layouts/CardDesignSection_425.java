/*
 * Binds a card that lists the typical characteristics of the item's trait as bullet points, with a
 * button that expands or collapses the list. The trait number indexes both the trait name array
 * and the trait_characteristics string array resource, so the two must list traits in the same
 * order.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.google.android.material.button.MaterialButton;

public class CardDesignSection_425 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;

    private final MaterialButton btn;
    private final AppCompatTextView title, content1;


    public CardDesignSection_425(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();
        title = itemView.findViewById(R.id.item_card_sd_425_title);
        content1 = itemView.findViewById(R.id.item_card_sd_425_content1);
        btn = itemView.findViewById(R.id.item_card_sd_425_btn);
    }

    @Override
    public void bindViewHolder(@NonNull LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);
        int trait = items.getTrait();
        items.getNavigate();
        //calling characteristics list
        String[] chara_Str_Array = mContext.getResources().getStringArray(R.array.trait_characteristics);
        title.setText(Trait.GET_TRAIT[trait] + "'s generally have the following personality traits:");
        // Helper.addBulletPoints receives this trait's whole characteristics string, and its
        // result becomes the text.
        content1.setText(Helper.addBulletPoints(mContext, chara_Str_Array[trait]));

//---------------->>>>>   on button Click ---------------->>>>>
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read from the view itself: exactly 7 lines means collapsed, so a
                // tap expands to 100 lines and offers Hide All, while any other value collapses to
                // 7 and offers Show All.
                if (content1.getMaxLines() == 7) {
                    content1.setMaxLines(100);
                    btn.setText("Hide All");
                    btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0);
                } else {
                    content1.setMaxLines(7);
                    btn.setText("Show All");
                    btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
                }
            }
        });

    }


}
