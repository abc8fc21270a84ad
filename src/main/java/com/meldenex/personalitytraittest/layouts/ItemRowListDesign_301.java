/*
 * Binds one row of a fixed settings-style menu. The row's position in the list, not the item data,
 * picks its left icon, and position 2 also swaps in a subscription label based on
 * BillingUtilities.isAdsFree. A tap navigates to the item's navigate value when one is present.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.billing.BillingUtilities;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.google.android.material.card.MaterialCardView;

public class ItemRowListDesign_301 extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title;
    private final MaterialCardView card_layout;

    public ItemRowListDesign_301(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();

        title = itemView.findViewById(R.id.item_card_row_listitem_view_01_title);
        card_layout = itemView.findViewById(R.id.item_card_row_listitem_view_01_card_layout);
    }

    @Override
    public void bindViewHolder(LayoutDataItems items, final BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        final String mNavigate = items.getNavigate();
        // The item title is set first so that the position 2 case below can override it.
        title.setText(items.getTitle());

        // Only positions 1 to 7 set compound drawables. Position 0 and any position above 7 make
        // no call, so the TextView keeps whatever drawables it already has.
        switch (position) {
            case 1:
                // Arguments are left, top, right and bottom drawables, and 0 means none, so each
                // row gets a left icon and a grey right arrow.
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_account, 0, R.drawable.ic_right_grey, 0);
                break;
            case 2:
                // Position 2 ignores the item title and shows manage_subs when isAdsFree is true,
                // or unlock_subs otherwise.
                title.setText(BillingUtilities.isAdsFree(mContext) ? R.string.manage_subs : R.string.unlock_subs);
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_privacy, 0, R.drawable.ic_right_grey, 0);
                break;
            case 3:
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_notification, 0, R.drawable.ic_right_grey, 0);
                break;
            case 4:
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_general, 0, R.drawable.ic_right_grey, 0);
                break;
            case 5:
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_help, 0, R.drawable.ic_right_grey, 0);
                break;
            case 6:
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_about, 0, R.drawable.ic_right_grey, 0);
                break;
            case 7:
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_share, 0, R.drawable.ic_right_grey, 0);
                break;
        }

        // The listener is set on every row, but it navigates only when the item has a non-null
        // target, so rows without one do nothing when tapped.
        card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mNavigate != null){
                    Helper.navigateToPage(mContext, mNavigate);
                }
            }
        });
    }
}
