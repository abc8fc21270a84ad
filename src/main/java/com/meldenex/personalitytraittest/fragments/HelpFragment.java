/*
 * Shows a scrolling list of help cards bound live to the Firebase database path
 * string/values/Help. Each card has a title, an optional subtitle, a "Read More" section that
 * expands and collapses, and up to three images loaded through Glide. onCreateView sets up three
 * things: banner ads for users who are not premium or not signed in, the adapter whose
 * populateViewHolder sets each field's visibility, and a floating action menu. The menu's size
 * buttons change a shared text-size offset, save the resulting sizes in TinyDB and rebind every
 * card, so setTextSize can apply them. The lifecycle overrides pause, resume and destroy the ad
 * view and clean up the adapter.
 */
package com.meldenex.personalitytraittest.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenex.personalitytraittest.MainActivity;
import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.pojo.TraitDesc_Info;
import com.meldenex.personalitytraittest.utils.TinyDB;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

public class HelpFragment extends Fragment {

    private CoordinatorLayout mRootView;
    /**
     * Kept as a field so the menu click listener can call notifyDataSetChanged and onDestroyView
     * can call cleanup.
     */
    private FirebaseRecyclerAdapter<TraitDesc_Info,TraitDescViewHolder> firebaseRecyclerAdaptor;
    private RecyclerView mRecyclerView;
    private DatabaseReference mDatabase;
    private RelativeLayout rlayout;
    /**
     * Stays null unless one of the two ad branches in onCreateView runs, which is why every
     * lifecycle override checks it for null first.
     */
    private AdView mAdView;
    private FirebaseAuth auth;
    /**
     * Menu holding the increase, decrease and contact buttons; the scroll listener hides it on
     * downward scrolls.
     */
    private FloatingActionMenu fab;
    private FloatingActionButton fab_menu1, fab_menu2, fab_menu3;
    /**
     * Full-screen overlay whose background alpha switches between 0 (menu closed) and 240 (menu
     * open).
     */
    private FrameLayout frameLayout;

    /**
     * Pixel offset added to the baseline text sizes, changed by 2 per menu tap. While it is 0,
     * cards take the baseline sizes themselves.
     */
    private float size_of_items = 0;
    /**
     * Holds the "title_size" and "subtitle_size" keys, which setTextSize reads and the size
     * buttons write.
     */
    private TinyDB tinydb;

