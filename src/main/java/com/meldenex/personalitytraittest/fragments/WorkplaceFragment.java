/*
 * Shows the workplace section for one of sixteen type codes as a list of cards read live from
 * Firebase Realtime Database, with a floating menu for font size and PDF download and ads for some
 * users. onCreateView turns the position argument into a code with getTrait, builds the database
 * path from it, and hands that path to a FirebaseRecyclerAdapter whose populateViewHolder fills
 * each TraitDescViewHolder, then calls setAnimation and setTextSize. The font buttons change a
 * shared pixel offset and rebind all rows, and setTextSize combines it with base sizes kept in
 * TinyDB. The ad view follows the fragment lifecycle.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fragment holding one type's workplace cards; build it through newInstance so the position
 * argument is present when onCreateView runs.
 */
public class WorkplaceFragment extends Fragment {

    private DatabaseReference mDatabase;
    private FirebaseAuth auth;
    /**
     * Code string from getTrait, used as one segment of the database path that feeds the list.
     */
    private String trait;
    /**
     * Adapter listening on mDatabase; it is cleaned up in onDestroyView so its database listener
     * does not outlive the view.
     */
    private FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder> firebaseRecyclerAdaptor;

    private CoordinatorLayout mRootView;
    private FloatingActionMenu fab;
    private FloatingActionButton fab_menu1,fab_menu2,fab_menu3;
    private FrameLayout frameLayout;
    private RelativeLayout rlayout;
    private RecyclerView mRecyclerView;
    private AdView mAdView;

    /**
     * Type position from the arguments, 0 when none are set; it is also passed on to
     * DownloadTraits and PremiumDialogActivity.
     */
    private int t_pos;
    /**
     * size_of_items is a pixel offset added to the three base sizes, changed in steps of 2 by the
     * font buttons; the base sizes are loaded in setTextSize whenever the offset is 0.
     */
    private float size_of_items = 0,title_size = 0,subtitle1_size = 0,subtitle2_size = 0;
    /**
     * Local store for the saved title and subtitle sizes under the keys "title_size" and
     * "subtitle_size", which persist across views.
     */
    private TinyDB tinydb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = (CoordinatorLayout) inflater.inflate(R.layout.desc_page_frag,container,false);
        mRecyclerView = mRootView.findViewById(R.id.my_recycler_view);

        if (getArguments() != null) {
            // With no arguments t_pos keeps its field value, 0 on a new fragment.
            t_pos = getArguments().getInt("trait_pos", 0);
        }
        trait = getTrait(t_pos);

        // Resetting the offset makes the first bind in this view take the stored sizes as base.
        size_of_items = 0;

        tinydb = new TinyDB(getContext());
        // Path is string/values/<code>/dtrait/workplace; each child under it becomes one card.
        mDatabase = FirebaseDatabase.getInstance().getReference().child("string").child("values").child(trait).child("dtrait").child("workplace");

        rlayout = mRootView.findViewById(R.id.rlayout);

