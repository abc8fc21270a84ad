/*
 * Shows a Firebase-backed list of description cards for one of sixteen trait codes, with a
 * floating menu that changes the font size or asks for a PDF download. onCreateView reads the
 * trait position from the arguments and maps it to a code with getTrait. It then points a database
 * reference at that code's strength node and binds each TraitDesc_Info child into a
 * TraitDescViewHolder card through FirebaseRecyclerAdapter. The font state is size_of_items plus
 * the base sizes, shared by the click listener and setTextSize, and the resulting sizes are saved
 * in TinyDB under "title_size" and "subtitle_size". A banner ad is loaded for users flagged as not
 * premium or not signed in, and it is paused, resumed and destroyed with the fragment.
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

/**
 * Create instances through newInstance so the arguments carry the trait position; a fragment built
 * without arguments keeps t_pos at 0 and shows the first code.
 */
public class StrengthFragment extends Fragment {

    private CoordinatorLayout mRootView;
    /**
     * Built in onCreateView and also used by the click listener, whose notifyDataSetChanged
     * rebinds every card so setTextSize runs again; cleaned up in onDestroyView.
     */
    private FirebaseRecyclerAdapter <TraitDesc_Info, TraitDescViewHolder> firebaseRecyclerAdaptor;
    private RecyclerView mRecyclerView;
    private DatabaseReference mDatabase;
    private AdView mAdView;
    /**
     * Trait position of this instance, read from the arguments set in newInstance.
     */
    private int t_pos;
    /**
     * Four-letter code from getTrait, used as a child key in the database path; it is empty when
     * the position is outside 0 to 15.
     */
    private String trait;
    private FloatingActionMenu fab;
    private FirebaseAuth auth;
    private RelativeLayout rlayout;
    private TinyDB tinydb;
    private FrameLayout frameLayout;
    private FloatingActionButton fab_menu1,fab_menu2,fab_menu3;
    /**
     * Signed pixel offset added to the base sizes, changed in steps of 2 by the menu buttons; it
     * is not saved itself and is reset to 0 on each onCreateView.
     */
    private float size_of_items= 0;
    /**
     * Base pixel sizes, captured by setTextSize only while the offset is 0 and then reused for
     * every nonzero offset.
     */
    private float title_size = 0;
    private float subtitle1_size = 0;
    private float subtitle2_size = 0;

