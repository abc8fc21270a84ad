/*
 * Binds a video card with optional title, subtitle and tag, a thumbnail image and a close button.
 * Each optional text view is hidden when its value is null, which also undoes visibility set by an
 * earlier bind of the recycled holder. Taps on the image area or the text area both open the video
 * activity with the item's navigate value after a 50 ms delay. The close button does something
 * only when that navigate value is set.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.NavigateTo;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

public class IntroVideoCardDesign extends BaseRecyclerViewHolder {
    private final View mView;
    private final Context mContext;

    private final AppCompatTextView title, subtitle;
    private final AppCompatTextView tag;
    private final AppCompatImageView img, icon;
    private final MaterialCardView text_card_layout, card_layout;
    private final AppCompatImageButton btn_close;

    public IntroVideoCardDesign(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();

        title = itemView.findViewById(R.id.item_video_card_title);
        subtitle = itemView.findViewById(R.id.item_video_card_subtitle);

        tag = itemView.findViewById(R.id.item_video_card_tag);
        img = itemView.findViewById(R.id.item_video_card_image);
        icon = itemView.findViewById(R.id.item_video_card_icon);

        btn_close = itemView.findViewById(R.id.item_video_card_btn_close);
        card_layout = itemView.findViewById(R.id.item_video_card_image_layout);
        text_card_layout = itemView.findViewById(R.id.item_video_card_text_layout);
    }

    @Override
    public void bindViewHolder(final LayoutDataItems items, final BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        // All values are read once up front; mNavigate is final so the click listeners created
        // below can capture it.
        String s_title = items.getTitle();
        String s_subtitle = items.getSubtitle();
        String s_icon = items.getIcon();
        String s_tag = items.getTag();
        String s_img = items.getImg();
        final String mNavigate = items.getNavigate();

        if(s_title != null){
            title.setText(s_title);
            title.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.GONE);
        }

        if(s_subtitle != null){
            subtitle.setText(s_subtitle);
            subtitle.setVisibility(View.VISIBLE);
        }else {
            subtitle.setVisibility(View.GONE);
        }

        if(s_tag != null){
            tag.setText(s_tag);
            tag.setVisibility(View.VISIBLE);
        }else {
            tag.setVisibility(View.GONE);
        }

        // getImg() must be non-null here because contains is called on it directly; any value
        // containing "default", such as "default_thumb", shows the bundled video placeholder
        // instead of loading a remote image.
        if(s_img.contains("default")){
            // The local placeholder drawable is both the image and the placeholder, and the error
            // fallback is a plain colour resource.
            Glide.with(mContext).load(R.drawable.video_placeholder).placeholder(R.drawable.video_placeholder).error(R.color.image_placeholder_color).into(img);
        }else {
            // Any other string is handed to Glide as a load source, with the generic placeholder
            // shown while it loads.
            Glide.with(mContext).load(s_img).placeholder(R.drawable.placeholder).error(R.color.image_placeholder_color).into(img);
        }

        // The close button needs a non-null navigate value to act, but it then opens the fixed
        // "bottom_single_menu" page with fixed text rather than using that value.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mNavigate != null){
                    Helper.navigateToPage(mContext,"bottom_single_menu","Some text");
                }
            }
        });

        // The open is posted 50 ms later on a new Handler, which uses the looper of the calling
        // thread (the main thread for clicks), so the click callback returns before the video
        // activity starts.
        card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NavigateTo.openVideoActivity(mContext, mNavigate);
                    }
                }, 50);
            }
        });

        // The text area repeats the image-area behaviour, so a tap anywhere on the card opens the
        // same video; unlike the close button, neither of these checks mNavigate for null.
        text_card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NavigateTo.openVideoActivity(mContext, mNavigate);
                    }
                }, 50);
            }
        });
    }
}
