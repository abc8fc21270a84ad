/*
 * Shows one result card with four trait rows. Each row gets a label and a letter picked from the
 * item's trait index, a percentage derived from one of four raw numbers, and a progress bar
 * animated to that percentage. The constructor looks up every view once. bindViewHolder runs for
 * each item the holder displays and redoes the text, scores, animations and click listeners. Taps
 * on the title or on a row go through Helper.navigateToPage, with a page key and a string array
 * built here.
 */
package com.meldenex.personalitytraittest.layouts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.google.android.material.card.MaterialCardView;

public class CardDesignCol4_TraitPercent_502 extends BaseRecyclerViewHolder {

    private final AppCompatTextView title;
    /**
     * Context of the item view, used for every string lookup and passed as the context for
     * navigation.
     */
    private final Context mContext;
    private final View mView;
    /**
     * Row views come in parallel sets numbered 1 to 4. The row number ties a card (lyt_0n), its
     * label, its percent text and its bar to the n-th raw number and the n-th letter.
     */
    private final ProgressBar trait1_progress, trait2_progress, trait3_progress, trait4_progress;
    private final AppCompatTextView trait1_percent, trait2_percent, trait3_percent, trait4_percent;
    private final AppCompatTextView trait1_text, trait2_text, trait3_text, trait4_text;
    private final MaterialCardView lyt_01, lyt_02, lyt_03, lyt_04;
    /**
     * Letters written in bindViewHolder and read by the row listeners only when a row is tapped.
     * Because they are fields rather than locals, they hold whatever the last bind wrote, and they
     * stay null until a bind hits one of the cases 0 to 15.
     */
    private String trait1_data, trait2_data, trait3_data, trait4_data;

    /**
     * Resolves every child view once from the inflated item layout, so binding never searches the
     * view tree again. Each id must exist in that layout: a missing one leaves its field null, and
     * binding then fails with a NullPointerException.
     */
    public CardDesignCol4_TraitPercent_502(View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();
        title = itemView.findViewById(R.id.item_card_trait_percent_title_layout);
        lyt_01 = itemView.findViewById(R.id.item_card_traits_percent_layout1);
        lyt_02 = itemView.findViewById(R.id.item_card_traits_percent_layout2);
        lyt_03 = itemView.findViewById(R.id.item_card_traits_percent_layout3);
        lyt_04 = itemView.findViewById(R.id.item_card_traits_percent_layout4);
        trait1_text = itemView.findViewById(R.id.item_card_traits_percent_layout1_text);
        trait2_text = itemView.findViewById(R.id.item_card_traits_percent_layout2_text);
        trait3_text = itemView.findViewById(R.id.item_card_traits_percent_layout3_text);
        trait4_text = itemView.findViewById(R.id.item_card_traits_percent_layout4_text);
        trait1_percent = itemView.findViewById(R.id.item_card_traits_percent_layout1_percent);
        trait2_percent = itemView.findViewById(R.id.item_card_traits_percent_layout2_percent);
        trait3_percent = itemView.findViewById(R.id.item_card_traits_percent_layout3_percent);
        trait4_percent = itemView.findViewById(R.id.item_card_traits_percent_layout4_percent);
        trait1_progress = itemView.findViewById(R.id.item_card_traits_percent_layout1_progress2);
        trait2_progress = itemView.findViewById(R.id.item_card_traits_percent_layout2_progress2);
        trait3_progress = itemView.findViewById(R.id.item_card_traits_percent_layout3_progress2);
        trait4_progress = itemView.findViewById(R.id.item_card_traits_percent_layout4_progress2);
    }

