/*
 * Shows one personality type's "weakness" entries as a scrolling list of cards read live from
 * Firebase, with a menu that changes font size or starts a PDF download. onCreateView resolves the
 * type code from the fragment's position, binds the adapter to that type's database node, and
 * wires the ads, the scroll-driven menu button, the menu overlay and the icon animation.
 * setTextSize and the menu click handler share the size fields and the saved TinyDB sizes. A size
 * change rebinds every card through notifyDataSetChanged so that the new sizes apply. The
 * lifecycle callbacks at the end pause, resume and destroy the ad, and release the adapter's
 * listeners.
 */
package com.meldenex.personalitytraittest.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.Toast;

import com.meldenex.personalitytraittest.MainActivity;
import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.DownloadTraits;
import com.meldenex.personalitytraittest.activities.PremiumDialogActivity;
import com.meldenex.personalitytraittest.pojo.TraitDesc_Info;
import com.meldenex.personalitytraittest.utils.TinyDB;
import com.meldenex.personalitytraittest.utils.Utils;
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

public class WeaknessFragment extends Fragment {
    private CoordinatorLayout mRootView;
    private RecyclerView mRecyclerView;

    private DatabaseReference mDatabase;
    private FirebaseAuth auth;

    private String trait;
    /**
     * Static, so it holds the position passed to the most recent newInstance call. Each instance
     * reads its own position from its arguments and falls back to this value.
     */
    private static int t_pos;

    private FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder> firebaseRecyclerAdaptor;

    private TinyDB tinydb;

    private FloatingActionButton fab_menu1, fab_menu2, fab_menu3;
    private FloatingActionMenu fab;
    private FrameLayout frameLayout;
    private RelativeLayout rlayout;

    /**
     * Offset in pixels added to the base text sizes. Each tap of the increase or decrease button
     * changes it by 2. At zero, setTextSize takes the saved sizes instead.
     */
    private float size_of_items = 0;
    /**
     * Base sizes in pixels, captured by setTextSize whenever the offset is zero. Every nonzero
     * offset is added to these.
     */
    private float title_size = 0;
    private float subtitle1_size = 0;
    private float subtitle2_size = 0;

    //AD VARIABLES
    private AdView mAdView;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     * Parameters travel through newInstance and the arguments bundle instead.
     */
    public WeaknessFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Root View
        mRootView = (CoordinatorLayout) inflater.inflate(R.layout.desc_page_frag, container, false);