    /**
     * One listener serves all three menu buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fab1:
                    // Example: a base title of 48 px and two taps give an offset of 4, so 52 is
                    // saved. notifyDataSetChanged only schedules the rebind, so the values saved
                    // below are already in TinyDB when the cards redraw.
                    size_of_items = size_of_items + 2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_title_size = title_size + size_of_items;
                    // Both subtitles share one saved key, derived from subtitle1_size only.
                    float store_subtitle_size = subtitle1_size+ size_of_items;
                    tinydb.putFloat("title_size", store_title_size);
                    tinydb.putFloat("subtitle_size",store_subtitle_size);
                    break;
                case R.id.fab2:
                    // No lower bound is checked, so the offset can go negative; the last branch of
                    // setTextSize applies such values. Pressing back to 0 saves the plain base
                    // sizes, which the zero branch then reads again.
                    size_of_items = size_of_items - 2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    store_title_size = title_size + size_of_items;
                    store_subtitle_size = subtitle1_size + size_of_items;
                    tinydb.putFloat("title_size", store_title_size);
                    tinydb.putFloat("subtitle_size", store_subtitle_size);
                    break;
                case R.id.fab3:

                    if (fab.isOpened()){
                        fab.close(true);
                    }
                    frameLayout.getBackground().setAlpha(240);
                    // cUserPremium is compared with null, so it is a boxed Boolean, and unboxing a
                    // null value would throw; a null status is handled like not premium and leads
                    // to the dialog.
                    if (MainActivity.cUserPremium!=null && MainActivity.cUserPremium) {
                        try {
                            // When this returns false, no activity starts here;
                            // onRequestPermissionsResult starts DownloadTraits once a grant
                            // arrives for request code 123.
                            boolean result = Utils.checkReadExternalStoragePermission(getContext());
                            if (result) {
                                Intent i = new Intent(getContext(), DownloadTraits.class);
                                // The extra carries the numeric position, not the code string.
                                i.putExtra("trait", t_pos);
                                startActivity(i);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getContext(),"Some Unknown Error Occured. Kindly Restart App.",Toast.LENGTH_LONG).show();
                        }
                    }else {
                        try {

                            Intent i = new Intent(getContext(), PremiumDialogActivity.class);
                            i.putExtra("activity", 2);
                            i.putExtra("trait",t_pos);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }catch (ActivityNotFoundException e){
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Unable to open load test", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = (CoordinatorLayout) inflater.inflate(R.layout.desc_page_frag, container, false);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.my_recycler_view);
        // Without arguments, t_pos keeps its current value, which is 0 for a new instance.
        if (getArguments() != null) {
            t_pos = getArguments().getInt("trait_pos", 0);
        }
        trait = getTrait(t_pos);

        // Resetting the offset makes the first bind take the zero branch of setTextSize, which
        // loads the saved sizes.
        size_of_items = 0;
        tinydb = new TinyDB(getContext());

        // Reads the list from string/values/<code>/dtrait/strength; the adapter below listens on
        // this reference.
        mDatabase = FirebaseDatabase.getInstance().getReference().child("string").child("values").child(trait).child("dtrait").child("strength");

        rlayout = mRootView.findViewById(R.id.rlayout);
        // The ad loads here only when the status is known and false; a null status loads no ad in
        // this block.
        if (MainActivity.cUserPremium!=null && !MainActivity.cUserPremium) {

            MobileAds.initialize(getContext(), "YOUR_ADMOB_AD_UNIT_ID");
            mAdView = (AdView) mRootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    // Bottom padding of 90 px is added only after an ad loads, making room below
                    // the list for the now visible banner.
                    mRecyclerView.setPadding(0, 0, 0, 90);
                }
            });

        }

        auth = FirebaseAuth.getInstance();
        // Signed-out users get the same ad setup regardless of their premium flag.
        if (auth.getCurrentUser()== null){

            MobileAds.initialize(getContext(), "YOUR_ADMOB_AD_UNIT_ID");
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


        // The adapter is given the model class, the card layout, the holder class and the
        // reference, and it calls populateViewHolder for each child as the data arrives or
        // changes.
        firebaseRecyclerAdaptor = new FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder>(TraitDesc_Info.class,
                R.layout.trait_desc_item_card, TraitDescViewHolder.class, mDatabase) {

            @Override
            protected void populateViewHolder(TraitDescViewHolder viewHolder, TraitDesc_Info model, int position) {

                // Optional fields are hidden when they are null or hold the text "null" in any
                // letter case, and shown otherwise, so a recycled card never keeps views from an
                // earlier item.
                viewHolder.setTitle(model.getTitle());
                if (model.getSubtitle()!=null){
                    viewHolder.subtitle1.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitle(model.getSubtitle());
                }else {
                    // A recycled holder may show a later item, so each view is made visible
                    // again when its value is present.
                    viewHolder.subtitle1.setVisibility(View.GONE);
                }
                // Here subtitle2 only gets its text; whether it shows is left to the read-more
                // toggle below.
                if (model.getSubtitlemore() == null || model.getSubtitlemore().equalsIgnoreCase("null")) {
                    viewHolder.subtitle2.setVisibility(View.GONE);
                    viewHolder.trait_card_readmore.setVisibility(View.GONE);
                } else {
                    viewHolder.trait_card_readmore.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitlemore(model.getSubtitlemore());
                }
                if (model.getBannerimg_url()!=null) {
                    if (model.getBannerimg_url().equalsIgnoreCase("null")){
                        viewHolder.img_Rlayout.setVisibility(View.GONE);
                    }else {
                        viewHolder.img_Rlayout.setVisibility(View.VISIBLE);
                        viewHolder.setBannerImg(getContext(), model.getBannerimg_url());
                    }
                }else {
                    viewHolder.img_Rlayout.setVisibility(View.GONE);
                }

                if (model.getTrait_img1()!=null) {
                    if (model.getTrait_img1().equalsIgnoreCase("null")){
                        viewHolder.Img1.setVisibility(View.GONE);
                    }else {
                        viewHolder.Img1.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg1(getContext(), model.getTrait_img1());
                    }
                }else {
                    viewHolder.Img1.setVisibility(View.GONE);
                }

                if (model.getTrait_img2()!=null) {
                    if (model.getTrait_img2().equalsIgnoreCase("null")){
                        viewHolder.Img2.setVisibility(View.GONE);
                    }else {
                        viewHolder.Img2.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg2(getContext(), model.getTrait_img2());
                    }
                }else {
                    viewHolder.Img2.setVisibility(View.GONE);
                }

                // A new listener is set on every bind and replaces the one from the holder's
                // previous item.
                viewHolder.trait_card_readmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView t = viewHolder.mview.findViewById(R.id.trait_card_subtitle2);
                        LinearLayout l = viewHolder.mview.findViewById(R.id.trait_card_readmore);
                        // The subtitle's visibility is the only toggle state: visible means the
                        // card is expanded, so a click collapses it and resets the arrow and
                        // label, and the other way round.
                        if (t.getVisibility()==View.VISIBLE){
                            t.setVisibility(View.GONE);
                            YoYo.with(Techniques.FadeOutUp).duration(500).playOn(t);
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                            viewHolder.readmore_text.setText("Read More");
                        }else {
                            t.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.FadeInDown).duration(500).playOn(t);
                            YoYo.with(Techniques.FadeInDown).duration(500).playOn(l);
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                            viewHolder.readmore_text.setText("Read Less");
                        }
                    }
                });

                // Runs on every bind, including recycled cards scrolled back into view.
                setAnimation(viewHolder.trait_card_view, position);
                // Applies the current base and offset sizes to this card's title and both
                // subtitles.
                setTextSize(viewHolder.title,viewHolder.subtitle2, viewHolder.subtitle1,position);

            }

        };

        mRecyclerView.setAdapter(firebaseRecyclerAdaptor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                super.onScrollStateChanged(recyclerView,newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling down hides the menu button and scrolling up shows it; dy of 0 changes
                // nothing.
                if (dy > 0)
                    fab.hideMenuButton(true);
                else if (dy < 0)
                    fab.showMenuButton(true);
            }
        });

        // Assigning fab after adding the scroll listener works because the listener reads the
        // field only when a scroll happens.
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

        fab.setClosedOnTouchOutside(true);
        // Picks the starting icon from the menu's state; createCustomAnimation below swaps it on
        // later toggles.
        fab.getMenuIconView().setImageResource(fab.isOpened()? R.drawable.ic_close_white_24dp : R.drawable.ic_settings_white_24dp);
        frameLayout = (FrameLayout) mRootView.findViewById(R.id.frame_layout);
        // The scrim starts fully transparent and is dimmed to 240 of 255 only while the menu is
        // open.
        frameLayout.getBackground().setAlpha(0);
        // While the menu is open, the scrim takes every touch and closes the menu; on close, the
        // touch listener is cleared again.
        fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened){
                    frameLayout.getBackground().setAlpha(240);
                    frameLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (fab.isOpened()){
                                fab.close(true);
                            }
                            // Returning true consumes the touch, so it is spent on closing the
                            // menu.
                            return true;
                        }
                    });
                }else {
                    frameLayout.getBackground().setAlpha(0);
                    frameLayout.setOnTouchListener(null);

                }
            }
        });

        // Must run after fab is found, because it builds animators on fab's icon view.
        createCustomAnimation();
        return mRootView;
    }

    /**
     * The adapter creates this holder from its Class object, so it stays a public static class
     * with a public constructor that takes a View.
     */
    public static class TraitDescViewHolder extends RecyclerView.ViewHolder {

