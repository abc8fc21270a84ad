/*
 * Holder for a static section row: it looks up no views and its bind runs only the base class
 * bind, so the row shows exactly what its layout defines.
 */
package com.meldenex.personalitytraittest.layouts;

import android.view.View;

import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;

public class ItemRow_02_SectionDesign_351 extends BaseRecyclerViewHolder {


    public ItemRow_02_SectionDesign_351(View itemView) {
        super(itemView);

    }

    @Override
    public void bindViewHolder(LayoutDataItems item, BaseRecyclerViewHolder mViewHolder, int position, View mView) {
        super.bindViewHolder(item, mViewHolder, position, mView);
    }

}