        //Recycler View
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.my_recycler_view);

        //TRAIT CONVERSION
        trait = getTrait(traitPos());
        // A new view starts at offset zero, so the first bound card loads the sizes that an
        // earlier visit saved in TinyDB.
        size_of_items = 0;

        //TinyDb
        tinydb = new TinyDB(getContext());

        //FIREBASE
        mDatabase = FirebaseDatabase.getInstance().getReference().child("string").child("values").child(trait).child("dtrait").child("weakness");

        //RELATIVE LAYOUT
        rlayout = (RelativeLayout) mRootView.findViewById(R.id.rlayout);

        //Initialize MobileAds with admob app id
        if (MainActivity.cUserPremium != null && !MainActivity.cUserPremium) {
            MobileAds.initialize(getContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


            //AD VIEW
            mAdView = (AdView) mRootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The ad view is shown only once an ad has actually loaded. The 90 px of
                    // bottom padding keeps the last card from sitting under the banner.
                    mAdView.setVisibility(View.VISIBLE);
                    mRecyclerView.setPadding(0, 0, 0, 90);
                }
            });
        }

        //AUTH
        auth = FirebaseAuth.getInstance();

        // Signed-out users get the same ad setup regardless of the premium flag. A non-premium
        // user who is also signed out passes through both blocks.
        if (auth.getCurrentUser() == null) {
            //Initialize MobileAds with admob app id
            MobileAds.initialize(getContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


            //AD VIEW
            mAdView = (AdView) mRootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    mRecyclerView.setPadding(0, 0, 0, 90);
                }
            });
        }
        // The adapter listens to the database node and creates one card per child. It maps each
        // child onto TraitDesc_Info and binds it in populateViewHolder. Because views are
        // recycled, every branch below sets visibility both ways.
        firebaseRecyclerAdaptor = new FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder>(TraitDesc_Info.class, R.layout.trait_desc_item_card, TraitDescViewHolder.class, mDatabase) {
            @Override
            protected void populateViewHolder(final TraitDescViewHolder viewHolder, TraitDesc_Info model, int position) {
                viewHolder.setTitle(model.getTitle());

                // A missing subtitle collapses its TextView, so a recycled card shows no leftover
                // text.
                if (model.getSubtitle() != null) {
                    viewHolder.subtitle1.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitle(model.getSubtitle());
                } else {

                    viewHolder.subtitle1.setVisibility(View.GONE);
                }
                // A missing field or the text "null" marks a missing extra paragraph. That hides
                // both the paragraph and its Read More toggle.
                if (model.getSubtitlemore() == null || model.getSubtitlemore().equalsIgnoreCase("null")) {
                    viewHolder.subtitle2.setVisibility(View.GONE);
                    viewHolder.trait_card_readmore.setVisibility(View.GONE);
                } else {
                    viewHolder.trait_card_readmore.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitlemore(model.getSubtitlemore());
                }
                // The banner container is hidden when the URL field is absent or holds the text
                // "null". Otherwise Glide loads the image. The two trait images below follow the
                // same rule.
                if (model.getBannerimg_url() != null) {
                    if (model.getBannerimg_url().equalsIgnoreCase("null")) {
                        viewHolder.img_Rlayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.img_Rlayout.setVisibility(View.VISIBLE);
                        viewHolder.setBannerImg(getContext(), model.getBannerimg_url());
                    }
                } else {
                    viewHolder.img_Rlayout.setVisibility(View.GONE);
                }
                if (model.getTrait_img1() != null) {
                    if (model.getTrait_img1().equalsIgnoreCase("null")) {
                        viewHolder.Img1.setVisibility(View.GONE);
                    } else {
                        viewHolder.Img1.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg1(getContext(), model.getTrait_img1());
                    }
                } else {
                    viewHolder.Img1.setVisibility(View.GONE);
                }
                if (model.getTrait_img2() != null) {
                    if (model.getTrait_img2().equalsIgnoreCase("null")) {
                        viewHolder.Img2.setVisibility(View.GONE);
                    } else {
                        viewHolder.Img2.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg2(getContext(), model.getTrait_img2());
                    }
                } else {
                    viewHolder.Img2.setVisibility(View.GONE);
                }
                // The listener is set again on each bind and replaces the previous one, so it
                // always refers to the holder being bound. It looks up the extra paragraph and
                // toggle row inside this card's own view.
                viewHolder.trait_card_readmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView t = (TextView) viewHolder.mview.findViewById(R.id.trait_card_subtitle2);
                        LinearLayout l = (LinearLayout) viewHolder.mview.findViewById(R.id.trait_card_readmore);

                        // Toggles the extra paragraph. Collapsing hides it and resets the arrow
                        // and label to "Read More". Expanding shows it, fades the text and toggle
                        // row in, and switches to the up arrow and "Read Less".
                        if (t.getVisibility() == View.VISIBLE) {
                            t.setVisibility(View.GONE);
                            YoYo.with(Techniques.FadeOutUp).duration(500).playOn(t);
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                            viewHolder.readmore_text.setText("Read More");
                        } else {
                            t.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.FadeInDown).duration(500).playOn(t);
                            YoYo.with(Techniques.FadeInDown).duration(500).playOn(l);
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                            viewHolder.readmore_text.setText("Read Less");
                        }

                    }
                });
                // Runs on every bind, including the rebind that follows a font size change, so
                // cards slide in again each time.
                setAnimation(viewHolder.trait_card_view, position);


                // Applies the current font sizes to this card. Rebinding all items is how a size
                // change reaches cards that are already on screen.
                setTextSize(viewHolder.title, viewHolder.subtitle2, viewHolder.subtitle1, position);


            }
        };

        mRecyclerView.setAdapter(firebaseRecyclerAdaptor);
        // A vertical list. Layout starts once a layout manager is set, so the adapter can be
        // attached first.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved up, so the menu button hides. A negative
                // dy shows it again. A zero delta leaves it as it is.
                if (dy > 0) {
                    fab.hideMenuButton(true);
                } else if (dy < 0) {
                    fab.showMenuButton(true);
                }
            }
        });

        //FAB--INITs
        fab = (FloatingActionMenu) mRootView.findViewById(R.id.menu_green);
        fab_menu1 = (FloatingActionButton) mRootView.findViewById(R.id.fab1);
        fab_menu2 = (FloatingActionButton) mRootView.findViewById(R.id.fab2);
        fab_menu3 = (FloatingActionButton) mRootView.findViewById(R.id.fab3);


        fab_menu1.setLabelText("Increase Font Size");
        fab_menu2.setLabelText("Decrease Font Size");
        fab_menu3.setLabelText("Download in PDF");

        fab_menu1.setOnClickListener(clickListener);
        fab_menu2.setOnClickListener(clickListener);
        fab_menu3.setOnClickListener(clickListener);

        // A tap outside the open menu closes it.
        fab.setClosedOnTouchOutside(true);

        // Starts with the settings icon while closed. From then on, the toggle animator set in
        // createCustomAnimation swaps the icon.
        fab.getMenuIconView().setImageResource(fab.isOpened()
                ? R.drawable.ic_close_white_24dp : R.drawable.ic_settings_white_24dp);

        // Framlayout
        frameLayout = (FrameLayout) mRootView.findViewById(R.id.frame_layout);
        // The overlay begins fully transparent. It only dims the list while the menu is open.
        frameLayout.getBackground().setAlpha(0);


        fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                // Opening dims the overlay to alpha 240 of 255 and adds a touch handler. That
                // handler consumes every touch and closes the menu, so the list beneath cannot be
                // scrolled or tapped.
                if (opened) {
                    frameLayout.getBackground().setAlpha(240);
                    frameLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (fab.isOpened()) {
                                fab.close(true);
                            }
                            return true;
                        }
                    });
                } else {
                    // Closing clears the dim and removes the touch handler.
                    frameLayout.getBackground().setAlpha(0);
                    frameLayout.setOnTouchListener(null);
                }
            }
        });

        // Change MenuButton Icon
        createCustomAnimation();

        return mRootView;
    }

    /**
     * Sets a card's title and both subtitles in pixels, because getTextSize and the saved values
     * are pixel sizes. When the offset is zero, it first reads the saved sizes and falls back to
     * the views' current sizes. Otherwise it adds the offset to the base sizes.
     */
    private void setTextSize(TextView title, TextView subtitle2, TextView subtitle1, int position) {
        getContext();
        // At offset 0 the base sizes are taken from the saved sizes, falling back to the bound
        // views, and then applied. Both subtitles read the one subtitle_size
        // key.
        if (size_of_items == 0) {
            title_size = tinydb.getFloat("title_size", title.getTextSize());
            subtitle1_size = tinydb.getFloat("subtitle_size", subtitle1.getTextSize());
            subtitle2_size = tinydb.getFloat("subtitle_size", subtitle2.getTextSize());

            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("title_size", title_size));
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("subtitle_size", subtitle1_size));
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("subtitle_size", subtitle1_size));
        } else if (size_of_items >= 2) {

            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size + size_of_items);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle1_size + size_of_items);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle2_size + size_of_items);
        } else {

            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size + size_of_items);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle1_size + size_of_items);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle2_size + size_of_items);
        }
    }

    /**
     * Handles the three menu buttons. The size buttons change the offset, rebind all cards and
     * save the new absolute sizes. The download button branches on the premium flag.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fab1: {
                    // Example: with a title base of 48 px and an offset of 2, one tap makes the
                    // offset 4. Cards rebind at 52 px, and 52 is saved as title_size for the next
                    // view.
                    size_of_items = size_of_items + 2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_title_size = title_size + size_of_items;
                    float store_subtitle_size = subtitle1_size + size_of_items;
                    tinydb.putFloat("title_size", store_title_size);
                    tinydb.putFloat("subtitle_size", store_subtitle_size);
                    break;
                }
                case R.id.fab2: {
                    size_of_items = size_of_items - 2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_title_size = title_size + size_of_items;
                    float store_subtitle_size = subtitle1_size + size_of_items;
                    tinydb.putFloat("title_size", store_title_size);
                    tinydb.putFloat("subtitle_size", store_subtitle_size);
                    break;
                }
                // Closes the menu and clears the dim before leaving the screen, so the overlay is
                // not left opaque on return.
                case R.id.fab3: {
                    if (fab.isOpened()) {
                        fab.close(true);
                    }
                    frameLayout.getBackground().setAlpha(0);

                    // Only when the flag is set and true does the download path run. A null or
                    // false flag goes to the premium dialog.
                    if (MainActivity.cUserPremium != null && MainActivity.cUserPremium) {
                        try {
                            boolean result = Utils.checkReadExternalStoragePermission(getContext());
                            // When the permission check returns false, nothing starts here. The
                            // download then starts from onRequestPermissionsResult if the user
                            // grants it.
                            if (result) {
                                Intent i = new Intent(getContext(), DownloadTraits.class);
                                i.putExtra("trait", traitPos());
                                startActivity(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
                        }


                    } else {
                        try {
                            // Passes 2 as the "activity" extra along with the type position, so
                            // the dialog knows which type this screen was showing.
                            Intent i = new Intent(getContext(), PremiumDialogActivity.class);
                            i.putExtra("activity", 2);
                            i.putExtra("trait", traitPos());
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);

                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Unable to open load test", Toast.LENGTH_LONG).show();
                        }


                    }
                    break;
                }


            }
        }


    };

    /**
     * Slides a card in from the left, with a duration that grows with its position in the list.
     */
    private void setAnimation(View viewToAnimate, int position) {

        Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        // Position 0 takes 200 ms, position 3 takes 800 ms. Cards further down therefore arrive
        // later in a staggered sweep.
        animation.setDuration((position * 200) + 200);
        viewToAnimate.startAnimation(animation);
    }

    /**
     * Builds the animation that the menu plays when toggled. The icon shrinks from full size to
     * 20% in 50 ms, then grows back in 150 ms with overshoot.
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

        // The icon image changes when the grow phase begins, while the icon is at its smallest.
        // The choice of image depends on isOpened at that moment.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                fab.getMenuIconView().setImageResource(fab.isOpened()
                        ? R.drawable.ic_settings_white_24dp : R.drawable.ic_close_white_24dp);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // The grow pair starts only after the shrink finishes, so the two phases never overlap.
        // The overshoot interpolator with tension 2 makes the icon swell past full size briefly.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        fab.setIconToggleAnimatorSet(set);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 123 is handled. Results for any other code are ignored.
        switch (requestCode) {
            case 123: {
                // An empty result array counts as a denial. The first permission must be granted
                // before the download screen starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent i = new Intent(getContext(), DownloadTraits.class);
                        i.putExtra("trait", traitPos());
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }


    /**
     * Holds one card's views. It is public and static with a View constructor, because
     * FirebaseRecyclerAdapter creates holders itself from the class passed to it.
     */
    public static class TraitDescViewHolder extends RecyclerView.ViewHolder {
        View mview;
        private CardView trait_card_view;
        private LinearLayout trait_card_readmore;
        private TextView title, subtitle1, subtitle2, readmore_text;
        private CircleImageView readmore_img;
        private RelativeLayout img_Rlayout;
        private LinearLayout img_Rlayout2;
        private ImageView Img1, Img2;


        /**
         * Caches each child view once per inflated card, and populateViewHolder changes visibility
         * through these references.
         */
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

        /**
         * Each setter looks its view up again by id inside this card, which reaches the same view
         * as the cached field.
         */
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
         * Glide loads the URL asynchronously into the banner image view, using the given context
         * for the request.
         */
        public void setBannerImg(Context context, String img_url) {

            ImageView bimg = (ImageView) mview.findViewById(R.id.banner_Img);
            Glide.with(context).load(img_url).into(bimg);
        }

        public void setTraitImg1(Context context, String img_url1) {

            ImageView i1 = (ImageView) mview.findViewById(R.id.Img1);
            Glide.with(context).load(img_url1).into(i1);

        }

        public void setTraitImg2(Context context, String img_url2) {

            ImageView i2 = (ImageView) mview.findViewById(R.id.Img2);
            Glide.with(context).load(img_url2).into(i2);
        }
    }

    //Utility Functions
    public String getTrait(int trait_pos) {
        String s;
        // Maps a position from 0 to 15 onto a four-letter type code. The code becomes a key in the
        // database path. Positions outside that range fall to the default branch.
        switch (trait_pos) {
            case 0:
                s = "ENFJ";
                break;
            case 1:
                s = "ENFP";
                break;
            case 2:
                s = "ENTJ";
                break;
            case 3:
                s = "ENTP";
                break;
            case 4:
                s = "ESFJ";
                break;
            case 5:
                s = "ESFP";
                break;
            case 6:
                s = "ESTJ";
                break;
            case 7:
                s = "ESTP";
                break;
            case 8:
                s = "INFJ";
                break;
            case 9:
                s = "INFP";
                break;
            case 10:
                s = "INTJ";
                break;
            case 11:
                s = "INTP";
                break;
            case 12:
                s = "ISFJ";
                break;
            case 13:
                s = "ISFP";
                break;
            case 14:
                s = "ISTJ";
                break;
            case 15:
                s = "ISTP";
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    /**
     * Prefers the position saved in this fragment's arguments. It falls back to the static value
     * only when there are no arguments or the key is absent.
     */
    private int traitPos() {
        Bundle args = getArguments();
        return args != null ? args.getInt("trait_pos", t_pos) : t_pos;
    }

    /**
     * Stores the position in the fragment arguments and in the shared static field when creating
     * the fragment.
     */
    public static Fragment newInstance(int trait_pos) {
        // Also sets the shared static value, so a later fragment without arguments reads the most
        // recent position.
        t_pos = trait_pos;
        WeaknessFragment fragment = new WeaknessFragment();
        Bundle args = new Bundle();
        args.putInt("trait_pos", trait_pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter's database listener once the views it fills are gone.
        if (firebaseRecyclerAdaptor != null) {
            firebaseRecyclerAdaptor.cleanup();
        }
        if (mAdView != null) {
            // The ad is destroyed with the view and the field is nulled. That way pause, resume
            // and onDestroy skip it until a new view creates another ad.
            mAdView.destroy();
            mAdView = null;
        }
    }

    /**
     * Called when leaving the fragment
     */
    @Override
    public void onPause() {
        // The ad is paused before the superclass call and resumed after it in onResume, so it
        // stays paused only while the fragment is paused.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the fragment
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

    }

    /**
     * Called before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // Normally onDestroyView has already destroyed the ad and nulled the field. This check
        // only acts if an ad view is still held here.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