        private CardView trait_card_view;
        View mview;
        private TextView title, subtitle1, subtitle2, readmore_text;
        private CircleImageView readmore_img;
        private RelativeLayout img_Rlayout;
        private LinearLayout trait_card_readmore, img_Rlayout2;
        private ImageView Img1, Img2;

        public TraitDescViewHolder(View itemView) {

            super(itemView);
            mview = itemView;
            trait_card_view = (CardView) mview.findViewById(R.id.trait_card_view);
            trait_card_readmore = (LinearLayout) mview.findViewById(R.id.trait_card_readmore);
            title = mview.findViewById(R.id.trait_card_title);
            subtitle1 = mview.findViewById(R.id.trait_card_subtitle1);
            subtitle2 = mview.findViewById(R.id.trait_card_subtitle2);
            readmore_img = mview.findViewById(R.id.readmore_img);
            readmore_text = mview.findViewById(R.id.trait_card_readmore_text);
            img_Rlayout = mview.findViewById(R.id.img_Rlayout);
            img_Rlayout2 = mview.findViewById(R.id.img_Rlayout2);
            Img1 = mview.findViewById(R.id.Img1);
            Img2 = mview.findViewById(R.id.Img2);
        }

        /**
         * The setters look their views up again by id in mview; these are the same views the
         * constructor keeps in fields.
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
            TextView stitle_m = (TextView) mview.findViewById(R.id.trait_card_subtitle2);
            stitle_m.setText(title);
        }

        /**
         * Glide loads the URL in the background and puts the image into banner_Img once it is
         * ready.
         */
        public void setBannerImg(Context context, String img_url){
            ImageView bimg = (ImageView) mview.findViewById(R.id.banner_Img);
            Glide.with(context).load(img_url).into(bimg);
        }

