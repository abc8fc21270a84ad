/*
 * Builds a result page cell from three existing holders that all wrap the same item view, so each
 * one finds its own children in one combined layout.
 */
package com.meldenex.personalitytraittest.layouts;

import android.view.View;

import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;

public class CardDesignResultPage_426 extends BaseRecyclerViewHolder {

    private final CardDesignSection_408 sectionLayout;
    private final CardDesignCol4_TraitPercent_502 traitPercentLayout;
    private final ShareButtonLayout_508 shareButtonLayout;

    public CardDesignResultPage_426(View itemView) {
        super(itemView);

        sectionLayout = new CardDesignSection_408(itemView);
        traitPercentLayout = new CardDesignCol4_TraitPercent_502(itemView);
        shareButtonLayout = new ShareButtonLayout_508(itemView);
    }

    /**
     * Binds the base holder, then passes the same arguments on to the section, the trait percent
     * block and the share button, in that order.
     */
    public void bindViewHolder(LayoutDataItems dataItems, BaseRecyclerViewHolder holder, final int Position, View view) {
        super.bindViewHolder(dataItems, holder, Position, view);

        sectionLayout.bindViewHolder(dataItems, holder, Position, view);
        traitPercentLayout.bindViewHolder(dataItems, holder, Position, view);
        shareButtonLayout.bindViewHolder(dataItems, holder, Position, view);
    }
}
