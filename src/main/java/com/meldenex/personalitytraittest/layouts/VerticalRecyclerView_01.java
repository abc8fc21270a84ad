/*
 * Shows a titled vertical list of three cards built from one item. Each bind sets the title and
 * configures a non-scrolling linear list with equal spacing. It then turns the item's three
 * numbered card field groups into three new items, all with layout design 404, and hands them to a
 * fresh MainAdaptor. The list holds exactly three entries on every bind, even when some of those
 * card fields are null.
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

public class VerticalRecyclerView_01 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final AppCompatTextView title;
    private final RecyclerView recyclerView;

    /**
     * Owned by this holder and reused across binds; it is the list passed to each new adapter.
     */
    private List<LayoutDataItems> mDataItems = new ArrayList<>();

    public VerticalRecyclerView_01(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = itemView.getContext();
        this.title = mView.findViewById(R.id.item_horizontal_recyclerview_title);
        this.recyclerView = mView.findViewById(R.id.item_horizontal_recyclerview);
    }

    @Override
    public void bindViewHolder(LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        String mTitle = items.getTitle();

        // The title is set without a null check, so this view is never hidden here, unlike in the
        // other title rows.
        title.setText(mTitle);

        recyclerView.setHasFixedSize(false);
        // With nested scrolling off, these rows move with the outer list instead of scrolling on
        // their own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // As with other rebinding holders, the guard keeps spacing from being added once more on
        // each bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new EqualSpacingItemDecoration(Helper.dpToPx(mContext, 12), EqualSpacingItemDecoration.VERTICAL));
        }

        // Rebinding a recycled holder must not keep the cards of the previous bind
        mDataItems.clear();
        mDataItems.add(genData1(items));
        mDataItems.add(genData2(items));
        mDataItems.add(genData3(items));

        // A new adapter per bind builds its rows from the three items just filled in.
        MainAdaptor adaptor = new MainAdaptor(mDataItems, mView);
        recyclerView.setAdapter(adaptor);

    }

    /**
     * Copies the first card group's title, tag, subtitle and background image into a new item,
     * which gets design code 404 like the other two.
     */
    private LayoutDataItems genData1(LayoutDataItems items) {
        LayoutDataItems layoutDataItems1 = new LayoutDataItems();

        layoutDataItems1.setTitle(items.getHcard_title_01());
        layoutDataItems1.setTag(items.getHcard_tag_01());
        layoutDataItems1.setSubtitle(items.getHcard_subtitle_01());
        layoutDataItems1.setBgimg(items.getHcard_bgimg_01());
        layoutDataItems1.setLayoutDesign(404);

        return layoutDataItems1;
    }

    /**
     * Same as genData1, using the second card group's fields.
     */
    private LayoutDataItems genData2(LayoutDataItems items) {
        LayoutDataItems layoutDataItems1 = new LayoutDataItems();

        layoutDataItems1.setTitle(items.getHcard_title_02());
        layoutDataItems1.setTag(items.getHcard_tag_02());
        layoutDataItems1.setSubtitle(items.getHcard_subtitle_02());
        layoutDataItems1.setBgimg(items.getHcard_bgimg_02());
        layoutDataItems1.setLayoutDesign(404);

        return layoutDataItems1;
    }

    /**
     * Same as genData1, using the third card group's fields.
     */
    private LayoutDataItems genData3(LayoutDataItems items) {
        LayoutDataItems layoutDataItems1 = new LayoutDataItems();

        layoutDataItems1.setTitle(items.getHcard_title_03());
        layoutDataItems1.setTag(items.getHcard_tag_03());
        layoutDataItems1.setSubtitle(items.getHcard_subtitle_03());
        layoutDataItems1.setBgimg(items.getHcard_bgimg_03());
        layoutDataItems1.setLayoutDesign(404);

        return layoutDataItems1;
    }
}
