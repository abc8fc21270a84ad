package com.meldenex.personalitytraittest.libraries.rssprovider.rss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.libraries.rssprovider.RssDetailActivity;
import com.meldenex.personalitytraittest.tools.Helper;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Binds parsed RSS items to article cards in a recycler list and opens the detail screen when a
 * card is tapped. The item list is held by reference, so its owner can clear or add items and then
 * notify, and getCount reads the current size each time. Every card uses one layout and one view
 * type. Binding resets the thumbnail, publisher label and icon on each pass because recycled
 * holders keep what an earlier item put there.
 */
public class RssAdapter extends InfiniteRecyclerViewAdapter {

    private Context context;
    private List<RSSItem> objects;

    public RssAdapter(Context context, List<RSSItem> objects) {
        super(context, null);
        this.context = context;
        this.objects = objects;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, since getViewType returns 0 for every position.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_section_design_article, parent, false);
        return new RssLargeViewHolder(view);
    }

    @Override
    protected void doBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final RssLargeViewHolder rssViewHolder = (RssLargeViewHolder) viewHolder;

        rssViewHolder.headlineView.setText(objects.get(position).getTitle());
        if (objects.get(position).getRowDescription() != null) {
            rssViewHolder.subtitleView.setVisibility(View.VISIBLE);
            rssViewHolder.subtitleView.setText(objects.get(position).getRowDescription());
        } else
            rssViewHolder.subtitleView.setVisibility(View.GONE);

        rssViewHolder.reportedDateView.setText(Helper.convertTimeToText(objects.get(position).getPubdate()));
        // Clears the previous bitmap so a recycled card does not keep an earlier item's thumbnail
        // while the new one loads or when the view is hidden.
        rssViewHolder.imageView.setImageBitmap(null);

        final String thumbnailURL = objects.get(position).getThumburl();

        // Items whose link contains thoughtcatalog get a fixed publisher label and logo. For any
        // other item both are cleared, and Glide's clear also cancels a logo load still pending
        // from the holder's previous item.
        if (objects.get(position).getLink().contains("thoughtcatalog")) {
            rssViewHolder.publisher.setText("Thought Catalog");
            Glide.with(context).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/feeds%2Flogos%2Fthought_catalog.jpeg?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(rssViewHolder.pubIcon);
        } else {
            rssViewHolder.publisher.setText("");
            Glide.with(context).clear(rssViewHolder.pubIcon);
            rssViewHolder.pubIcon.setImageDrawable(null);
        }
        loadImageIntoView(thumbnailURL, rssViewHolder.imageView);
        // The article_img view is hidden on every bind.
        rssViewHolder.img.setVisibility(View.GONE);
        // The listener is reattached on each bind so it captures this position and not the one the
        // recycled holder was bound to before.
        setOnClickListener(rssViewHolder.itemView, position);
    }

    private static class RssLargeViewHolder extends RecyclerView.ViewHolder {
        TextView headlineView;
        TextView reportedDateView;
        TextView subtitleView;
        TextView tag;
        ImageView imageView;
        TextView publisher;
        ImageView pubIcon;

        private final ImageView img;

        RssLargeViewHolder(View v) {
            super(v);
            headlineView = v.findViewById(R.id.article_title);
            reportedDateView = v.findViewById(R.id.article_timeline);
            tag = v.findViewWithTag(R.id.article_tag);
            imageView = v.findViewById(R.id.article_bgimg);
            publisher = v.findViewById(R.id.article_publisher);
            img = v.findViewById(R.id.article_img);
            pubIcon = v.findViewById(R.id.article_icon);
            subtitleView = v.findViewById(R.id.article_content);
        }
    }

    private void setOnClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, RssDetailActivity.class);
                Bundle extras = new Bundle();

                // The item at the position captured at bind time travels as a Serializable extra
                // under EXTRA_RSSITEM, the key RssDetailActivity reads it back from.
                i.putExtra(RssDetailActivity.EXTRA_RSSITEM, objects.get(position));
                i.putExtras(extras);
                context.startActivity(i);
            }
        });
    }

    private void loadImageIntoView(final String imageUrl, final ImageView listThumb) {
        // Null and empty URLs both hide the view; an item whose thumburl is "" gets no Glide load
        // at all.
        if (imageUrl != null && !imageUrl.equals("")) {
            listThumb.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(imageUrl)
                    .into(listThumb);
        } else
            listThumb.setVisibility(View.GONE);

    }

    @Override
    protected int getCount() {
        // Reads the shared list live, so the count reflects clears and additions made by the
        // list's owner.
        return objects.size();
    }

    @Override
    protected int getViewType(int position) {
        // One view type for every row.
        return 0;
    }

}
