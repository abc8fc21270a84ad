/*
 * Binds a two-card row offering a short test and a full test, each with a title, tag, time and
 * background image from the item. The short test card always opens LoadingActivity with trait
 * value 0. The full test card's behaviour comes from a stored free-test count and the
 * unlimited-content check. A non-negative count shows the count and a progress bar and allows the
 * test while the count stays positive. Unlimited content allows the test with a full bar.
 * Otherwise the title gets a lock icon and a tap opens the billing page.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.activities.LoadingActivity;
import com.meldenex.personalitytraittest.billing.BillingUtilities;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

/**
 * Test layout card - displays the short test and the full test
 */
public class CardDesignCol2_TestLayout_501 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final AppCompatTextView page_title;
    private final AppCompatImageView st_bgimg;
    private final AppCompatImageView ft_bgimg;
    private final AppCompatTextView st_title;
    private final AppCompatTextView ft_title;
    private final AppCompatTextView st_tag;
    private final AppCompatTextView ft_tag;
    private final AppCompatTextView st_time;
    private final AppCompatTextView ft_time;
    private final MaterialCardView st_card_layout;
    private final MaterialCardView ft_card_layout;
    private final AppCompatTextView ft_count;
    private final ProgressBar ft_progress_bar;

    public CardDesignCol2_TestLayout_501(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();

        page_title = itemView.findViewById(R.id.item_card_tests_layout_title);
        st_bgimg = itemView.findViewById(R.id.short_test_bgimg);
        ft_bgimg = itemView.findViewById(R.id.full_test_bgimg);
        st_title = itemView.findViewById(R.id.short_test_title);
        ft_title = itemView.findViewById(R.id.full_test_title);
        st_tag = itemView.findViewById(R.id.short_test_overhead_text);
        ft_tag = itemView.findViewById(R.id.full_test_overhead_text);
        st_time = itemView.findViewById(R.id.short_test_time);
        ft_time = itemView.findViewById(R.id.full_test_time);
        st_card_layout = itemView.findViewById(R.id.short_test_card_layout);
        ft_card_layout = itemView.findViewById(R.id.full_test_card_layout);
        ft_count = itemView.findViewById(R.id.item_card_tests_layout_count);
        ft_progress_bar = itemView.findViewById(R.id.item_card_tests_layout_progress2);
    }

    @Override
    public void bindViewHolder(LayoutDataItems obj, BaseRecyclerViewHolder holder, int Position, View view) {
        super.bindViewHolder(obj, holder, Position, view);

        // Test 1 fields fill the short test card and test 2 fields fill the full test card.
        final String test1_title = obj.getTest1();
        final String test2_title = obj.getTest2();

        final String test1_tag = obj.getTest1_tag();
        final String test2_tag = obj.getTest2_tag();

        final String test1_time = obj.getTest1_time();
        final String test2_time = obj.getTest2_time();

        // The section heading is hidden on the first row, position 0, and shown on every other
        // row.
        page_title.setVisibility(Position == 0 ? View.GONE : View.VISIBLE);

        st_title.setText(test1_title);

        // Full test title and remaining free test count
        ft_title.setText(test2_title);
        // -1 is passed as the default, and any negative result skips to the unlimited or locked
        // branches.
        final int count = LocalDB.readData(mContext, "full_test_count", -1);

        if (count >= 0) {
            ft_count.setVisibility(View.VISIBLE);
            ft_count.setText(String.valueOf(count));

            // Each remaining test is worth 10 progress units, e.g. a count of 3 sets progress 30.
            // The lock icon is cleared because the holder may have shown it for an earlier item.
            ft_progress_bar.setProgress(count * 10);

            ft_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ft_card_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the stored count on tap so that tests used since binding are
                    // noticed. Both the bound count and this fresh count must be above zero, so a
                    // count of 0, shown as "0", locks on the first tap.
                    final int count2 = LocalDB.readData(mContext, "full_test_count", -1);
                    if (count > 0 && count2 > 0) {
                        startFullTest();
                    } else {
                        ft_count.setVisibility(View.INVISIBLE);
                        // Show lock icon
                        ft_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_18dp, 0);
                        // Replaces this listener so later taps go straight to billing, then opens
                        // billing for the current tap as well.
                        ft_card_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPricingDialog();
                            }
                        });
                        showPricingDialog();
                    }
                }
            });

        } else if (BillingUtilities.isUnlimitedContent(mContext)) {
            // Unlimited content fills the bar to 100 and starts the full test on every tap without
            // checking any count.
            ft_progress_bar.setProgress(100);
            ft_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ft_card_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startFullTest();
                }
            });
        } else {
            ft_count.setVisibility(View.INVISIBLE);
            // Show lock icon
            ft_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_18dp, 0);
            ft_card_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPricingDialog();
                }
            });
        }

        st_tag.setText(test1_tag);
        ft_tag.setText(test2_tag);
        st_time.setText(test1_time);
        ft_time.setText(test2_time);

        // The image fields must be non-null because contains is called on them. A value without
        // "http" uses the bundled test image; anything else is loaded as a URL, with a plain color
        // on error.
        if (!obj.getTest1_img().contains("http")) {
            Glide.with(mContext)
                    .load(R.drawable.res_img_short_test)
                    .placeholder(R.color.test_placeholder_color)
                    .error(R.color.test_placeholder_color)
                    .into(st_bgimg);
        }
        else {
            Glide.with(mContext)
                    .load(obj.getTest1_img())
                    .error(R.color.image_placeholder_color)
                    .into(st_bgimg);
        }
        if (!obj.getTest2_img().contains("http")) {
            Glide.with(mContext)
                    .load(R.drawable.res_img_full_test)
                    .placeholder(R.color.test_placeholder_color)
                    .error(R.color.test_placeholder_color)
                    .into(ft_bgimg);
        } else {
            Glide.with(mContext)
                    .load(obj.getTest2_img())
                    .error(R.color.image_placeholder_color)
                    .into(ft_bgimg);
        }

        // ST click
        st_card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShortTest();
            }
        });
    }

    /**
     * Opens the billing page through Helper.navigateToPage with the "billing_activity" key.
     */
    private void showPricingDialog() {
        Helper.navigateToPage(mContext, "billing_activity");
    }
    
    private void startShortTest() {
        Log.d("TestLayout_501", "Starting Short Test - Loading Activity");
        // The two starters differ only in the value put under Trait.PERSONALITY_TRAIT: 0 here, 1
        // for the full test.
        Intent intent = new Intent(mContext, LoadingActivity.class);
        intent.putExtra(Trait.PERSONALITY_TRAIT, 0); // 0 for Short Test
        mContext.startActivity(intent);
    }
    
    private void startFullTest() {
        Log.d("TestLayout_501", "Starting Full Test - Loading Activity");
        Intent intent = new Intent(mContext, LoadingActivity.class);
        intent.putExtra(Trait.PERSONALITY_TRAIT, 1); // 1 for Full Test
        mContext.startActivity(intent);
    }
}
