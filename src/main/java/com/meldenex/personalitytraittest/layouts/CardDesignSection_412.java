/*
 * Binds a fixed help card whose three list rows and main button each open the FAQ page at a set
 * entry. Nothing is read from the model. bindViewHolder only attaches listeners, which call
 * openFAQsPage with 0, 11 or 23. The main button uses entry 0, the same as the first row.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.google.android.material.button.MaterialButton;

public class CardDesignSection_412 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title;
    private final AppCompatTextView subtitle;

    private final AppCompatTextView item_01;
    private final AppCompatTextView item_02;
    private final AppCompatTextView item_03;

    private final MaterialButton main_btn;

    public CardDesignSection_412(@NonNull View itemView) {
        super(itemView);

        this.mView = itemView;
        this.mContext = itemView.getContext();
        this.title = itemView.findViewById(R.id.item_card_sd_412_page_title);
        this.subtitle = itemView.findViewById(R.id.item_card_sd_412_page_subtitle);
        this.item_01 = itemView.findViewById(R.id.item_row_listitem_01);
        this.item_02 = itemView.findViewById(R.id.item_row_listitem_02);
        this.item_03 = itemView.findViewById(R.id.item_row_listitem_03);
        this.main_btn = itemView.findViewById(R.id.item_card_sd_412_btn);

    }

    @Override
    public void bindViewHolder(LayoutDataItems model, BaseRecyclerViewHolder viewHolder, int position, View mView) {
        super.bindViewHolder(model, viewHolder, position, mView);

        // Listeners are reattached on every bind. They capture no model data, so each bind
        // installs the same behaviour.
        item_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFAQsPage(0);
            }
        });

        item_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second row opens entry 11 and the third row opens entry 23. These indices
                // are passed unchanged to Helper.navigateToPage.
                openFAQsPage(11);
            }
        });

        item_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFAQsPage(23);
            }
        });

        main_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFAQsPage(0);
            }
        });


    }

    // Opens the FAQ page scrolled to the given entry
    private void openFAQsPage(int answer) {
        // A four-element array passed on unchanged with the content path and entry index. Its
        // second slot is null, and its first and last slots hold the same text.
        String[] coverImage = new String[]{"Frequently Asked Questions", null, "FAQs", "Frequently Asked Questions"};
        // The path and array are the same for every caller; only answer changes. Example: tapping
        // the third row passes 23.
        Helper.navigateToPage(mContext, "/content/strings/values/en/faqs",
                answer, coverImage);
    }

}
