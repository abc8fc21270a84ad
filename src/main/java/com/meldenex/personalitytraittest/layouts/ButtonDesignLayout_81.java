/*
 * Binds one list row that shows a single button for a navigation target. The bind step reads the
 * item's navigate key, title and trait, then either shows the button wired to
 * Helper.navigateToPage or hides its whole container.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.google.android.material.button.MaterialButton;

public class ButtonDesignLayout_81 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final MaterialButton btn;
    private final LinearLayout btn_lyt;

    public ButtonDesignLayout_81(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();

        btn = itemView.findViewById(R.id.item_button_design_01_btn);
        btn_lyt = itemView.findViewById(R.id.material_outline_button_layout);

    }

    @Override
    public void bindViewHolder(LayoutDataItems obj, BaseRecyclerViewHolder holder, int Position, View view) {
        super.bindViewHolder(obj, holder, Position, view);

        final int trait = obj.getTrait();

        final String mNavigate = obj.getNavigate();
        final String title = obj.getTitle();

        // A null navigate key hides the container with GONE so the row takes no space; both
        // branches set visibility because the holder is reused for other items.
        if (mNavigate != null) {
            btn_lyt.setVisibility(View.VISIBLE);
            btn.setText(title);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the navigate key and trait captured when this item was bound.
                    Helper.navigateToPage(mContext, mNavigate, trait);
                }
            });
        } else {
            btn_lyt.setVisibility(View.GONE);
        }
    }
}