    /**
     * Fills the card for one item. It maps four raw numbers to displayed scores, chooses labels
     * and letters from the trait index, writes the percent text, animates the bars and installs
     * click listeners. Listeners are set again on every call, replacing those left by the item
     * this holder showed before.
     */
    @Override
    public void bindViewHolder(LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, final int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        // Copied into a final local because the title listener reads it later. The label switch
        // below reads the same index again from items.
        final int trait_extra = items.getTrait();

        // Resolved here rather than inside the click, so the listener only passes strings that are
        // already built.
        final String info_title = mContext.getString(R.string.msg_understand_score);
        final String info_subtitle = mContext.getString(R.string.msg_understand_score_subtitle);

        // Opens the "bottom_faqs_desc" page with the trait index and an array of the title and
        // subtitle strings.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.navigateToPage(mContext, "bottom_faqs_desc", trait_extra, new String[]{info_title, info_subtitle});
            }
        });

        // Raw numbers for rows 1 to 4, in that order; each one goes through the same mapping
        // below.
        int trait_percent1 = items.getHcard_no_01();
        int trait_percent2 = items.getHcard_no_02();
        int trait_percent3 = items.getHcard_no_03();
        int trait_percent4 = items.getHcard_no_04();

        // Scores below 50 are mirrored, out-of-range scores fall back to 92
        int trait1_score, trait2_score, trait3_score, trait4_score;
        // Traced mapping: 100 or more gives 92, and 50 and 55 gain 7 to become 57 and 62. Other
        // values from 51 to 99 pass through, 0 to 49 become 100 minus the value (30 gives 70, 0
        // gives 100), and anything below 0 gives 92. Every displayed score therefore lies between
        // 51 and 100.
        if (trait_percent1 < 100) {
            if (trait_percent1 >= 50) {
                // Only 50 and 55 are adjusted; every other value in 51 to 99 is shown unchanged by
                // the default branch.
                switch (trait_percent1) {
                    case 50:
                    case 55:
                        trait1_score = trait_percent1 + 7;
                        break;

                    default:
                        trait1_score = trait_percent1;
                        break;
                }
            } else if (trait_percent1 >= 0) {
                // Mirrors a low value around 50 so the displayed score is at least 51; for
                // example, 49 becomes 51.
                trait1_score = 100 - trait_percent1;
            } else {
                // Negative input gets the same 92 as input of 100 or more.
                trait1_score = 92;
            }
        } else {
            trait1_score = 92;
        }

        // Rows 2, 3 and 4 repeat the row 1 mapping exactly, so a change to one branch has to be
        // copied to all four to keep the rows consistent.
        if (trait_percent2 < 100) {
            if (trait_percent2 >= 50) {
                switch (trait_percent2) {
                    case 50:
                    case 55:
                        trait2_score = trait_percent2 + 7;
                        break;

                    default:
                        trait2_score = trait_percent2;
                        break;
                }
            } else if (trait_percent2 >= 0) {
                trait2_score = 100 - trait_percent2;
            } else {
                trait2_score = 92;
            }
        } else {
            trait2_score = 92;
        }

        if (trait_percent3 < 100) {
            if (trait_percent3 >= 50) {
                switch (trait_percent3) {
                    case 50:
                    case 55:
                        trait3_score = trait_percent3 + 7;
                        break;

                    default:
                        trait3_score = trait_percent3;
                        break;
                }
            } else if (trait_percent3 >= 0) {
                trait3_score = 100 - trait_percent3;
            } else {
                trait3_score = 92;
            }
        } else {
            trait3_score = 92;
        }

        if (trait_percent4 < 100) {
            if (trait_percent4 >= 50) {
                switch (trait_percent4) {
                    case 50:
                    case 55:
                        trait4_score = trait_percent4 + 7;
                        break;

                    default:
                        trait4_score = trait_percent4;
                        break;
                }
            } else if (trait_percent4 >= 0) {
                trait4_score = 100 - trait_percent4;
            } else {
                trait4_score = 92;
            }
        } else {
            trait4_score = 92;
        }

        switch (items.getTrait()) {
            case 0:
                trait1_text.setText(mContext.getResources().getString(R.string.title_extravert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait3_text.setText(mContext.getResources().getString(R.string.title_feeling));
                trait4_text.setText(mContext.getResources().getString(R.string.title_judging));
                trait1_data = "E";
                trait2_data = "N";
                trait3_data = "F";
                trait4_data = "J";
                break;

            case 1:
                trait1_text.setText(mContext.getResources().getString(R.string.title_extravert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait3_text.setText(mContext.getResources().getString(R.string.title_feeling));
                trait4_text.setText(mContext.getResources().getString(R.string.title_perceiving));
                trait1_data = "E";
                trait2_data = "N";
                trait3_data = "F";
                trait4_data = "P";
                break;

            case 2:
                trait1_text.setText(mContext.getResources().getString(R.string.title_extravert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait3_text.setText(mContext.getResources().getString(R.string.title_thinking));
                trait4_text.setText(mContext.getResources().getString(R.string.title_judging));
                trait1_data = "E";
                trait2_data = "N";
                trait3_data = "T";
                trait4_data = "J";
                break;

            case 3:
                trait1_text.setText(mContext.getResources().getString(R.string.title_extravert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait3_text.setText(mContext.getResources().getString(R.string.title_thinking));
                trait4_text.setText(mContext.getResources().getString(R.string.title_perceiving));
                trait1_data = "E";
                trait2_data = "N";
                trait3_data = "T";
                trait4_data = "P";
                break;

            case 4:
                trait1_text.setText(mContext.getResources().getString(R.string.title_extravert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_sensing));
                trait3_text.setText(mContext.getResources().getString(R.string.title_feeling));
                trait4_text.setText(mContext.getResources().getString(R.string.title_judging));
                trait1_data = "E";
                trait2_data = "S";
                trait3_data = "F";
                trait4_data = "J";
                break;

            case 5:
                trait1_text.setText(mContext.getResources().getString(R.string.title_extravert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_sensing));
                trait3_text.setText(mContext.getResources().getString(R.string.title_feeling));
                trait4_text.setText(mContext.getResources().getString(R.string.title_perceiving));
                trait1_data = "E";
                trait2_data = "S";
                trait3_data = "F";
                trait4_data = "P";
                break;

            case 6:
                trait1_text.setText(mContext.getResources().getString(R.string.title_extravert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_sensing));
                trait3_text.setText(mContext.getResources().getString(R.string.title_thinking));
                trait4_text.setText(mContext.getResources().getString(R.string.title_judging));
                trait1_data = "E";
                trait2_data = "S";
                trait3_data = "T";
                trait4_data = "J";
                break;

            case 7:
                trait1_text.setText(mContext.getResources().getString(R.string.title_extravert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_sensing));
                trait3_text.setText(mContext.getResources().getString(R.string.title_thinking));
                trait4_text.setText(mContext.getResources().getString(R.string.title_perceiving));
                trait1_data = "E";
                trait2_data = "S";
                trait3_data = "T";
                trait4_data = "P";
                break;

            case 8:
                trait1_text.setText(mContext.getResources().getString(R.string.title_introvert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait3_text.setText(mContext.getResources().getString(R.string.title_feeling));
                trait4_text.setText(mContext.getResources().getString(R.string.title_judging));
                trait1_data = "I";
                trait2_data = "N";
                trait3_data = "F";
                trait4_data = "J";
                break;

            case 9:
                trait1_text.setText(mContext.getResources().getString(R.string.title_introvert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait3_text.setText(mContext.getResources().getString(R.string.title_feeling));
                trait4_text.setText(mContext.getResources().getString(R.string.title_perceiving));
                trait1_data = "I";
                trait2_data = "N";
                trait3_data = "F";
                trait4_data = "P";
                break;

            case 10:
                trait1_text.setText(mContext.getResources().getString(R.string.title_introvert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait3_text.setText(mContext.getResources().getString(R.string.title_thinking));
                trait4_text.setText(mContext.getResources().getString(R.string.title_judging));
                trait1_data = "I";
                trait2_data = "N";
                trait3_data = "T";
                trait4_data = "J";
                break;

            case 11:
                trait1_text.setText(mContext.getResources().getString(R.string.title_introvert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_intuitive));
                trait3_text.setText(mContext.getResources().getString(R.string.title_thinking));
                trait4_text.setText(mContext.getResources().getString(R.string.title_perceiving));
                trait1_data = "I";
                trait2_data = "N";
                trait3_data = "T";
                trait4_data = "P";

                break;

            case 12:
                trait1_text.setText(mContext.getResources().getString(R.string.title_introvert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_sensing));
                trait3_text.setText(mContext.getResources().getString(R.string.title_feeling));
                trait4_text.setText(mContext.getResources().getString(R.string.title_judging));
                trait1_data = "I";
                trait2_data = "S";
                trait3_data = "F";
                trait4_data = "J";
                break;

            case 13:
                trait1_text.setText(mContext.getResources().getString(R.string.title_introvert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_sensing));
                trait3_text.setText(mContext.getResources().getString(R.string.title_feeling));
                trait4_text.setText(mContext.getResources().getString(R.string.title_perceiving));
                trait1_data = "I";
                trait2_data = "S";
                trait3_data = "F";
                trait4_data = "P";
                break;

            case 14:
                trait1_text.setText(mContext.getResources().getString(R.string.title_introvert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_sensing));
                trait3_text.setText(mContext.getResources().getString(R.string.title_thinking));
                trait4_text.setText(mContext.getResources().getString(R.string.title_judging));
                trait1_data = "I";
                trait2_data = "S";
                trait3_data = "T";
                trait4_data = "J";
                break;

            case 15:
                trait1_text.setText(mContext.getResources().getString(R.string.title_introvert));
                trait2_text.setText(mContext.getResources().getString(R.string.title_sensing));
                trait3_text.setText(mContext.getResources().getString(R.string.title_thinking));
                trait4_text.setText(mContext.getResources().getString(R.string.title_perceiving));
                trait1_data = "I";
                trait2_data = "S";
                trait3_data = "T";
                trait4_data = "P";
                break;
        }

        // %s prints the int in decimal and %% adds a literal percent sign, so a score of 57 shows
        // as "57%".
        trait1_percent.setText(String.format("%s%%", trait1_score));
        trait2_percent.setText(String.format("%s%%", trait2_score));
        trait3_percent.setText(String.format("%s%%", trait3_score));
        trait4_percent.setText(String.format("%s%%", trait4_score));

        // Final string copies of the scores, captured by the row listeners. Unlike the letter
        // fields, they are fixed at bind time.
        final String t1p = String.valueOf(trait1_score);
        final String t2p = String.valueOf(trait2_score);
        final String t3p = String.valueOf(trait3_score);
        final String t4p = String.valueOf(trait4_score);

        // Given a single value, ObjectAnimator reads the bar's current progress through its getter
        // as the start value. A recycled holder therefore animates from the previous item's score
        // to the new one.
        ObjectAnimator animation = ObjectAnimator.ofInt(trait1_progress, "progress", trait1_score);
        // All four bars share this 700 ms duration and start one after another on the same call,
        // so they animate together.
        animation.setDuration(700);
        animation.start();

        animation = ObjectAnimator.ofInt(trait2_progress, "progress", trait2_score);
        animation.setDuration(700);
        animation.start();

        animation = ObjectAnimator.ofInt(trait3_progress, "progress", trait3_score);
        animation.setDuration(700);
        animation.start();

        animation = ObjectAnimator.ofInt(trait4_progress, "progress", trait4_score);
        animation.setDuration(700);
        animation.start();


        // Each row card opens the "bottom_traits_desc" page with 0 as its number and an array of
        // the row's letter and score string. The letter is read from the field at tap time.
        lyt_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For index 10 and a first raw number of 30, a tap here sends {"I", "70"}.
                Helper.navigateToPage(mContext, "bottom_traits_desc", 0, new String[]{trait1_data, t1p});
            }
        });

        lyt_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Helper.navigateToPage(mContext, "bottom_traits_desc", 0, new String[]{trait2_data, t2p});
            }
        });
        lyt_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Helper.navigateToPage(mContext, "bottom_traits_desc", 0, new String[]{trait3_data, t3p});
            }
        });
        lyt_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Helper.navigateToPage(mContext, "bottom_traits_desc", 0, new String[]{trait4_data, t4p});
            }
        });
    }
}
