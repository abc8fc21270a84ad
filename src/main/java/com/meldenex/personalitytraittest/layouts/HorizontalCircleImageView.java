/*
 * Builds a horizontal strip headed with the trait's name in plural form. The strip is filled by a
 * nested MainAdaptor holding four items generated for the same trait, and the adaptor is given the
 * row's own view along with the list.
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
import com.meldenex.personalitytraittest.tools.Trait;

import java.util.ArrayList;
import java.util.List;

public class HorizontalCircleImageView extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title;
    private final RecyclerView recyclerView;

    public HorizontalCircleImageView(@NonNull View view) {
        super(view);

        mView = view;
        mContext = view.getContext();

        title = view.findViewById(R.id.item_horizontal_recyclerview_title);
        recyclerView = view.findViewById(R.id.item_horizontal_recyclerview);
    }

    @Override
    public void bindViewHolder(LayoutDataItems list, BaseRecyclerViewHolder holder, int position, View view) {
        super.bindViewHolder(list, holder, position, view);

        int trait = list.getTrait();

        // For a trait named N the header reads "Famous Ns", and the trait index must lie within
        // Trait.GET_TRAIT.
        title.setText("Famous "+Trait.GET_TRAIT[trait]+"s");
        title.setVisibility(View.VISIBLE);

        recyclerView.setHasFixedSize(true);
        // Disabling nested scrolling keeps the horizontal strip from taking part in the outer
        // list's scroll.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // A new layout manager and adaptor are made on every bind, so a recycled row never shows
        // the previous trait's items.
        recyclerView.setAdapter(new MainAdaptor(genData(trait), mView));


    }

    private List<LayoutDataItems> genData(int t){

        List<LayoutDataItems> list = new ArrayList<>();

        // Makes exactly four identical items, each with trait t and design code 203, and nothing
        // else differs between them.
        for(int i=0; i<4; i++)
        {
            LayoutDataItems list1 = new LayoutDataItems();
            list1.setTrait(t);
            list1.setLayoutDesign(203);

            list.add(list1);
        }



        return list;
    }

}