        //--------------------------------------- show ads & add padding ----------------------------------------//
            //------------------------------------ check whether user premium or not ----------------------------------//
        if(MainActivity.cUserPremium!=null) {
            // The flag is a Boolean that may be null; null skips this block, so only an explicit
            // false loads ads here.
            if (!MainActivity.cUserPremium) {
                MobileAds.initialize(getContext(), "YOUR_ADMOB_APP_ID");
                mAdView = mRootView.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView.setVisibility(View.VISIBLE);
                        // The ad view is shown only once an ad arrives, and the 90 pixel bottom
                        // padding keeps the last card from sitting under it.
                        mRecyclerView.setPadding(0, 0, 0, 90);
                    }
                });
            }
        }   //------------------------------- check whether user signout or not ----------------------------------------
            auth = FirebaseAuth.getInstance();
            // Signed-out users get an ad whatever the premium flag says, through the same steps as
            // the block above.
            if(auth.getCurrentUser()==null){
                MobileAds.initialize(getContext(), "YOUR_ADMOB_APP_ID");
                mAdView = mRootView.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView.setVisibility(View.VISIBLE);
                        mRecyclerView.setPadding(0, 0, 0, 90);
                    }
                });
            }
        //****************************************** check end ***********************************************************


        //---------------------------------------- set trait details ----------------------------------------//
        firebaseRecyclerAdaptor = new FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder>(

                TraitDesc_Info.class,
                R.layout.trait_desc_item_card,
                TraitDescViewHolder.class,
                mDatabase
        ) {
            @Override
            protected void populateViewHolder(final TraitDescViewHolder viewHolder, TraitDesc_Info model, final int position) {

                // Called once for each row the list binds, with position as the adapter index used
                // below for animation timing.
                viewHolder.setTitle(model.getTitle());

                // Only a real null hides the first subtitle; the text "null" would be shown as it
                // is.
                if(model.getSubtitle()!=null){
                    viewHolder.subtitle1.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitle(model.getSubtitle());
                }
                else {
                    viewHolder.subtitle1.setVisibility(View.GONE);
                }

                // A missing value or the text "null" in any letter case hides both the extra text
                // and its read-more button.
                if (model.getSubtitlemore() == null || model.getSubtitlemore().equalsIgnoreCase("null")) {
                    viewHolder.subtitle2.setVisibility(View.GONE);
                    viewHolder.trait_card_readmore.setVisibility(View.GONE);
                }
                else{
                    // The extra text's own visibility is not set here; the read-more listener
                    // below shows and hides it.
                    viewHolder.trait_card_readmore.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitlemore(model.getSubtitlemore());
                }

                // Banner, Img1 and Img2 share one rule: a real null or the text "null" hides the
                // view, anything else is loaded as a URL with Glide.
                if (model.getBannerimg_url() != null ) {
                    if(model.getBannerimg_url().equalsIgnoreCase("null")){
                        viewHolder.img_Rlayout.setVisibility(View.GONE);
                    }
                    else {
                        viewHolder.img_Rlayout.setVisibility(View.VISIBLE);
                        viewHolder.setBannerImg(getContext(), model.getBannerimg_url());
                    }
                }
                else {
                    viewHolder.img_Rlayout.setVisibility(View.GONE);
                }

                if (model.getTrait_img1() != null) {
                    if(model.getTrait_img1().equalsIgnoreCase("null")){
                        viewHolder.Img1.setVisibility(View.GONE);
                    }
                    else {
                        viewHolder.Img1.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg1(getContext(), model.getTrait_img1());
                    }
                }
                else {
                    viewHolder.Img1.setVisibility(View.GONE);
                }

                if(model.getTrait_img2() != null) {
                    if(model.getTrait_img2().equalsIgnoreCase("null")){
                        viewHolder.Img2.setVisibility(View.GONE);
                    }
                    else {
                        viewHolder.Img2.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg2(getContext(), model.getTrait_img2());
                    }
                }
                else {
                    viewHolder.Img2.setVisibility(View.GONE);
                }

                // A new listener is set on every bind, so a recycled row never keeps the listener
                // of its earlier position.
                viewHolder.trait_card_readmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        TextView t = viewHolder.mview.findViewById(R.id.trait_card_subtitle2);
                        LinearLayout l = viewHolder.mview.findViewById(R.id.trait_card_readmore);
                        // Visible text means the card is expanded: collapse it and switch to a
                        // down arrow with "Read More"; otherwise expand it and fade in both the
                        // text and the button, with an up arrow and "Read Less".
                        if(t.getVisibility()==View.VISIBLE){
                            t.setVisibility(View.GONE);
                            YoYo.with(Techniques.FadeOutUp)
                                    .duration(500)
                                    .playOn(t);
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                            viewHolder.readmore_text.setText("Read More");
                        }
                        else {
                            t.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.FadeInDown)
                                    .duration(500)
                                    .playOn(t);
                            YoYo.with(Techniques.FadeInDown)
                                    .duration(500)
                                    .playOn(l);
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                            viewHolder.readmore_text.setText("Read Less");

                        }
                    }
                });

                // Every bind replays the slide-in, so rows animate again on notifyDataSetChanged
                // and when they scroll back into view.
                setAnimation(viewHolder.trait_card_view,position);
                // Applies the current font offset to the three text views of this row.
                setTextSize(viewHolder.title,viewHolder.subtitle2,viewHolder.subtitle1,position);

            }
        };

        mRecyclerView.setAdapter(firebaseRecyclerAdaptor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The scroll listener uses fab, which is assigned further down; scroll callbacks only
        // arrive after onCreateView has returned, so it is set by then.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                super.onScrollStateChanged(recyclerView,newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy moves toward later items and hides the menu button with animation;
                // scrolling back shows it; dy of 0 changes nothing.
                if(dy>0){
                    fab.hideMenuButton(true);
                }
                else if(dy<0){
                    fab.showMenuButton(true);
                }
            }
        });


        //--------------------------------------- fab menu ----------------------------------//
        fab = mRootView.findViewById(R.id.menu_green);
        fab_menu1 =  mRootView.findViewById(R.id.fab1);
        fab_menu2 =  mRootView.findViewById(R.id.fab2);
        fab_menu3 =  mRootView.findViewById(R.id.fab3);
        // All three buttons share clickListener, which tells them apart by view id.
        fab_menu1.setLabelText("Increase Font Size");
        fab_menu2.setLabelText("Decrease Font Size");
        fab_menu3.setLabelText("Download in PDF");
        fab_menu1.setOnClickListener(clickListener);
        fab_menu2.setOnClickListener(clickListener);
        fab_menu3.setOnClickListener(clickListener);

        fab.setClosedOnTouchOutside(true);
        // Picks the menu icon from the menu's state at creation; createCustomAnimation swaps it on
        // later toggles.
        fab.getMenuIconView().setImageResource(fab.isOpened() ? R.drawable.ic_close_white_24dp : R.drawable.ic_settings_white_24dp);
        frameLayout = mRootView.findViewById(R.id.frame_layout);
        // The overlay background starts fully transparent and is dimmed only while the menu is
        // open.
        frameLayout.getBackground().setAlpha(0);

        fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {

                if (opened) {
                    frameLayout.getBackground().setAlpha(240);
                    // While the menu is open, the overlay's listener consumes every touch and
                    // closes the menu, so the cards under it get no touches.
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
                    // Removing the listener on close leaves no touch handler on the overlay.
                    frameLayout.setOnTouchListener(null);
                }
            }
        });

        // Must run after fab is assigned, since it builds animators on fab's icon view.
        createCustomAnimation();

        return mRootView;
    }

    //-------------------------------------- fab click listener --------------------------------------------------//

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){

                case R.id.fab1:
                    // Example: title base 48 px, offset 0 to 2; the rebind draws titles at 50, and
                    // 50 is saved, so the next view, which starts at offset 0, uses 50 as its
                    // base.
                    size_of_items = size_of_items+2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    // Saved value is base plus offset; the second subtitle has no key of its own
                    // and later reads "subtitle_size".
                    float store_title_size = title_size+size_of_items;
                    float store_subtitle_size = subtitle1_size+size_of_items;
                    tinydb.putFloat("title_size",store_title_size);
                    tinydb.putFloat("subtitle_size",store_subtitle_size);
                    break;

                case R.id.fab2:
                    // Offset may go below zero, for example 0 to -2 draws a 48 px base at 46; no
                    // lower bound is checked here.
                    size_of_items = size_of_items-2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    store_title_size = title_size+size_of_items;
                    store_subtitle_size = subtitle1_size+size_of_items;
                    tinydb.putFloat("title_size",store_title_size);
                    tinydb.putFloat("subtitle_size",store_subtitle_size);
                    break;

                    //--------------------------------------- pdf button -------------------------------------------------//
                case R.id.fab3:
                    // The overlay is dimmed after the menu is closed, behind whichever activity is
                    // started next.
                    if (fab.isOpened()) {
                        fab.close(true);
                    }

                    frameLayout.getBackground().setAlpha(240);

                    // Only an explicit true counts as premium; false or null opens
                    // PremiumDialogActivity instead.
                    if (MainActivity.cUserPremium != null && MainActivity.cUserPremium) {
                        try {
                            // The download starts only when this returns true; a false result
                            // opens nothing here, and a granted permission result is handled in
                            // onRequestPermissionsResult.
                            boolean result = Utils.checkReadExternalStoragePermission(getContext());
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
                    else {
                        try {
                            Intent i = new Intent(getContext(), PremiumDialogActivity.class);
                            // The extras carry the value 2 under "activity" and the type position,
                            // for PremiumDialogActivity to read.
                            i.putExtra("activity", 2);
                            i.putExtra("trait", t_pos);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Unable to open load test", Toast.LENGTH_LONG).show();
                        }
                    }

                    break;
                    //--------------------------------------- end of pdf button -------------------------------------------------//
            }
        }
    };

    //----------------------------------- row view holder class -----------------------------------//
    public static class TraitDescViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root view of the card; the set methods below look up their views from it on each call.
         */
        View mview;

        private CardView trait_card_view;
        private LinearLayout trait_card_readmore;
        private TextView title, subtitle1, subtitle2,readmore_text;
        private CircleImageView readmore_img;
        private RelativeLayout img_Rlayout;
        private LinearLayout img_Rlayout2;
        private ImageView Img1,Img2;

        /**
         * The adapter receives this class object and builds holders from it, so it keeps a public
         * constructor that takes the row view.
         */
        public TraitDescViewHolder(View itemView) {
            super(itemView);
            mview = itemView;
            trait_card_view = mview.findViewById(R.id.trait_card_view);
            trait_card_readmore = mview.findViewById(R.id.trait_card_readmore);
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

        //------------------------------------- set banner image --------------------------------------//
        public void setBannerImg(Context context, String img_url) {
            // Loads the image into the banner view, which is looked up by id and has no field in
            // this holder.
            ImageView bimg = mview.findViewById(R.id.banner_Img);
            Glide.with(context).load(img_url).into(bimg);
        }

        public void setTraitImg1(Context context, String img_url1) {
            ImageView i1 = mview.findViewById(R.id.Img1);
            Glide.with(context).load(img_url1).into(i1);
        }

        public void setTraitImg2(Context context, String img_url2) {
            ImageView i2 = mview.findViewById(R.id.Img2);
            Glide.with(context).load(img_url2).into(i2);
        }

        //------------------------------------- set title --------------------------------------//
        public void setTitle(String title) {
            TextView atitle = mview.findViewById(R.id.trait_card_title);
            atitle.setText(title);
        }

        //------------------------------------- set subtitle --------------------------------------//
        public void setSubtitle(String title) {
            TextView stitle = mview.findViewById(R.id.trait_card_subtitle1);
            stitle.setText(title);
        }

        //------------------------------------- set subtitlemore --------------------------------------//
        public void setSubtitlemore(String title) {
            TextView stitlem = mview.findViewById(R.id.trait_card_subtitle2);
            stitlem.setText(title);
        }
    }
