/*
 * Shows a scrolling list of article cards read from the "articles/article_list" node of a Firebase
 * Realtime Database. The user can pull down to rebuild the list or tap a card to open a detail
 * screen. onCreateView inflates the layout, points mDatabase at that node and calls
 * refreshFeedData, which builds a FirebaseRecyclerAdapter whose populateViewHolder fills one
 * ArticleViewHolder per child. The refresh listener and onDestroyView share the adapter field, and
 * each calls cleanup on it before it is dropped. refreshFeedData reads mDatabase and
 * swipe_refresh_layout, so both must be set before it runs.
 */
package com.meldenex.personalitytraittest.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.ArticleDetailActivity;
import com.meldenex.personalitytraittest.pojo.Article_Info;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class ArticleFragment extends Fragment {
    //Firebase recycler adapter
    private FirebaseRecyclerAdapter<Article_Info, ArticleViewHolder> firebaseRecyclerAdapter;

    //Firebase database reference
    private DatabaseReference mDatabase;

    //SwipeRefreshLayout
    private SwipeRefreshLayout swipe_refresh_layout;

    //RecyclerView
    private RecyclerView mRecyclerView;

    //LinearLayout
    private LinearLayout mRootView;

    //Relative Layouts for displaying no connection status
    private RelativeLayout mNoConnection, mEmptyProfile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The adapter built in refreshFeedData binds to this reference, so it has to exist before
        // the first refreshFeedData call below.
        mDatabase = FirebaseDatabase.getInstance().getReference().child("articles")
                .child("article_list");

        mRootView = (LinearLayout) inflater.inflate(R.layout.my_article_page_frag, container, false);

        mRecyclerView = (RecyclerView)mRootView.findViewById(R.id.my_recycler_view);

        mNoConnection = (RelativeLayout)mRootView.findViewById(R.id.no_internetconnection);

        swipe_refresh_layout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
        // The pull-to-refresh spinner cycles through these three colours while it is shown.
        swipe_refresh_layout.setColorSchemeResources(R.color.orange, R.color.green, R.color.com_facebook_blue);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The field can still be null here if the first adapter construction threw and was
                // caught in refreshFeedData.
                if (firebaseRecyclerAdapter != null) {
                    firebaseRecyclerAdapter.cleanup();
                }
                refreshFeedData();
                // refreshFeedData only replaces the field, so the RecyclerView keeps the old,
                // cleaned-up adapter until it is attached again here.
                mRecyclerView.setAdapter(firebaseRecyclerAdapter);
            }
        });

        // The list is shown and the no-connection panel hidden unconditionally, since nothing here
        // checks connectivity.
        mRecyclerView.setVisibility(View.VISIBLE);
        mNoConnection.setVisibility(View.GONE);

        refreshFeedData();

        mRecyclerView.setAdapter(firebaseRecyclerAdapter);
        // Gives a vertical, single-column list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return mRootView;
    }

    /**
     * Builds a fresh adapter on each call and overwrites the field without attaching it, so
     * callers must set it on the RecyclerView. On a NullPointerException during construction it
     * shows a toast and leaves the field holding its previous value, which is null on the first
     * call. It ends by stopping the refresh spinner if it is spinning.
     */
    private void refreshFeedData(){
        try {
            firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Article_Info, ArticleViewHolder>(
                    Article_Info.class,
                    R.layout.article_card,
                    ArticleViewHolder.class,
                    mDatabase) {

                @Override
                protected void populateViewHolder(ArticleViewHolder viewHolder, final Article_Info model, int position) {

                    // Text equal to "null" in any letter case hides the view. The else branch sets
                    // VISIBLE again because recycled holders may still be hidden from an earlier
                    // row.
                    if (model.getTitle().equalsIgnoreCase("null")) {
                        viewHolder.atitle.setVisibility(View.GONE);
                    } else {
                        viewHolder.atitle.setVisibility(View.VISIBLE);
                        viewHolder.setTitle(model.getTitle());
                    }

                    if (model.getPublisher().equalsIgnoreCase("null")) {
                        viewHolder.publisher_name.setVisibility(View.GONE);
                    } else {
                        viewHolder.publisher_name.setVisibility(View.VISIBLE);
                        viewHolder.setPublisher(model.getPublisher());
                    }

                    if (model.getTime().equalsIgnoreCase("null")) {
                        viewHolder.atimeline.setVisibility(View.GONE);
                    } else {
                        viewHolder.atimeline.setVisibility(View.VISIBLE);
                        viewHolder.setTimeline(model.getTime());
                    }

                    // A null icon URL leaves the icon view as it was, while the text "null" hides
                    // it.
                    if (model.getPub_icon() != null) {
                        if(model.getPub_icon().equalsIgnoreCase("null")){
                            viewHolder.ic_icon.setVisibility(View.GONE);
                        }else{
                            viewHolder.setPubImg(getContext(), model.getPub_icon());
                        }
                    }

                    // Only a real null hides the article image; any other string, including
                    // "null", is handed to Glide.
                    if(model.getImage_url() != null){
                        viewHolder.article_image.setVisibility(View.VISIBLE);
                        viewHolder.setArticleImage(getContext(), model.getImage_url());
                    }else {
                        viewHolder.article_image.setVisibility(View.GONE);
                    }

                    // Opens ArticleDetailActivity with the article id, image URL and the plain
                    // title as extras.
                    viewHolder.card_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getContext(), ArticleDetailActivity.class);
                            i.putExtra("article_id", model.getArticle_uid());
                            i.putExtra("image_url", model.getImage_url());
                            i.putExtra("title", model.getTitle());
                            startActivity(i);
                        }
                    });

                    // Sends the same extras as the card click, but the "title" extra comes from
                    // getHeading_title instead of getTitle.
                    viewHolder.article_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getContext(), ArticleDetailActivity.class);
                            i.putExtra("article_id", model.getArticle_uid());
                            i.putExtra("image_url", model.getImage_url());
                            i.putExtra("title", model.getHeading_title());
                            startActivity(i);
                        }
                    });
                    // Runs on every bind, so a row animates again each time it is scrolled back
                    // into view.
                    setAnimation(viewHolder.card_view, position);
                }
            };
        }
        catch (NullPointerException e){
            Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
        }
        if (swipe_refresh_layout.isRefreshing()) {
            swipe_refresh_layout.setRefreshing(false);
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Loads the platform slide-in-from-left animation anew per call. The duration grows
        // linearly: position 0 gives 200 ms and position 4 gives 1000 ms.
        Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        // later positions slide in more slowly
        animation.setDuration(position * 200 + 200);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static Fragment newInstance(){
        return new ArticleFragment();
    }

    /**
     * FirebaseRecyclerAdapter receives this class and the article_card layout, and creates holders
     * from them, so it keeps a public constructor taking a single View. The fields cache the
     * card's child views for visibility changes.
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder{

        View mview;

        private final CardView card_view;
        private final TextView atitle;
        private final ImageView article_image;
        private final ImageView ic_icon;
        private final TextView publisher_name;
        private final TextView atimeline;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            mview = itemView;
            card_view = (CardView)mview.findViewById(R.id.card_view);
            atitle = (TextView)mview.findViewById(R.id.atitle);
            article_image = (ImageView) mview.findViewById(R.id.article_image);
            ic_icon = (ImageView)mview.findViewById(R.id.ic_icon);
            atimeline = (TextView)mview.findViewById(R.id.atimeline);
            publisher_name = (TextView)mview.findViewById(R.id.publisher_name);

        }

        /**
         * Looks the TextView up again by id rather than using the cached atitle field; both refer
         * to the same view in this card.
         */
        public void setTitle (String title){
            TextView atitle = (TextView)mview.findViewById(R.id.atitle);
            atitle.setText(title);
        }

        public void setPublisher(String pub){
            TextView Publisher = (TextView) mview.findViewById(R.id.publisher_name);
            Publisher.setText(pub);
        }

        public void setTimeline(String time){
            TextView time_line = (TextView)mview.findViewById(R.id.atimeline);
            time_line.setText(time);
        }

        public void setArticleImage (Context context, String img){
            ImageView image = (ImageView)mview.findViewById(R.id.article_image);
            // Loads the URL asynchronously into the article image, and the ALL strategy keeps the
            // downloaded data in Glide's disk cache for later binds.
            Glide.with(context).load(img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image);
        }

        public void setPubImg(Context context, String pub_img){
            ImageView pub_icon = (ImageView)mview.findViewById(R.id.ic_icon);
            // Loads the publisher icon the same way as the article image, keyed on the icon URL.
            Glide.with(context).load(pub_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(pub_icon);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter when the view goes away so it stops tracking the database node. The
        // null check covers a first build that failed.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.cleanup();
        }
    }
}
