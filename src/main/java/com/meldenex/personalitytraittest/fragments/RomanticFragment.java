/*
 * Shows the romantic-description cards for one trait, read from the Firebase Realtime Database at
 * string/values/<trait code>/dtrait/romantic, in a RecyclerView. The trait code comes from the
 * position passed to newInstance. Each card binds a title, two subtitles, a banner and two images,
 * and hides any part whose value is null or the text "null"; the second subtitle sits behind a
 * "Read More" toggle. A floating action menu raises or lowers every card's text size in 2 px steps
 * and saves the sizes in TinyDB, or opens the premium dialog or the PDF download depending on
 * MainActivity.cUserPremium. A banner ad is requested for users flagged non-premium or not signed
 * in, and it is paused, resumed and destroyed with the fragment.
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

public class RomanticFragment extends Fragment {
    private CoordinatorLayout mRootView;
    /**
     * Points at the romantic node of the current trait; the adapter listens to it for the card
     * list.
     */
    private DatabaseReference mDatabase;
    private RecyclerView mRecyclerView;
    private FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder> firebaseRecyclerAdaptor;
    private FirebaseAuth auth;
    private FloatingActionMenu fab;
    private FloatingActionButton fab_menu1;
    private FloatingActionButton fab_menu2;
    private FloatingActionButton fab_menu3;
    private FrameLayout frameLayout;
    /**
     * Pixel offset added to every card's text sizes. It is reset to 0 on each view creation and
     * moves by 2 per font button press, so it is always even.
     */
    private float size_of_items = 0;
    private TinyDB tinydb;
    /**
     * Base sizes in pixels. setTextSize only refreshes them while the offset is 0; the font
     * buttons add the offset to them.
     */
    private float title_size = 0;
    private float subtitle1_size = 0;
    private float subtitle2_size = 0;
    private String trait;
    private RelativeLayout rlayout;
    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView=(CoordinatorLayout)inflater.inflate(R.layout.desc_page_frag,container,false);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.my_recycler_view);
        // The current t_pos is the fallback, so a missing "trait_pos" argument leaves the default
        // of 0.
        if (getArguments() != null) t_pos = getArguments().getInt("trait_pos", t_pos);
        trait=getTrait(t_pos);
        size_of_items = 0;
        tinydb = new TinyDB(getContext());
        // The trait code from getTrait becomes a child name in the database path, so each position
        // reads its own trait's cards.
        mDatabase = FirebaseDatabase.getInstance().getReference().child("string").child("values").child(trait).child("dtrait").child("romantic");
        rlayout = (RelativeLayout)mRootView.findViewById(R.id.rlayout);
        // Needs an explicit false; a null premium flag skips this ad block.
        if(MainActivity.cUserPremium!=null && MainActivity.cUserPremium == false) {
            MobileAds.initialize(getContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mAdView=(AdView)mRootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    // Leaves 90 px of bottom padding so the last card is not hidden behind the ad
                    // once one has loaded.
                    mRecyclerView.setPadding(0,0,0,90);
                }
            });
        }
        auth=FirebaseAuth.getInstance();
        // Runs separately from the premium check above. A signed-out user who is also flagged
        // non-premium goes through both blocks, and both use the same AdView.
        if(auth.getCurrentUser() == null){
            MobileAds.initialize(getContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            mAdView=(AdView)mRootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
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

        // The FirebaseUI adapter turns each child of mDatabase into a TraitDesc_Info and inflates
        // trait_desc_item_card for it. populateViewHolder runs on every bind, including for
        // recycled holders.
        firebaseRecyclerAdaptor = new FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder>(TraitDesc_Info.class, R.layout.trait_desc_item_card, TraitDescViewHolder.class, mDatabase) {
            @Override
            protected void populateViewHolder(final TraitDescViewHolder viewHolder, TraitDesc_Info model, final int position) {
                viewHolder.setTitle(model.getTitle());
                // Views are recycled, so parts hidden for an earlier item are made visible again
                // before this item's data decides what to hide.
                viewHolder.subtitle1.setVisibility(View.VISIBLE);
                viewHolder.trait_card_readmore.setVisibility(View.VISIBLE);
                viewHolder.img_Rlayout.setVisibility(View.VISIBLE);
                viewHolder.Img1.setVisibility(View.VISIBLE);
                viewHolder.Img2.setVisibility(View.VISIBLE);
                if(model.getSubtitle()!=null)
                    viewHolder.setSubtitle(model.getSubtitle());
                else
                    viewHolder.subtitle1.setVisibility(View.GONE);
                // Having no extra text, or the text "null", hides both the second subtitle and its
                // toggle. A card with nothing more to show then offers no "Read More".
                if(model.getSubtitlemore() == null || model.getSubtitlemore().equalsIgnoreCase("null")){
                    viewHolder.subtitle2.setVisibility(View.GONE);
                    viewHolder.trait_card_readmore.setVisibility(View.GONE);
                }
                else
                    viewHolder.setSubtitlemore(model.getSubtitlemore());

                // A banner URL that is null or the text "null" hides the whole image area. Any
                // other value goes to Glide.
                if (model.getBannerimg_url() != null) {
                    if (model.getBannerimg_url().equalsIgnoreCase("null"))
                        viewHolder.img_Rlayout.setVisibility(View.GONE);
                    else
                        viewHolder.setBannerImg(getContext(), model.getBannerimg_url());
                }
                else
                    viewHolder.img_Rlayout.setVisibility(View.GONE);
                if ((model.getTrait_img1()) != null) {
                    if (model.getTrait_img1().equalsIgnoreCase("null"))
                        viewHolder.Img1.setVisibility(View.GONE);
                    else
                        viewHolder.setTraitImg1(getContext(), model.getTrait_img1());
                }
                else
                    viewHolder.Img1.setVisibility(View.GONE);
                if ((model.getTrait_img2()) != null) {
                    if (model.getTrait_img2().equalsIgnoreCase("null"))
                        viewHolder.Img2.setVisibility(View.GONE);
                    else
                        viewHolder.setTraitImg2(getContext(), model.getTrait_img2());
                }
                else
                    viewHolder.Img2.setVisibility(View.GONE);
                // Gets the current state from the subtitle's visibility rather than from a stored
                // flag. Visible goes to hidden with a down arrow and "Read More"; hidden goes to
                // visible with an up arrow and "Read Less".
                viewHolder.trait_card_readmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView t=(TextView)viewHolder.mview.findViewById(R.id.trait_card_subtitle2);
                        LinearLayout l=(LinearLayout)viewHolder.mview.findViewById(R.id.trait_card_readmore);
                        if(t.getVisibility()==View.VISIBLE) {
                            t.setVisibility(View.GONE);
                            YoYo.with(Techniques.FadeOutUp).duration(500).playOn(t);
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                            viewHolder.readmore_text.setText("Read More");
                        }
                        else {
                            t.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.FadeInDown).duration(500).playOn(t);
                            YoYo.with(Techniques.FadeInDown).duration(500).playOn(l);
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                            viewHolder.readmore_text.setText("Read Less");
                        }
                    }
                });

                //Add the animation to the item
                setAnimation(viewHolder.trait_card_view, position);

                //setTextSize
                setTextSize(viewHolder.title, viewHolder.subtitle2, viewHolder.subtitle1, position);
            }
        };
        mRecyclerView.setAdapter(firebaseRecyclerAdaptor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //OnScrollListener to show or hide fab
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down hides the menu button and scrolling up shows it; dy of 0 changes
                // nothing. fab is assigned further down, before any scroll can happen.
                if (dy > 0) {
                    fab.hideMenuButton(true);
                } else if (dy < 0) {
                    fab.showMenuButton(true);
                }
            }
        });

        //set up fab and manage clicklistener in clickListener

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

        // A touch outside the open menu closes it.
        fab.setClosedOnTouchOutside(true);
        //Set the icon of the menu button depending on whether the menu is open
        fab.getMenuIconView().setImageResource(fab.isOpened() ? R.drawable.ic_close_white_24dp : R.drawable.ic_settings_white_24dp);

        frameLayout = (FrameLayout) mRootView.findViewById(R.id.frame_layout);
        // The overlay starts fully transparent; it only becomes visible while the menu is open.
        frameLayout.getBackground().setAlpha(0);
        //Dim the background while the menu is open and close the menu on touch
        fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    // An alpha of 240 out of 255 almost covers the list. The touch listener
                    // returns true, so it takes every touch, which blocks the cards beneath and
                    // closes the menu.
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
                    frameLayout.getBackground().setAlpha(0);
                    // Removes the listener so touches reach the list again once the menu is
                    // closed.
                    frameLayout.setOnTouchListener(null);
                }
            }
        });
        //Custom animation to switch the fab icon between settings and close depending on state of button
        createCustomAnimation();
        return mRootView;
    }


    //Setting up view holder
    public static class TraitDescViewHolder extends RecyclerView.ViewHolder {
        /**
         * The inflated card root. The setters below search it by id again, so they reach the same
         * views that the fields hold.
         */
        View mview;
        private CardView trait_card_view;
        private LinearLayout trait_card_readmore;
        private TextView title;
        private TextView subtitle1;
        private TextView subtitle2;
        private CircleImageView readmore_img;
        private TextView readmore_text;
        private RelativeLayout img_Rlayout;
        private LinearLayout img_Rlayout2;
        private ImageView Img1;
        private ImageView Img2;
        /**
         * Looks up each card view once per holder, so binding reads fields instead of searching
         * the layout again.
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
         * Glide loads the URL without blocking and puts the result into banner_Img when it
         * arrives.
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

//    onclick listener for all fab
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first two cases change the offset by 2 and rebind every card. They also save
            // base + offset, so the next view creation starts at the new size. Example: title base
            // 48 px, one press of fab1 gives an offset of 2 and saves 50.
            switch (v.getId()) {
                case R.id.fab1:
                    size_of_items = size_of_items + 2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_title_size=title_size+size_of_items;
                    float store_subtitle_size=subtitle1_size+size_of_items;
                    tinydb.putFloat("title_size", store_title_size);
                    tinydb.putFloat("subtitle_size", store_subtitle_size);
                    break;
                case R.id.fab2:
                    // No lower bound is checked here. Negative offsets reach setTextSize's last
                    // branch and shrink the text, for example 48 px with an offset of -4 gives 44
                    // px.
                    size_of_items = size_of_items - 2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_title_size1=title_size+size_of_items;
                    float store_subtitle_size1=subtitle1_size+size_of_items;
                    tinydb.putFloat("title_size", store_title_size1);
                    tinydb.putFloat("subtitle_size", store_subtitle_size1);
                    break;
                case R.id.fab3:
                    //close the menu if it is open
                    if (fab.isOpened()) {
                        fab.close(true);
                    }
                    //Then we clear the background of frame layout
                    frameLayout.getBackground().setAlpha(0);
                    //Non-premium users see the premium dialog, premium users download the PDF
                    if (MainActivity.cUserPremium == null || !MainActivity.cUserPremium) {
                        try {
                            Intent i = new Intent(getContext(), PremiumDialogActivity.class);
                            i.putExtra("activity", 2);
                            i.putExtra("trait",t_pos);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Unable to open load test", Toast.LENGTH_LONG).show();
                        }
                    }
                    else{
                        try {
                            // The download screen only starts here when the check returns true.
                            // Otherwise onRequestPermissionsResult starts it for request code 123
                            // once the permission is granted.
                            boolean result=Utils.checkReadExternalStoragePermission(getContext());

                            if(result) {
                                Intent i = new Intent(getContext(), DownloadTraits.class);
                                i.putExtra("trait", t_pos);
                                startActivity(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
            }
        }
    };

    //To set size of text on the run time
    private void setTextSize(TextView title, TextView subtitle2,TextView subtitle1, int position) {
        Context context = getContext();
        // While the offset is 0 (first binds after view creation, or after presses that cancel
        // out), base sizes come from TinyDB. If nothing is saved, the view's current size in
        // pixels is used. Example: saved 50 after one press, then a minus press saves 48, so the
        // next rebind reads 48 as the base.
        if (size_of_items == 0) {
            title_size = tinydb.getFloat("title_size", title.getTextSize());
            subtitle1_size = tinydb.getFloat("subtitle_size", subtitle1.getTextSize());
            // Both subtitles read the same "subtitle_size" key, so a saved value gives them one
            // shared size.
            subtitle2_size = tinydb.getFloat("subtitle_size", subtitle2.getTextSize());
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("title_size", title_size));
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("subtitle_size", subtitle1_size));
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("subtitle_size", subtitle1_size));
        } else if (size_of_items >= 2) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (title_size + size_of_items));
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (subtitle1_size + size_of_items));
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (subtitle2_size + size_of_items));
        } else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (title_size + size_of_items));
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (subtitle1_size + size_of_items));
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (subtitle2_size + size_of_items));
        }
    }
    /**
     * Slides the card in from the left. Each position adds 200 ms: position 0 takes 200 ms and
     * position 4 takes 1000 ms.
     */
    private void setAnimation(View viewToAnimate, int position) {
        //Slide the item in, items further down take longer
        Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        animation.setDuration(position * 200 + 200);
        viewToAnimate.startAnimation(animation);
    }

    /**
     * Builds the icon change that the menu plays when it toggles. The icon shrinks to 20% in 50
     * ms, then grows back to full size in 150 ms.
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
                // Picks the icon from fab.isOpened() just as the grow phase starts, so the change
                // happens while the icon is at its smallest.
                fab.getMenuIconView().setImageResource(fab.isOpened()
                  ? R.drawable.ic_settings_white_24dp : R.drawable.ic_close_white_24dp);
            }
        });
        set.play(scaleOutX).with(scaleOutY);
        // The grow pair starts only after the shrink has ended, so the two phases never overlap.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // An overshoot tension of 2 makes the icon grow slightly past full size and settle back.
        set.setInterpolator(new OvershootInterpolator(2));

        fab.setIconToggleAnimatorSet(set);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 123 is handled. A cancelled request gives empty arrays, which counts
        // as denied, and only the first result is checked.
        switch (requestCode) {
            case 123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent i = new Intent(getContext(), DownloadTraits.class);
                        i.putExtra("trait", t_pos);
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
     * Maps positions 0 to 15 to the four-letter codes used as child names in the database path and
     * as the trait sent to the premium and download screens. Any other position returns an empty
     * string.
     */
    public String getTrait(int trait_pos){
        String trait;
        switch (trait_pos){
            case 0:
                trait="ENFJ";
                break;
            case 1:
                trait="ENFP";
                break;
            case 2:
                trait="ENTJ";
                break;
            case 3:
                trait="ENTP";
                break;
            case 4:
                trait="ESFJ";
                break;
            case 5:
                trait="ESFP";
                break;
            case 6:
                trait="ESTJ";
                break;
            case 7:
                trait="ESTP";
                break;
            case 8:
                trait="INFJ";
                break;
            case 9:
                trait="INFP";
                break;
            case 10:
                trait="INTJ";
                break;
            case 11:
                trait="INTP";
                break;
            case 12:
                trait="ISFJ";
                break;
            case 13:
                trait="ISFP";
                break;
            case 14:
                trait="ISTJ";
                break;
            case 15:
                trait="ISTP";
                break;
            default:
                trait="";
        }
        return trait;
    }
    /**
     * Trait position from the arguments, set in onCreateView. It is also passed to the premium
     * dialog and the download screen.
     */
    private int t_pos;
    /**
     * The position is kept in the fragment's arguments, which restore it when the view is created,
     * including after the fragment is recreated.
     */
    public static Fragment newInstance(int trait_pos) {
        RomanticFragment f = new RomanticFragment();
        Bundle args = new Bundle();
        args.putInt("trait_pos", trait_pos);
        f.setArguments(args);
        return f;
    }

    /**
     * cleanup stops the adapter's database listening once the list is gone. mAdView is set to null
     * so the later lifecycle calls skip it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(firebaseRecyclerAdaptor != null)
            firebaseRecyclerAdaptor.cleanup();
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }

    /**
     * Pauses the ad before the fragment itself pauses.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the ad only after the fragment has resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Usually finds mAdView already null after onDestroyView, so destroy is called only if an ad
     * view is still held.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


}
