/*
 * Binds a single card with a title, subtitle, button and image, choosing the image and the
 * button's action from the model's navigate value. Title, subtitle and button label are each shown
 * only when non-null. Two navigate values are handled, compared without regard to case.
 * "email_priority" shows the query icon and routes the button to that target or to
 * "billing_activity", depending on Helper.isAdsFree. "email_idea" shows the speaker icon, clears
 * the button icon and routes to the target.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

public class CardDesignSection_411 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title;
    private final AppCompatTextView subtitle;
    private final MaterialButton btn;
    private final AppCompatImageView img;

    public CardDesignSection_411(@NonNull View itemView) {
        super(itemView);

        this.mView = itemView;
        this.mContext = itemView.getContext();

        this.title = itemView.findViewById(R.id.item_card_sd_411_title);
        this.subtitle = itemView.findViewById(R.id.item_card_sd_411_content);
        this.btn = itemView.findViewById(R.id.item_card_section_design_411_btn_main);
        this.img = itemView.findViewById(R.id.item_card_sd_411_img);

    }

    @Override
    public void bindViewHolder(LayoutDataItems model, BaseRecyclerViewHolder viewHolder, int position, View mView) {
        super.bindViewHolder(model, viewHolder, position, mView);

        final String mTitle = model.getTitle();
        final String mSubtitle = model.getSubtitle();
        final String mButtonTitle = model.getButton_title();
        final String mNavigation = model.getNavigate();
        model.getImg();

        // Each of these three blocks sets visibility in both branches, so a reused holder does not
        // keep a view hidden or shown from an earlier model.
        if (mTitle != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(mTitle);
        } else {
            title.setVisibility(View.GONE);
        }

        if (mSubtitle != null) {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(mSubtitle);
        } else {
            subtitle.setVisibility(View.GONE);
        }

        if (mButtonTitle != null) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(mButtonTitle);
        } else {
            btn.setVisibility(View.GONE);
        }

        // Requires a non-null navigate value, since equalsIgnoreCase is called on it. Case is
        // ignored, so "EMAIL_PRIORITY" also takes this branch. Any other value sets neither the
        // image nor a button listener here.
        if (mNavigation.equalsIgnoreCase("email_priority")) {

            Glide.with(mContext)
                    .load(R.drawable.res_icon_query)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.transparent)
                    .into(img);

            // Priority e-mail is only available to ad-free users; others are sent to billing
            if (Helper.isAdsFree(mContext)) {

                // Only the ad-free path adds an icon, placed after the label. The billing path
                // sets no icon.
                btn.setIcon(mContext.getDrawable(R.drawable.ic_open_in_new));
                btn.setIconGravity(MaterialButton.ICON_GRAVITY_END);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Helper.navigateToPage(mContext, mNavigation);
                    }
                });
            } else {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Helper.navigateToPage(mContext, "billing_activity");
                    }
                });
            }
        } else if (mNavigation.equalsIgnoreCase("email_idea")) {
            Glide.with(mContext)
                    .load(R.drawable.res_icon_speaker)
                    .placeholder(R.color.image_placeholder_color)
                    .error(R.color.transparent)
                    .into(img);

            // Clears an icon that a priority-branch bind of this reused holder may have set on the
            // button.
            btn.setIcon(null);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Helper.navigateToPage(mContext, mNavigation);
                }
            });
        }


    }
}
