/*
 * Shows a video card. Each bind loads one fixed embed page into the web view and fills the title,
 * publisher, tag and timeline lines from the item, hiding each one that is null. It also wires the
 * full-screen button to open a separate video screen for that same id. JavaScript and a
 * WebChromeClient are set once in the constructor, before any bind loads a page.
 */
package com.meldenex.personalitytraittest.layouts;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.abstracts.BaseRecyclerViewHolder;
import com.meldenex.personalitytraittest.models.LayoutDataItems;
import com.meldenex.personalitytraittest.tools.NavigateTo;
import com.google.android.material.card.MaterialCardView;

public class YoutubeVideoCard extends BaseRecyclerViewHolder {

    private final View mView;
    private final Context mContext;
    private final WebView video_webView;
    private final MaterialCardView main_card;
    private final ImageButton btn_fs;

    private final AppCompatTextView title, tag, publisher, timeline;


    public YoutubeVideoCard(View itemView) {
        super(itemView);

        mView = itemView;
        mContext = itemView.getContext();
        video_webView = itemView.findViewById(R.id.videoWebView);
        main_card = itemView.findViewById(R.id.yt_card_layout);
        btn_fs = itemView.findViewById(R.id.btn_full_screen);
        title = itemView.findViewById(R.id.yt_title);
        publisher = itemView.findViewById(R.id.yt_publisher);
        timeline = itemView.findViewById(R.id.yt_timeline);
        tag = itemView.findViewById(R.id.yt_tag);


        // Set once per holder, so every page load in later binds runs with JavaScript on.
        video_webView.getSettings().setJavaScriptEnabled(true);
        video_webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void bindViewHolder(LayoutDataItems items, BaseRecyclerViewHolder mViewHolder, int position, View view) {
        super.bindViewHolder(items, mViewHolder, position, view);

        // Fixed video, independent of the bound item
        String video_id = "Db9Xsw5Aa5w";
        String yt_url = "https://www.youtube.com/embed/"+video_id;

        // The card is shown on every bind because the video does not depend on the item.
        main_card.setVisibility(View.VISIBLE);
        // The page is loaded again on every bind, including rebinds of a recycled holder.
        video_webView.loadUrl(yt_url);


        String mTitle = items.getTitle();
        String mPublisher = items.getPublisher();
        String mTimeline = items.getTimeline();
        String mTag= items.getTag();




        if (mTitle != null) {
            title.setText(mTitle);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        if (mPublisher != null) {
            publisher.setText(mPublisher);
            publisher.setVisibility(View.VISIBLE);
        } else {
            publisher.setVisibility(View.GONE);
        }

        if (mTag != null) {
            // The bullet prefix is added only to tag and timeline; a null value hides that line
            // instead of showing a bare bullet.
            tag.setText("•  " + mTag);
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }

        if (mTimeline != null) {
            timeline.setText("•  " + mTimeline);
            timeline.setVisibility(View.VISIBLE);
        } else {
            timeline.setVisibility(View.GONE);
        }




        // Each bind sets a new listener that replaces the old one on this button.
        btn_fs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The launch is posted to run 50 ms after the click on this thread's looper, not
                // inside the click callback itself.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // video_id is captured by the anonymous classes, so it must stay
                        // effectively final.
                        NavigateTo.openVideoActivity(mContext, video_id);
                    }
                }, 50);

            }
        });


    }



}