//     -------------------------------------- end trait details ----------------------------------------

    //------------------------------------- set text size ----------------------------------------
    private void setTextSize(TextView title,TextView subtitle2,TextView subtitle1,int position)
    {
        // An offset of zero means the sizes equal the base. The base sizes, in pixels, are the
        // sizes saved by the font buttons, falling back to this row's sizes when nothing is stored
        // yet, and they are applied.
        if(size_of_items==0){
            // When nothing is saved yet, the default is this row's own current size in pixels, as
            // getTextSize returns pixels.
            title_size = tinydb.getFloat("title_size",title.getTextSize());
            subtitle1_size = tinydb.getFloat("subtitle_size",subtitle1.getTextSize());
            // The second subtitle shares the first subtitle's saved key, so both always start at
            // the same base size.
            subtitle2_size = tinydb.getFloat("subtitle_size",subtitle1_size);
            Context mcontext = getContext();
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,tinydb.getFloat("title_size",title_size));
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,tinydb.getFloat("subtitle_size",subtitle1_size));
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,tinydb.getFloat("subtitle_size",subtitle1_size));
        }
        else if(size_of_items>=2){
            // Both branches add the offset to the bases loaded at offset 0, for example bases 48
            // and 36 with offset 4 give 52 and 40.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,title_size+size_of_items);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle1_size+size_of_items);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle2_size+size_of_items);
        }
        else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,title_size+size_of_items);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle1_size+size_of_items);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle2_size+size_of_items);
        }
    }
    //------------------------------------- end of set text size ----------------------------------------
    //------------------------------------- default animation -------------------------------------------
    private void setAnimation(View viewToAnimate,int position)
    {
        Animation animation = AnimationUtils.loadAnimation(getContext(),android.R.anim.slide_in_left);
        // Duration grows by 200 ms per row: position 0 slides in for 200 ms, position 3 for 800
        // ms, position 20 for 4200 ms.
        animation.setDuration(position*200+200);
        viewToAnimate.startAnimation(animation);
    }
    //------------------------------------- fab button icon animation ----------------------------------
    private void createCustomAnimation() {
        AnimatorSet set = new AnimatorSet();

        // Scale-out shrinks the icon to 20% in 50 ms, then scale-in grows it back to full size in
        // 150 ms.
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
                // The icon is swapped at the start of the scale-in, while it is at its smallest,
                // and picked from isOpened at that moment.
                fab.getMenuIconView().setImageResource(fab.isOpened()
                        ? R.drawable.ic_settings_white_24dp : R.drawable.ic_close_white_24dp);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // Scale-in starts only after scale-out ends; the overshoot interpolator on the set makes
        // the icon pass full size briefly before settling.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        // The menu plays this set on each open and close instead of its default icon animation.
        fab.setIconToggleAnimatorSet(set);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            // Only request code 123 is handled; results for any other code are ignored.
            case 123:
                // An empty result array counts as denied, since an interrupted request can return
                // no results.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    try {
                        Intent i = new Intent(getContext(),DownloadTraits.class);
                        i.putExtra("trait",t_pos);
                        // Starts the same DownloadTraits screen as the PDF button, with the same
                        // position extra.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    Toast.makeText(getContext(),"Permission Denied",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //----------------------------------------------- get name of traits -----------------------------------------------------//
    public String getTrait(int trait_pos){
        String s = "";
        // Positions 0 to 15 map to the sixteen codes in this fixed order; any other value leaves s
        // as the empty string.
        switch(trait_pos){
            case 0: s = "ENFJ";break;
            case 1: s = "ENFP";break;
            case 2: s = "ENTJ";break;
            case 3: s = "ENTP";break;
            case 4: s = "ESFJ";break;
            case 5: s = "ESFP";break;
            case 6: s = "ESTJ";break;
            case 7: s = "ESTP";break;
            case 8: s = "INFJ";break;
            case 9: s = "INFP";break;
            case 10:s = "INTJ";break;
            case 11:s = "INTP";break;
            case 12:s = "ISFJ";break;
            case 13:s = "ISFP";break;
            case 14:s = "ISTJ";break;
            case 15:s = "ISTP";break;
        }
        return s;
    }

    /**
     * Factory that creates the fragment for one type position from 0 to 15.
     */
    public static Fragment newInstance(int trait_pos){
        // The position is stored in the fragment's arguments, and onCreateView reads it at view
        // creation time.
        WorkplaceFragment fragment = new WorkplaceFragment();
        Bundle args = new Bundle();
        args.putInt("trait_pos", trait_pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter listening to the database when the view goes away.
        if (firebaseRecyclerAdaptor != null) {
            firebaseRecyclerAdaptor.cleanup();
        }
        if (mAdView != null) {
            mAdView.destroy();
            // Setting null stops onPause, onResume and onDestroy from touching the destroyed ad.
            mAdView = null;
        }
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            // Pausing before super.onPause stops ad activity while the fragment is not visible.
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            // Resumed after super.onResume, once the fragment is active again.
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // Once onDestroyView has run this is null, so the ad is only destroyed here when that
            // step left it set.
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
