/*
 * Spacer row whose height is set from the item's num value each time it is bound.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;

public class EmptySpace extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final View myView;


    public EmptySpace(@NonNull View view) {
        super(view);

        mView = view;
        mContext = view.getContext();

        myView = view.findViewById(R.id.item_space_view);

    }

    @Override
    public void bindViewHolder(LayoutDataItems list, BaseRecyclerViewHolder holder, int position, View view) {
        super.bindViewHolder(list, holder, position, view);

        int num = list.getNum();

        // Replaces the layout params with full width and a height of num raw pixels, because
        // LinearLayout.LayoutParams takes pixels, not dp. A num of 48 gives 48 px, and 0 collapses
        // the space.
        myView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, num));

    }
}