        public void setTraitImg1(Context context,String img_url1){
            ImageView i1 = mview.findViewById(R.id.Img1);
            Glide.with(context).load(img_url1).into(i1);
        }

        public void setTraitImg2(Context context,String img_url2){
            ImageView i2 = mview.findViewById(R.id.Img2);
            Glide.with(context).load(img_url2).into(i2);
        }
    }

    /**
     * On the first bind, size_of_items is 0. The base pixel sizes are the sizes saved in TinyDB,
     * or else the views' sizes, and they are applied. The +/- buttons later bring size_of_items
     * back to this branch when it returns to 0, which re-reads the saved values and the views.
     */
    private void setTextSize(TextView title, TextView subtitle2, TextView subtitle1, int position) {
        getContext();
        // On first bind, take any size saved in TinyDB, or else the layout sizes, as base and apply it
        if (size_of_items == 0) {
            // Example: with nothing saved and a title view at 48 px, the base becomes 48.
            // getTextSize returns pixels, which matches the COMPLEX_UNIT_PX unit used below.
            // subtitle2 reads the subtitle key too, so both subtitles share one base.
            title_size = tinydb.getFloat("title_size", title.getTextSize());
            subtitle1_size = tinydb.getFloat("subtitle_size", subtitle1.getTextSize());
            subtitle2_size = tinydb.getFloat("subtitle_size", subtitle1_size);

            // The pixel unit is given explicitly because the plain setTextSize(float) takes sp and
            // would scale the pixel values again.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("title_size", title_size));
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("subtitle_size", subtitle1_size));
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("subtitle_size", subtitle1_size));
        } else if ( size_of_items >= 2) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size + size_of_items);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle1_size+ size_of_items);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle2_size + size_of_items);
        } else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size + size_of_items);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle1_size + size_of_items);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle2_size + size_of_items);
        }
    }

    /**
     * Lower cards slide in more slowly: position 0 takes 200 ms and position 3 takes 800 ms.
     */
    private void setAnimation(View viewToAnimate, int position) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
            animation.setDuration(position * 200 + 200);
            viewToAnimate.startAnimation(animation);
    }

    /**
     * Builds the icon toggle effect: the menu icon shrinks to 0.2 in 50 ms, its image is swapped,
     * then it grows back to full size in 150 ms.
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

        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The image is chosen from isOpened when the grow-back starts, so the swap happens
                // while the icon is at its smallest.
                fab.getMenuIconView().setImageResource(fab.isOpened()
                        ? R.drawable.ic_settings_white_24dp : R.drawable.ic_close_white_24dp);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) starts the grow-back only when the shrink ends, for 200 ms in all.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // The interpolator set on the AnimatorSet applies to all four animators, so the grow-back
        // overshoots past full size before settling.
        set.setInterpolator(new OvershootInterpolator(2));

        // The menu plays this set each time it opens or closes.
        fab.setIconToggleAnimatorSet(set);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 123 is handled; any other code falls through and does nothing.
        switch (requestCode) {
            case 123: {

                // An empty result array, such as from a cancelled request, is treated like a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent i = new Intent(getContext(), DownloadTraits.class);
                        i.putExtra("trait", t_pos);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getContext(),"Some Unknown Error Occured. Kindly Restart App.",Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Maps positions 0 to 15 to the sixteen codes in alphabetical order; any other value returns
     * an empty string.
     */
    public String getTrait(int trait_pos)
    {
        String s;
        switch (trait_pos){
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


    public static Fragment newInstance(int trait_pos) {
        // Stores the position in the fragment's arguments, and onCreateView reads it there.
        StrengthFragment fragment = new StrengthFragment();
        Bundle args = new Bundle();
        args.putInt("trait_pos", trait_pos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * cleanup detaches the adapter's database listener. The ad is destroyed and the field set to
     * null, so later pause, resume and destroy calls skip it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (firebaseRecyclerAdaptor!=null) {
            firebaseRecyclerAdaptor.cleanup();
        }
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }

    /**
     * The ad is paused before the fragment's own pause handling and resumed after it in onResume.
     */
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
        // After onDestroyView has run, mAdView is null and this block is skipped.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
