/*
 * Row holder that binds nothing of its own. It keeps the view and context and runs only the base
 * class bind, so the row shows exactly as its layout was inflated.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;

public class EmptyLayout extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    public EmptyLayout(@NonNull View view) {
        super(view);

        mView = view;
        mContext = view.getContext();

    }

    @Override
    public void bindViewHolder(LayoutDataItems list, BaseRecyclerViewHolder holder, int position, View view) {
        // Only the base bind runs here, and no field of the item is read.
        super.bindViewHolder(list, holder, position, view);


    }
}
