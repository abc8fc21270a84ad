/*
 * Shows a video card whose embed id comes from the bound item. A non-null id loads the embed page
 * and shows the card, and a null id hides the card. The full-screen button opens the video screen
 * for the same id after a short delay.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.NavigateTo;
import com.google.android.material.card.MaterialCardView;

public class YoutubeVideoCard_199 extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final WebView video_webView;
    private final MaterialCardView main_card;
    private final ImageButton btn_fs;

    public YoutubeVideoCard_199(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();
        video_webView = itemView.findViewById(R.id.videoWebView);
        main_card = itemView.findViewById(R.id.yt_card_layout);
        btn_fs = itemView.findViewById(R.id.btn_full_screen);

        // Overview mode with a wide viewport scales the loaded page to the web view's width, and
        // JavaScript is turned on before any bind loads a page.
        video_webView.getSettings().setLoadWithOverviewMode(true);
        video_webView.getSettings().setUseWideViewPort(true);
        video_webView.getSettings().setJavaScriptEnabled(true);
        video_webView.setWebChromeClient(new WebChromeClient());

    }

    @Override
    public void bindViewHolder(LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        // The item's navigate field holds the video id
        String video_id = items.getNavigate();
        String yt_url = "https://www.youtube.com/embed/"+video_id;

        // The card is hidden as a whole, so a row with no id takes no space.
        if(video_id != null){
            main_card.setVisibility(View.VISIBLE);
            video_webView.loadUrl(yt_url);
        }else{
            main_card.setVisibility(View.GONE);
        }

        // Rebinding replaces the listener, so the button opens the id of the item bound last.
        btn_fs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Handler handler = new Handler();
                // The launch is posted 50 ms later on the looper instead of running inside the
                // click callback; video_id must stay effectively final to be captured here.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NavigateTo.openVideoActivity(mContext, video_id);
                    }
                }, 50);

            }
        });


    }



}
