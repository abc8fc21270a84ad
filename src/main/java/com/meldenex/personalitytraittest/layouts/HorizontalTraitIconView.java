/*
 * Binds a fixed section with a localized heading, a horizontal strip of trait icons and a button
 * that opens the "traits" page. Nothing from the bound item is used: the heading comes from a
 * string resource and the icons from DataGenerator.getSingleTraitIconData(). Card spacing depends
 * on the current screen orientation, so each bind clears old decorations before adding one that
 * fits the orientation.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.adaptors.MainAdaptor;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.DataGenerator;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ui.EqualSpacingItemDecoration;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTraitIconView extends BaseRecyclerViewHolder {
    private List<LayoutDataItems> mDataItems = new ArrayList<>();
    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title;
    private final RecyclerView recyclerView;
    private final MaterialButton btn;

    public HorizontalTraitIconView(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();

        title = itemView.findViewById(R.id.item_horizontal_recyclerview_title);
        recyclerView = itemView.findViewById(R.id.item_horizontal_recyclerview);
        btn = itemView.findViewById(R.id.item_horizontal_recyclerview_btn);
    }

    @Override
    public void bindViewHolder(LayoutDataItems items, final BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        // The heading is always the same string resource, whatever the bound item holds.
        title.setText(mContext.getString(R.string.msg_16_personality_types));
        // Title and button are made visible on every bind, so a recycled holder that had them
        // hidden shows them again.
        title.setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Removing index 0 until the count reaches zero clears every decoration left by earlier
        // binds, so the spacing never stacks and always matches the current orientation after a
        // rotation.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // Portrait gets spacing 6; any other orientation value, landscape included, gets 24, both
        // passed through Helper.dpToPx.
        if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            recyclerView.addItemDecoration(new EqualSpacingItemDecoration(Helper.dpToPx(mContext,6), EqualSpacingItemDecoration.HORIZONTAL));
        }else {
            recyclerView.addItemDecoration(new EqualSpacingItemDecoration(Helper.dpToPx(mContext,24), EqualSpacingItemDecoration.HORIZONTAL));
        }

        // The icon list comes from DataGenerator rather than from the bound item, so every bind
        // shows the same icons.
        MainAdaptor recycleAdapter = new MainAdaptor(DataGenerator.getSingleTraitIconData(), mView);
        recyclerView.setAdapter(recycleAdapter);

        // The click listener is replaced on each bind; it always navigates to the "traits" page.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.navigateToPage(mContext,"traits");
            }
        });
    }
}