    /**
     * Baseline sizes in px, taken from TinyDB, or else from a bound card, whenever the offset is 0.
     */
    private float title_size = 0;
    private float subtitle1_size = 0;
    /**
     * Read from the same "subtitle_size" key as subtitle1_size, so once a size has been saved both
     * subtitles share it.
     */
    private float subtitle2_size = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (CoordinatorLayout) inflater.inflate(R.layout.help_page_frag, container, false);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.my_recycler_view);
        // Reset on every view creation, so the first binds take their baseline from TinyDB; an
        // offset lives on across screens only through the sizes saved there.
        size_of_items = 0;
        tinydb = new TinyDB(getContext());
        // Each child under this path becomes one card, in the order the adapter receives them.
        mDatabase = FirebaseDatabase.getInstance().getReference().child("string").child("values").child("Help");
        rlayout = (RelativeLayout) mRootView.findViewById(R.id.rlayout);

        // cUserPremium is a nullable Boolean, so it is checked for null before unboxing. Only an
        // explicit false shows ads in this branch; null skips it.
        if (MainActivity.cUserPremium !=null && !MainActivity.cUserPremium) {
            //ADS
            //show ads only if not premium
            //Initialize the Mobile Ads SDK
            MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000/0000000000");
            mAdView = (AdView) mRootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The banner only becomes visible once an ad has loaded, and the list then gets 90 px
            // of bottom padding.
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    mRecyclerView.setPadding(0,0,0,90);
                }
            });
        }

        auth = FirebaseAuth.getInstance();
        // A signed-out user gets the same ad setup whatever the premium flag says. When both
        // conditions hold, the ad is requested twice, and the second setAdListener call replaces
        // the first listener.
        if (auth.getCurrentUser() == null) {
            //Initialize the Mobile Ads SDK
            MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000/0000000000");
            mAdView = (AdView) mRootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    mRecyclerView.setPadding(0,0,0,90);
                }
            });
        }


        // The model class, card layout, holder class and database reference are handed to
        // FirebaseUI, which creates holders from inflated trait_desc_item_card views and keeps the
        // list in step with the database.
        firebaseRecyclerAdaptor = new FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder>(TraitDesc_Info.class, R.layout.trait_desc_item_card, TraitDescViewHolder.class,mDatabase ) {
            @Override
            protected void populateViewHolder(final TraitDescViewHolder viewHolder, TraitDesc_Info model, int position) {

                // Runs on every bind, including the rebinds after notifyDataSetChanged. Holders
                // are recycled, so each branch below sets visibility both ways; otherwise a view
                // hidden for one item would stay hidden for the next.
                viewHolder.setTitle(model.getTitle());

                if (model.getSubtitle()!=null)
                {
                    viewHolder.subtitle1.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitle(model.getSubtitle());
                }
                else
                    viewHolder.subtitle1.setVisibility(View.GONE);

                // The literal string "null" stored in the database counts as a missing value, here
                // and for the three image URLs. When text is present only the Read More row is
                // shown; subtitle2 itself is revealed by that row's click listener.
                if (model.getSubtitlemore() == null || model.getSubtitlemore().equalsIgnoreCase("null"))
                {
                    viewHolder.subtitle2.setVisibility(View.GONE);
                    viewHolder.trait_card_readmore.setVisibility(View.GONE);
                }
                else
                {
                    viewHolder.trait_card_readmore.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitlemore(model.getSubtitlemore());
                }

                // A missing banner hides the whole img_Rlayout container. The two trait images
                // below are hidden or shown independently of it and of each other.
                if (model.getBannerimg_url()!=null)
                {
                    if (model.getBannerimg_url().equalsIgnoreCase("null"))
                    {
                        viewHolder.img_Rlayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        viewHolder.img_Rlayout.setVisibility(View.VISIBLE);
                        viewHolder.setBannerImg(getContext(), model.getBannerimg_url());
                    }
                }
                else
                    viewHolder.img_Rlayout.setVisibility(View.GONE);

                if (model.getTrait_img1()!=null)
                {
                    if (model.getTrait_img1().equalsIgnoreCase("null"))
                    {
                        viewHolder.Img1.setVisibility(View.GONE);
                    }
                    else
                    {
                        viewHolder.Img1.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg1(getContext(), model.getTrait_img1());
                    }
                }
                else
                    viewHolder.Img1.setVisibility(View.GONE);


                if (model.getTrait_img2()!=null)
                {
                    if (model.getTrait_img2().equalsIgnoreCase("null"))
                    {
                        viewHolder.Img2.setVisibility(View.GONE);
                    }
                    else
                    {
                        viewHolder.Img2.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg2(getContext(), model.getTrait_img2());
                    }
                }
                else
                    viewHolder.Img2.setVisibility(View.GONE);


                // A fresh listener is set on every bind, replacing the previous one, so it always
                // refers to the holder's current card.
                viewHolder.trait_card_readmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        TextView t = (TextView) viewHolder.mview.findViewById(R.id.trait_card_subtitle2);
                        LinearLayout l = (LinearLayout) viewHolder.mview.findViewById(R.id.trait_card_readmore);

                        // The toggle goes by subtitle2's current visibility. A visible text is
                        // hidden, and the row switches to a down arrow and "Read More". A hidden
                        // text is shown with a 500 ms fade-in of both the text and the row, and
                        // the row switches to an up arrow and "Read Less".
                        if (t.getVisibility() == View.VISIBLE) {
                            t.setVisibility(View.GONE);
                            YoYo.with(Techniques.FadeOutUp).duration(500).playOn((t));
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                            viewHolder.readmore_text.setText("Read More");

                        }
                        else
                        {
                            t.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.FadeInDown).duration(500).playOn((t));
                            YoYo.with(Techniques.FadeInDown).duration(500).playOn((l));
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                            viewHolder.readmore_text.setText("Read Less");

                        }
                    }
                });

                // Runs on every bind, not only on first appearance, so cards slide in again after
                // a size change rebinds them.
                setAnimation(viewHolder.trait_card_view, position);
                // subtitle2 is passed before subtitle1 to match setTextSize's parameter order.
                setTextSize(viewHolder.title,viewHolder.subtitle2,viewHolder.subtitle1, position);
            }

        };

        mRecyclerView.setAdapter(firebaseRecyclerAdaptor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A positive dy (scrolling down) hides the menu button and a negative dy shows it; dy of 0
        // changes nothing. fab is assigned further down, but scroll callbacks only arrive after
        // onCreateView has returned.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0)
                    fab.hideMenuButton(true);
                else if (dy < 0)
                    fab.showMenuButton(true);
            }
        });


        fab = (FloatingActionMenu) mRootView.findViewById(R.id.menu_green);
        fab_menu1 = (FloatingActionButton) mRootView.findViewById(R.id.fab1);
        fab_menu2 = (FloatingActionButton) mRootView.findViewById(R.id.fab2);
        fab_menu3 = (FloatingActionButton) mRootView.findViewById(R.id.fab3);



        fab_menu1.setLabelText("Increase Font Size");
        fab_menu2.setLabelText("Decrease Font Size");
        fab_menu3.setLabelText("Raise any queries");

        fab_menu1.setOnClickListener(clickListener);
        fab_menu2.setOnClickListener(clickListener);
        fab_menu3.setOnClickListener(clickListener);

        // A touch outside the open menu closes it.
        fab.setClosedOnTouchOutside(true);


        // Picks the starting icon from the menu's current state; later swaps are done by the
        // animator set built in createCustomAnimation.
        fab.getMenuIconView().setImageResource(fab.isOpened()
                ? R.drawable.ic_close_white_24dp : R.drawable.ic_settings_white_24dp);


        // Set up transition frame layout
        frameLayout = (FrameLayout) mRootView.findViewById(R.id.frame_layout);
        // getBackground() must return a drawable, so the layout has to give frame_layout a
        // background. Alpha 0 keeps the overlay invisible while the menu is closed.
        frameLayout.getBackground().setAlpha(0);


        // While the menu is open the dimmed overlay takes every touch (onTouch returns true) and
        // closes the menu, so the list underneath gets no taps. On close the listener is removed
        // and touches pass through again.
        fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    frameLayout.getBackground().setAlpha(240);
                    frameLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (fab.isOpened())
                                fab.close(true);
                            return true;
                        }
                    });
                } else {
                    frameLayout.getBackground().setAlpha(0);
                    frameLayout.setOnTouchListener(null);
                }
            }
        });

        // Must come after fab is assigned, because the animators are built on
        // fab.getMenuIconView().
        createCustomAnimation();

        return mRootView;
    }

    /**
     * While the offset is 0, the sizes saved in TinyDB become the baseline, falling back to the
     * view's current sizes, and are applied. Any other offset, positive or negative, is added to
     * the baseline, for example 48 px + 4 = 52 px after two increases.
     */
    private void setTextSize(TextView title, TextView subtitle2, TextView subtitle1, int position) {


        Context context = getContext();

        // A zero offset rereads the baselines on every bind. Example: with TinyDB empty and a 48
        // px title view, title_size becomes 48 and 48 is applied. After one increase, 50 is saved;
        // after a decrease back to offset 0, 48 is saved again, and this branch reads 48.
        if(size_of_items == 0)
        {
            title_size = tinydb.getFloat("title_size", title.getTextSize());
            subtitle1_size = tinydb.getFloat("subtitle_size", subtitle1.getTextSize());
            subtitle2_size = tinydb.getFloat("subtitle_size", subtitle2.getTextSize());

            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,tinydb.getFloat("title_size", title_size));
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,tinydb.getFloat("subtitle_size", subtitle1_size));
            // subtitle2 gets the saved subtitle size, or else subtitle1_size, so both subtitles
            // end up at the same size.
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,tinydb.getFloat("subtitle_size", subtitle1_size));
        }
        else if (size_of_items >= 2)
        {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,title_size + size_of_items);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle1_size + size_of_items);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle2_size + size_of_items);

        }
        else
        {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,title_size + size_of_items);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle1_size + size_of_items);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle2_size + size_of_items);


        }
    }


    /**
     * Uses the platform slide_in_left animation with a duration of 200 ms plus 200 ms per
     * position: position 0 takes 200 ms and position 5 takes 1200 ms, with no upper bound.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        animation.setDuration( (position * 200) + 200);
        viewToAnimate.startAnimation(animation);


    }

    /**
     * Builds the menu icon's toggle animation: the icon shrinks to 20% over 50 ms, then grows back
     * over 150 ms with an overshoot of tension 2.
     */
    private void createCustomAnimation() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(fab.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(fab.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(fab.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(fab.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The image is swapped as the grow phase starts, while the icon is at its smallest, which
        // keeps the swap hard to see.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                fab.getMenuIconView().setImageResource(fab.isOpened()
                        ? R.drawable.ic_settings_white_24dp : R.drawable.ic_close_white_24dp);
            }
        });

        // The X and Y animators of each phase run together, and the grow pair starts after the
        // shrink pair; the overshoot interpolator applies to all four animators.
        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        // The menu plays this set on each open and close.
        fab.setIconToggleAnimatorSet(set);
    }


    /**
     * The two size buttons move the offset by 2 px in either direction, with no upper or lower
     * limit. Example: a baseline of 48 and an offset of 2 save 50 as "title_size". The saved
     * subtitle size always comes from subtitle1_size.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fab1:
                    size_of_items = size_of_items + 2;
                    // Rebinds every card, so setTextSize applies the new offset to cards already
                    // on screen.
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_title_size = title_size + size_of_items;
                    float store_subtitle_size = subtitle1_size + size_of_items;
                    tinydb.putFloat("title_size", store_title_size);
                    tinydb.putFloat("subtitle_size", store_subtitle_size);
                    break;

                case R.id.fab2:
                    size_of_items = size_of_items - 2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_title_size2 = title_size + size_of_items;
                    float store_subtitle_size2 = subtitle1_size + size_of_items;
                    tinydb.putFloat("title_size", store_title_size2);
                    tinydb.putFloat("subtitle_size", store_subtitle_size2);
                    break;

                case R.id.fab3:
                    // Closes the menu and dims the overlay, then opens an email app through a
                    // mailto ACTION_SENDTO intent. If no app handles mailto, the
                    // ActivityNotFoundException is only logged and the user sees nothing.
                    if (fab.isOpened())
                        fab.close(true);
                    frameLayout.getBackground().setAlpha(240);
                    // Send
                    try {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:" + "support@helpdesk.example")); // only email apps should handle this
                        startActivity(emailIntent);


                    } catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }
                    break;
            }

        }

    };




    /**
     * Creates the fragment with no arguments bundle; all of its setup happens in onCreateView.
     */
    public static Fragment newInstance() {
        return new HelpFragment();
    }

    /**
     * Public and static, with a single View constructor, so the adapter can create it from the
     * class passed in. The constructor caches each card view once; the setters below look their
     * views up again by id.
     */
    public static class TraitDescViewHolder extends RecyclerView.ViewHolder{
        View mview;
        private CardView trait_card_view;
        private LinearLayout trait_card_readmore;
        private TextView title, subtitle1, subtitle2, readmore_text;
        private CircleImageView readmore_img;

        private RelativeLayout img_Rlayout;
        private LinearLayout img_Rlayout2;
        private ImageView Img1;
        private ImageView Img2;


        public TraitDescViewHolder(View itemView) {
            super(itemView);
            mview = itemView;

            trait_card_view = (CardView) mview.findViewById(R.id.trait_card_view);
            trait_card_readmore = (LinearLayout) mview.findViewById(R.id.trait_card_readmore);
            title = (TextView) mview.findViewById(R.id.trait_card_title);
            subtitle1 = (TextView) mview.findViewById(R.id.trait_card_subtitle1);
            subtitle2 = (TextView) mview.findViewById(R.id.trait_card_subtitle2);
            readmore_img = (CircleImageView) mview.findViewById(R.id.readmore_img);
            readmore_text = (TextView) mview.findViewById(R.id.trait_card_readmore_text);

            img_Rlayout = (RelativeLayout) mview.findViewById(R.id.img_Rlayout);
            img_Rlayout2 = (LinearLayout) mview.findViewById(R.id.img_Rlayout2);
            Img1 = (ImageView) mview.findViewById(R.id.Img1);
            Img2 = (ImageView) mview.findViewById(R.id.Img2);
        }

        public void setTitle(String title) {
            TextView atitle = (TextView) mview.findViewById(R.id.trait_card_title);
            atitle.setText(title);
        }

        public void setSubtitle(String title) {
            TextView stitle = (TextView) mview.findViewById(R.id.trait_card_subtitle1);
            stitle.setText(title);
        }

        public void setSubtitlemore(String title) {
            TextView stitlem = (TextView) mview.findViewById(R.id.trait_card_subtitle2);
            stitlem.setText(title);
        }



        /**
         * Glide ties the load to the given context's lifecycle; populateViewHolder passes the
         * fragment's context. The banner view is not cached by the constructor, so it is looked up
         * on each call.
         */
        public void setBannerImg(Context context, String img_url)
        {
            ImageView bimg = (ImageView) mview.findViewById(R.id.banner_Img);
            Glide.with(context)
                    .load(img_url)
                    .into(bimg);
        }

        public void setTraitImg1(Context context, String img_url1)
        {
            ImageView i1 = (ImageView) mview.findViewById(R.id.Img1);
            Glide.with(context)
                    .load(img_url1)
                    .into(i1);
        }

        public void setTraitImg2(Context context, String img_url2)
        {
            ImageView i2 = (ImageView) mview.findViewById(R.id.Img2);
            Glide.with(context)
                    .load(img_url2)
                    .into(i2);
        }

    }


    /**
     * cleanup detaches the adapter from the database so it stops updating a view that no longer
     * exists. mAdView is set to null after destroy, so onDestroy does not destroy it again and
     * onPause and onResume skip it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (firebaseRecyclerAdaptor != null) {
            firebaseRecyclerAdaptor.cleanup();
        }
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }

    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();

        }

    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
