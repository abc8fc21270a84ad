/*
 * Binds a card with two side-by-side blocks for one trait, one block per per-trait resource string
 * array. Both tags show the trait name from Trait.GET_TRAIT, and each body is that trait's entry
 * run through Helper.addBulletPoints. Each button hands a route, the trait and four display
 * strings to Helper.navigateToPage.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.google.android.material.button.MaterialButton;

public class CardDesignSection_402 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final AppCompatTextView strength_content;
    private final AppCompatTextView weakness_content;
    private final AppCompatTextView stag;
    private final AppCompatTextView wtag;
    private final MaterialButton s_btn;
    private final MaterialButton w_btn;

    public CardDesignSection_402(View itemView) {
        super(itemView);
        this.mView = itemView;
        this.mContext = itemView.getContext();

        this.strength_content = itemView.findViewById(R.id.card_strengths_content);
        this.weakness_content = itemView.findViewById(R.id.card_weakness_content);

        this.stag = itemView.findViewById(R.id.card_strengths_tag);
        this.wtag = itemView.findViewById(R.id.card_weakness_tag);

        this.s_btn = itemView.findViewById(R.id.card_strengths_button);
        this.w_btn = itemView.findViewById(R.id.card_weakness_button);
    }

    public void bindViewHolder(LayoutDataItems dataItems, BaseRecyclerViewHolder holder, final int Position, View view) {
        super.bindViewHolder(dataItems, holder, Position, view);

        // The trait value indexes Trait.GET_TRAIT, both resource arrays and
        // FetchUrl.GET_TRAIT_BACKGROUND, so each of them needs an entry at that index.
        final int trait = dataItems.getTrait();
        String mTrait = Trait.GET_TRAIT[trait];

        String[] desc_strength = mContext.getResources().getStringArray(R.array.arrTraitStrength);
        String[] desc_weakness = mContext.getResources().getStringArray(R.array.arrTraitWeakness);

        // Both tag views get the same trait name; only the body text and the click target differ
        // between the two blocks.
        stag.setText(Trait.GET_TRAIT[trait]);
        wtag.setText(Trait.GET_TRAIT[trait]);
        strength_content.setText(Helper.addBulletPoints(mContext, desc_strength[trait]));
        weakness_content.setText(Helper.addBulletPoints(mContext, desc_weakness[trait]));

        s_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four strings are two labels built from the trait name, the trait background
                // from FetchUrl in second place, and a fixed line. For a trait name of X the
                // labels read X Strengths. The trailing 12 is passed through as it stands.
                Helper.navigateToPage(mContext, "/desc/strength", trait, new String[]{mTrait + " Strengths", FetchUrl.GET_TRAIT_BACKGROUND[trait], mTrait + " Strengths", "Leverage your natural strengths"}, 12);
            }
        });

        w_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same call shape as the first button, with a different route and different label
                // strings built from the trait name.
                Helper.navigateToPage(mContext, "/desc/weakness", trait, new String[]{mTrait + " Weaknesses", FetchUrl.GET_TRAIT_BACKGROUND[trait], mTrait + " Weakness", "Understand your blind spots"}, 12);
            }
        });
    }
}
