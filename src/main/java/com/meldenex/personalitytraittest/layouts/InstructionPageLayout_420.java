/*
 * Binds the instructions page header. It sets a fixed title and fills the first and fifth
 * instruction lines from one of two string sets, chosen by the trait value of the bound item.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;

public class InstructionPageLayout_420 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title, subtitle, item_01, item_05;

    public InstructionPageLayout_420(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();

        title = itemView.findViewById(R.id.item_layout_ins_page_title);
        subtitle = itemView.findViewById(R.id.item_layout_ins_page_subtitle);

        item_01 = itemView.findViewById(R.id.item_layout_ins_page_ins_1);
        item_05 = itemView.findViewById(R.id.item_layout_ins_page_ins_5);
    }

    @Override
    public void bindViewHolder(final LayoutDataItems items, final BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        // The title comes from a resource, not from the bound item.
        this.title.setText(mContext.getString(R.string.instructions_title));

        // A trait value of exactly 1 selects the instruction1f/instruction5f strings; any other
        // value, including 0 or negative numbers, selects the instruction1s/instruction5s pair.
        if(items.getTrait() == 1){
            item_01.setText(mContext.getString(R.string.instruction1f));
            item_05.setText(mContext.getString(R.string.instruction5f));
        }else {
            item_01.setText(mContext.getString(R.string.instruction1s));
            item_05.setText(mContext.getString(R.string.instruction5s));
        }
    }
}
