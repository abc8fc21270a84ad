/*
 * Binds a titled horizontal strip of up to five cards, each built from the item's numbered hcard
 * fields, and shows them through a nested MainAdaptor. A card is added only when its numbered
 * title is non-null, and the cards keep their numeric order. The header button appears only when
 * both a navigate target and a button title exist, and only then is an extra entry with design
 * code 4040 added. A closing entry always ends the list.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.adaptors.MainAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class HorizontalRecyclerView_01 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title;
    private final RecyclerView recyclerView;
    private final MaterialButton btn;

    public HorizontalRecyclerView_01(@NonNull View view) {
        super(view);

        mView = view;
        mContext = view.getContext();

        title = view.findViewById(R.id.item_horizontal_recyclerview_title);
        recyclerView = view.findViewById(R.id.item_horizontal_recyclerview);
        btn = view.findViewById(R.id.item_horizontal_recyclerview_btn);

    }

    @Override
    public void bindViewHolder(LayoutDataItems list, BaseRecyclerViewHolder holder, int position, View view) {
        super.bindViewHolder(list, holder, position, view);

        String mNavigate = list.getNavigate();
        int trait = list.getTrait();

        if(list.getTitle() != null)
        {
            title.setVisibility(View.VISIBLE);
            title.setText(list.getTitle());
        }
        else {
            // A missing title hides the button too, but the navigate branch below can show it
            // again when a target and a button title are both set.
            title.setVisibility(View.GONE);
            btn.setVisibility(View.GONE);
        }

        // Fixed size and disabled nested scrolling keep the inner strip from resizing with its
        // contents or joining the outer list's scroll.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // Gaps are skipped, not padded: with only titles 01 and 03 set, the strip gets two cards,
        // 01 followed by 03.
        List<LayoutDataItems> myList = new ArrayList<>();
        if(list.getHcard_title_01() != null)
        {
            myList.add(genData1(list, trait));
        }

        if(list.getHcard_title_02() != null)
        {
            myList.add(genData2(list, trait));
        }

        if(list.getHcard_title_03() != null)
        {
            myList.add(genData3(list, trait));
        }

        if(list.getHcard_title_04() != null)
        {
            myList.add(genData4(list, trait));
        }

        if(list.getHcard_title_05() != null)
        {
            myList.add(genData5(list, trait));
        }

        // The button is shown only when both the target and the button title are non-null; if
        // either is missing, the button is hidden.
        if(mNavigate != null)
        {
            if(list.getButton_title() != null)
            {
                btn.setVisibility(View.VISIBLE);
                btn.setText(list.getButton_title());

                // The listener captures this bind's target and trait, and it is replaced on each
                // bind that shows the button.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Helper.navigateToPage(mContext, mNavigate, trait);
                    }
                });

                // This extra entry follows the last card, so it sits at the end of the strip just
                // before the closing entry. With two cards and a button, the list holds four
                // items.
                myList.add(genData6(trait));

            }
            else {
                btn.setVisibility(View.GONE);
            }

        }
        else {
            btn.setVisibility(View.GONE);
        }

        // This entry is appended on every bind, even when there are no cards, so the list passed
        // to the adaptor always has at least one item.
        myList.add(new LayoutDataItems(1));

        // A new adaptor is made on each bind, so a recycled row shows only this item's cards.
        recyclerView.setAdapter(new MainAdaptor(myList, mView));

    }

    /**
     * Copies card 01's title, tag, subtitle, image, navigate target and premium flag into a fresh
     * item with design code 404 and the row's trait. genData2 to genData5 do the same with their
     * own numbered fields.
     */
    private LayoutDataItems genData1(LayoutDataItems list, int t)
    {
        LayoutDataItems myList = new LayoutDataItems();

        myList.setTitle(list.getHcard_title_01());
        myList.setTag(list.getHcard_tag_01());
        myList.setSubtitle(list.getHcard_subtitle_01());
        myList.setBgimg(list.getHcard_bgimg_01());
        myList.setNavigate(list.getHcard_navigate_01());
        myList.setPremium(list.isHcard_premium_01());
        myList.setTrait(t);
        myList.setLayoutDesign(404);

        return myList;
    }

    private LayoutDataItems genData2(LayoutDataItems list, int t)
    {
        LayoutDataItems myList = new LayoutDataItems();

        myList.setTitle(list.getHcard_title_02());
        myList.setTag(list.getHcard_tag_02());
        myList.setSubtitle(list.getHcard_subtitle_02());
        myList.setBgimg(list.getHcard_bgimg_02());
        myList.setNavigate(list.getHcard_navigate_02());
        myList.setPremium(list.isHcard_premium_02());
        myList.setTrait(t);
        myList.setLayoutDesign(404);

        return myList;
    }

    private LayoutDataItems genData3(LayoutDataItems list, int t)
    {
        LayoutDataItems myList = new LayoutDataItems();

        myList.setTitle(list.getHcard_title_03());
        myList.setTag(list.getHcard_tag_03());
        myList.setSubtitle(list.getHcard_subtitle_03());
        myList.setBgimg(list.getHcard_bgimg_03());
        myList.setNavigate(list.getHcard_navigate_03());
        myList.setPremium(list.isHcard_premium_03());
        myList.setTrait(t);
        myList.setLayoutDesign(404);

        return myList;
    }

    private LayoutDataItems genData4(LayoutDataItems list, int t)
    {
        LayoutDataItems myList = new LayoutDataItems();

        myList.setTitle(list.getHcard_title_04());
        myList.setTag(list.getHcard_tag_04());
        myList.setSubtitle(list.getHcard_subtitle_04());
        myList.setBgimg(list.getHcard_bgimg_04());
        myList.setNavigate(list.getHcard_navigate_04());
        myList.setPremium(list.isHcard_premium_04());
        myList.setTrait(t);
        myList.setLayoutDesign(404);

        return myList;
    }

    private LayoutDataItems genData5(LayoutDataItems list, int t)
    {
        LayoutDataItems myList = new LayoutDataItems();

        myList.setTitle(list.getHcard_title_05());
        myList.setTag(list.getHcard_tag_05());
        myList.setSubtitle(list.getHcard_subtitle_05());
        myList.setBgimg(list.getHcard_bgimg_05());
        myList.setNavigate(list.getHcard_navigate_05());
        myList.setPremium(list.isHcard_premium_05());
        myList.setTrait(t);
        myList.setLayoutDesign(404);

        return myList;
    }

    /**
     * Builds an item that holds only the trait and design code 4040, with no text or image.
     */
    private LayoutDataItems genData6(int t)
    {
        LayoutDataItems myList = new LayoutDataItems();

        myList.setTrait(t);
        myList.setLayoutDesign(4040);

        return myList;
    }

}
