/*
 * Binds a section that shows a title over a horizontal list of three cards. All card data is
 * copied from numbered fields of the one bound item, so the nested list needs no data source of
 * its own. On each bind the nested RecyclerView is set up again: a horizontal layout manager, a
 * spacing decoration added only once, and a new MainAdaptor over a newly built three-item list.
 * genData1, genData2 and genData3 match each other except for which _01, _02 or _03 getters they
 * read.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.adaptors.MainAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ui.EqualSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HorizontalRecyclerView_02 extends BaseRecyclerViewHolder {
    /**
     * Holds the cards for the current bind; bindViewHolder replaces it each time, so this initial
     * empty list is never shown.
     */
    private List<LayoutDataItems> mDataItems = new ArrayList<>();
    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title;
    private final RecyclerView recyclerView;

    public HorizontalRecyclerView_02(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();

        title = itemView.findViewById(R.id.item_horizontal_recyclerview_title);
        recyclerView = itemView.findViewById(R.id.item_horizontal_recyclerview);
    }

    @Override
    public void bindViewHolder(LayoutDataItems items, final BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        title.setText(items.getTitle());

        // The nested list is built to fit inside the outer list, so it does not claim a fixed size
        // or take part in nested scrolling.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The holder is reused across binds and each addItemDecoration call stacks another
        // decoration, so the count check keeps exactly one spacing of 12 (passed through
        // Helper.dpToPx) between cards.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new EqualSpacingItemDecoration(Helper.dpToPx(mContext,12), EqualSpacingItemDecoration.HORIZONTAL));

        // A fresh list per bind, so cards from an earlier item bound to this recycled holder never
        // carry over.
        mDataItems = new ArrayList<>();
        mDataItems.add(genData1(items));
        mDataItems.add(genData2(items));
        mDataItems.add(genData3(items));

        // A new adapter is created for every bind and takes the row's root view as well as the
        // three cards.
        MainAdaptor recycleAdapter = new MainAdaptor(mDataItems, mView);
        recyclerView.setAdapter(recycleAdapter);
    }

    /**
     * Maps the first set of hcard fields on the section item onto a standalone card item; null
     * fields are copied as they are.
     */
    private LayoutDataItems genData1(LayoutDataItems items) {
        LayoutDataItems dataItems = new LayoutDataItems();

        dataItems.setTitle(items.getHcard_title_01());
        dataItems.setTag(items.getHcard_tag_01());
        dataItems.setSubtitle(items.getHcard_subtitle_01());
        dataItems.setBgimg(items.getHcard_bgimg_01());
        // The same design value, 405, is given to all three cards, so they all carry one design
        // code.
        dataItems.setLayoutDesign(405);
        return dataItems;
    }

    private LayoutDataItems genData2(LayoutDataItems items) {
        LayoutDataItems dataItems = new LayoutDataItems();

        dataItems.setTitle(items.getHcard_title_02());
        dataItems.setTag(items.getHcard_tag_02());
        dataItems.setSubtitle(items.getHcard_subtitle_02());
        dataItems.setBgimg(items.getHcard_bgimg_02());
        dataItems.setLayoutDesign(405);
        return dataItems;
    }

    private LayoutDataItems genData3(LayoutDataItems items) {
        LayoutDataItems dataItems = new LayoutDataItems();

        dataItems.setTitle(items.getHcard_title_03());
        dataItems.setTag(items.getHcard_tag_03());
        dataItems.setSubtitle(items.getHcard_subtitle_03());
        dataItems.setBgimg(items.getHcard_bgimg_03());
        dataItems.setLayoutDesign(405);
        return dataItems;
    }

}
