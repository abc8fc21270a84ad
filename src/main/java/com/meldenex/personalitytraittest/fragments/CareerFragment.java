/*
 * Shows the career description cards for one trait position as a list that reads live from a
 * Firebase Realtime Database path, with a floating menu to resize card text or download the trait.
 * newInstance stores the position. onCreateView turns it into a code string and a database
 * reference, then builds a FirebaseRecyclerAdapter whose populateViewHolder binds each
 * TraitDesc_Info to a TraitDescViewHolder, sets what each card shows, animates the card and
 * applies text sizes. The menu click listener and setTextSize share the offset size_of_items and
 * the base sizes, and persist sizes in TinyDB under "title_size" and "subtitle_size". A banner ad
 * is loaded for free or signed-out users, and the lifecycle callbacks pass pause, resume and
 * destroy on to it and stop the adapter.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are meant to come from newInstance, so that the arguments carry the trait position
 * that getTraitPos reads.
 */
public class CareerFragment extends Fragment {
    private AdView mAdView;
    /**
     * Static, so it is shared by every instance and holds whichever position was passed to
     * newInstance last; getTraitPos uses it only when the arguments lack a position.
     */
    private static int t_pos; //to store the passed trait position
    private RecyclerView mRecyclerView;
    private DatabaseReference mDatabase;
    /**
     * Assigned in onCreateView before the menu buttons get clickListener, so the font-size cases
     * can call notifyDataSetChanged on it.
     */
    private FirebaseRecyclerAdapter<TraitDesc_Info,TraitDescViewHolder> firebaseRecyclerAdaptor;
    private String trait;
    private CoordinatorLayout mRootView;
    private FirebaseAuth auth;
    private com.github.clans.fab.FloatingActionMenu fab;
    private com.github.clans.fab.FloatingActionButton fab_menu1,fab_menu2,fab_menu3;
    private FrameLayout frameLayout;
    /**
     * Offset in pixels added to every base text size, changed in steps of 2. A value of 0 tells
     * setTextSize to reload the base sizes from TinyDB rather than add an offset.
     */
    private float size_of_items=0;
    private TinyDB tinydb;
    /**
     * Base sizes in pixels, filled by setTextSize while the offset is 0. subtitle2_size always
     * follows the subtitle size, so both subtitles scale together.
     */
    private float title_size=0,subtitle1_size=0,subtitle2_size=0;
    private RelativeLayout rlayout;
    /**
     * A single listener serves all three menu buttons and picks the action by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            switch(view.getId()){
                case R.id.fab1:
                    //increaase font size
                    size_of_items+=2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_title_size = title_size+size_of_items;
                    float store_subtitle_size = subtitle1_size+ size_of_items;
                    tinydb.putFloat("title_size",store_title_size);
                    tinydb.putFloat("subtitle_size",store_subtitle_size);
                    break;

                case R.id.fab2:
                    //decreaase font size
                    size_of_items-=2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_title_size1 = title_size+size_of_items;
                    float store_subtitle_size1 = subtitle1_size+ size_of_items;
                    tinydb.putFloat("title_size",store_title_size1);
                    tinydb.putFloat("subtitle_size",store_subtitle_size1);
                    break;


                case R.id.fab3:
                    //open pdf
                    if(fab.isOpened()){
                        fab.close(true);
                    }
                    frameLayout.getBackground().setAlpha(0);

                    // FOR PREMIUM USERS
                    if(MainActivity.cUserPremium!=null && MainActivity.cUserPremium==true){
                        try{
                            //True if  permission is granted
                            boolean result = Utils.checkReadExternalStoragePermission(getContext());
                            if(result){
                                Intent i = new Intent(getContext(), DownloadTraits.class);
                                // The position int is passed, not the code string that getTrait
                                // makes from it.
                                i.putExtra("trait",getTraitPos());
                                startActivity(i);
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getContext(),"Some Unknown Error Occured. Kindly Restart App.",Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                    else{
                        try{
                            Intent i = new Intent(getContext(), PremiumDialogActivity.class);
                            i.putExtra("activity",2); //Coming from Career Fragment
                            i.putExtra("trait",getTraitPos());
                            // The dialog activity is started with FLAG_ACTIVITY_NEW_TASK, as the
                            // permission path below also does for the download screen.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        catch (ActivityNotFoundException e){
                            e.printStackTrace();
                            Toast.makeText(getContext(),"Unable to open load test",Toast.LENGTH_LONG)
                                    .show();
                        }
                    }


                    break;

            }


        }
    };  //for FAB listener



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a CoordinatorLayout, or this cast throws.
        mRootView = (CoordinatorLayout) inflater.inflate(R.layout.desc_page_frag,container,false);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.my_recycler_view);

        // The position is resolved before the database reference, because the path is built from
        // its code string.
        trait = getTrait(getTraitPos());
        // Resetting the offset makes the first bind of each card load the saved sizes in
        // setTextSize.
        size_of_items=0;
        tinydb = new TinyDB(getContext());
        // Each child under string/values/<code>/dtrait/career becomes one card, in the order the
        // database returns them.
        mDatabase = FirebaseDatabase.getInstance().getReference().child("string").child("values").child(trait).child("dtrait").child("career");
        rlayout = (RelativeLayout) mRootView.findViewById(R.id.rlayout);

        //Show ADS only to free users
        if(MainActivity.cUserPremium!=null && MainActivity.cUserPremium==false) {
            //INITIALIZE ADS
            MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000/0000000000");
            mAdView = (AdView) mRootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            //CHANGE VISIBILITY OF ADS BAR WHEN ADS ARE LOADED
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    mRecyclerView.setPadding(0, 0, 0, 90); //change padding of recycler view when ads are loaded
                }
            });
        } //end of showing ads to free user

        // Show ads when no user is logged in
        auth=FirebaseAuth.getInstance();
        if(auth.getCurrentUser()==null){
            //INITIALIZE ADS
            MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000/0000000000");
            mAdView = (AdView) mRootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            //CHANGE VISIBILITY OF ADS BAR WHEN ADS ARE LOADED
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    mRecyclerView.setPadding(0, 0, 0, 90); //change padding of recycler view when ads are loaded
                }
            });
        }

        // FirebaseRecyclerAdapter turns each child into a TraitDesc_Info, inflates
        // trait_card_item_card and builds the holder from the class passed in. That is why
        // TraitDescViewHolder is public static with a View constructor.
        firebaseRecyclerAdaptor = new FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder>(TraitDesc_Info.class,R.layout.trait_desc_item_card,
                TraitDescViewHolder.class, mDatabase) {
            @Override
            protected void populateViewHolder(final TraitDescViewHolder viewHolder, TraitDesc_Info model, int position) {
                // Cards are recycled, so every optional part below is set to visible or gone on
                // each bind, and a reused card never keeps the previous item's layout.
                viewHolder.setTitle(model.getTitle());
                if(model.getSubtitle()!=null) {
                    viewHolder.subtitle1.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitle(model.getSubtitle());
                }
                else{
                    viewHolder.subtitle1.setVisibility(View.GONE);
                }

                // The database marks an absent extra subtitle with the text "null"; a missing
                // field is treated the same way.
                if(model.getSubtitlemore() == null || model.getSubtitlemore().equalsIgnoreCase("null")){
                    viewHolder.subtitle2.setVisibility(View.GONE);
                    viewHolder.trait_card_readmore.setVisibility(View.GONE);
                }
                else {
                    // Only the read-more row is shown here. The extra subtitle keeps its current
                    // visibility until the read-more click toggles it.
                    viewHolder.trait_card_readmore.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitlemore(model.getSubtitlemore());
                }

                // The banner follows the same rule as the extra subtitle: a missing field or the
                // text "null" hides the image box, and otherwise Glide loads the URL into it.
                if(model.getBannerimg_url()!=null) {
                    if(model.getBannerimg_url().equalsIgnoreCase("null")){
                        viewHolder.img_Rlayout.setVisibility(View.GONE);
                    }
                    else{
                        viewHolder.img_Rlayout.setVisibility(View.VISIBLE);
                        viewHolder.setBannerImg(getContext(), model.getBannerimg_url());
                    }
                }
                else{
                    viewHolder.img_Rlayout.setVisibility(View.GONE);
                }

                // Each of the two trait images follows the same rule on its own, so a card can
                // show none, one or both.
                if(model.getTrait_img1()!=null){
                    if(model.getTrait_img1().equalsIgnoreCase("null")){
                        viewHolder.Img1.setVisibility(View.GONE);
                    }
                    else {
                        viewHolder.Img1.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg1(getContext(), model.getTrait_img1());
                    }
                }
                else{
                    viewHolder.Img1.setVisibility(View.GONE);
                }

                if(model.getTrait_img2()!=null){
                    if(model.getTrait_img2().equalsIgnoreCase("null")){
                        viewHolder.Img2.setVisibility(View.GONE);
                    }
                    else {
                        viewHolder.Img2.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg2(getContext(), model.getTrait_img2());
                    }
                }
                else{
                    viewHolder.Img2.setVisibility(View.GONE);
                }


                //set on click listener for readmore text
                viewHolder.trait_card_readmore.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        TextView t = (TextView) viewHolder.mview.findViewById(R.id.trait_card_subtitle2);
                        LinearLayout l = (LinearLayout) viewHolder.mview.findViewById(R.id.trait_card_readmore);
                        // The current visibility decides the direction. Collapsing hides the text
                        // at once and sets the arrow to point down; expanding shows it, fades it
                        // and the row in over 500 ms, and sets the arrow to point up.
                        if(t.getVisibility()==View.VISIBLE){
                            t.setVisibility(View.GONE);
                            YoYo.with(Techniques.FadeOutUp)
                                    .duration(500)
                                    .playOn(t); //animation when text read more is collapsed
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp); //change down arrow on card view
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
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp); //change up arrow on card view
                            viewHolder.readmore_text.setText("Read Less");

                        }
                    }
                });
                // The slide-in restarts on every bind, including the rebinds caused by the
                // font-size buttons.
                setAnimation(viewHolder.trait_card_view,position);
                // The arguments are given in the parameter order of setTextSize: title, then
                // subtitle2, then subtitle1.
                setTextSize(viewHolder.title,viewHolder.subtitle2,viewHolder.subtitle1, position);

            }
        };

        mRecyclerView.setAdapter(firebaseRecyclerAdaptor);
        // A LinearLayoutManager built from the context alone lays the cards out in one vertical
        // column.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy hides the menu button and a negative dy shows it; dy of 0 leaves
                // it as it is. This uses the field fab, which is assigned further down in
                // onCreateView.
                if (dy > 0) {
                    // Scrolling Down
                    fab.hideMenuButton(true);
                } else if (dy < 0) {
                    // Scrolling Up
                    fab.showMenuButton(true);
                }
            }
        });

        //for FAB
        com.github.clans.fab.FloatingActionMenu fab;
        fab = (com.github.clans.fab.FloatingActionMenu) mRootView.findViewById(R.id.menu_green);
        fab_menu1 = (com.github.clans.fab.FloatingActionButton) mRootView.findViewById(R.id.fab1);
        fab_menu2 = (com.github.clans.fab.FloatingActionButton) mRootView.findViewById(R.id.fab2);
        fab_menu3 = (com.github.clans.fab.FloatingActionButton) mRootView.findViewById(R.id.fab3);
        fab_menu1.setLabelText("Increase Font Size");
        fab_menu2.setLabelText("Decrease Font Size");
        fab_menu3.setLabelText("Download in PDF");
        fab_menu1.setOnClickListener(clickListener);
        fab_menu2.setOnClickListener(clickListener);
        fab_menu3.setOnClickListener(clickListener);


        // The field must be set before createCustomAnimation runs and before any scroll callback,
        // since both read it.
        this.fab=fab;
        fab.setClosedOnTouchOutside(true);
        // The menu starts closed, so this picks the settings icon; createCustomAnimation swaps the
        // icon on later toggles.
        fab.getMenuIconView().setImageResource(fab.isOpened()
                ? R.drawable.ic_close_white_24dp : R.drawable.ic_settings_white_24dp);

        // The overlay's background must not be null. Its alpha goes from 0, fully transparent, up
        // to 240 while the menu is open.
        frameLayout = (FrameLayout) mRootView.findViewById(R.id.frame_layout);
        frameLayout.getBackground().setAlpha(0);
        fab.setOnMenuToggleListener(new com.github.clans.fab.FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    frameLayout.getBackground().setAlpha(240);
                    // While the menu is open the overlay consumes every touch by returning true
                    // and closes the menu, so the cards underneath get no taps. The touch listener
                    // is removed again when the menu closes.
                    frameLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if(CareerFragment.this.fab.isOpened()){
                                CareerFragment.this.fab.close(true);
                            }
                            return true;
                        }
                    });
                } else {
                    frameLayout.getBackground().setAlpha(0);
                    frameLayout.setOnTouchListener(null);
                }
            }
        });

        // This must run after the field fab is set, because it builds animators on the menu's icon
        // view.
        createCustomAnimation();
        return mRootView;
    }



    /**
     * Holds the card's views, found once when the holder is built. The setters look their target
     * views up again by id on the card root.
     */
    public static class TraitDescViewHolder extends RecyclerView.ViewHolder{

        /**
         * The card's root view. The read-more click uses it to find the subtitle and the row.
         */
        View mview;
        private CardView trait_card_view;

        private TextView title;
        private TextView subtitle1;
        private TextView subtitle2;
        private CircleImageView readmore_img;
        private TextView readmore_text;

        private LinearLayout trait_card_readmore,img_Rlayout2;
        private ImageView Img1,Img2;
        private RelativeLayout img_Rlayout;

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

        public void setTitle(String title){
            TextView atitle = (TextView) mview.findViewById(R.id.trait_card_title);
            atitle.setText(title);
        }
        public void setSubtitle(String title){
            TextView stitle = (TextView) mview.findViewById(R.id.trait_card_subtitle1);
            stitle.setText(title);
        }
        public void setSubtitlemore(String title){
            TextView stitlem = (TextView) mview.findViewById(R.id.trait_card_subtitle2);
            stitlem.setText(title);
        }
        /**
         * Glide loads the URL asynchronously into banner_Img, a view the holder keeps no field
         * for.
         */
        public void setBannerImg(Context context, String img_url){
            ImageView bimg = (ImageView) mview.findViewById(R.id.banner_Img);
            Glide.with(context).load(img_url).into(bimg);
        }
        public void setTraitImg1(Context context, String img_url1){
            ImageView i1 = (ImageView) mview.findViewById(R.id.Img1);
            Glide.with(context).load(img_url1).into(i1);
        }
        public void setTraitImg2(Context context, String img_url2){
            ImageView i2 = (ImageView) mview.findViewById(R.id.Img2);
            Glide.with(context).load(img_url2).into(i2);
        }
    }

    /**
     * Both the text sizes and TextView.getTextSize work in pixels, and sizes are applied with
     * COMPLEX_UNIT_PX so that no scaling is added. For any nonzero offset, positive or negative,
     * each view gets its base plus the offset: for example 48 + 4 = 52 px, or 48 - 2 = 46 px.
     */
    private void setTextSize(TextView title,TextView subtitle2,TextView subtitle1,int position){
        getContext();

        // With no offset, the base sizes are taken from any stored sizes, or else from the
        // inflated views, and then applied.
        if(size_of_items==0){
            // If nothing is stored yet, the inflated view's own size becomes the base. On a first
            // run with a 48 px title, title_size becomes 48.
            title_size=tinydb.getFloat("title_size",title.getTextSize());
            subtitle1_size=tinydb.getFloat("subtitle_size",subtitle1.getTextSize());
            // subtitle2 reads the same "subtitle_size" key and falls back to subtitle1's base, so
            // the two subtitles never differ.
            subtitle2_size=tinydb.getFloat("subtitle_size",subtitle1_size);

            // Storage is read again here; each value equals the base just computed, because the
            // same key and default are used.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,tinydb.getFloat("title_size",title_size));
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,tinydb.getFloat("subtitle_size",subtitle1_size));
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,tinydb.getFloat("subtitle_size",subtitle1_size));
        }

        else if(size_of_items>=2){
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,title_size+size_of_items);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle1_size+size_of_items);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle2_size+size_of_items);
        }
        else{
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,title_size+size_of_items);
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle1_size+size_of_items);
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle2_size+size_of_items);
        }
    }


    private void setAnimation(View viewToAnimate, int position) {
        // Later items slide in more slowly
        Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        // The duration grows with the adapter position: position 0 takes 200 ms and position 3
        // takes 800 ms.
        animation.setDuration(200 * position+200);
        viewToAnimate.startAnimation(animation);
    }

    /**
     * Handles the outcome of a storage permission request with code 123; other request codes are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case 123:{
                // An empty grantResults, as when the request is cancelled, is treated the same as
                // a denial.
                if(grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    //PERMISSION GRANTED
                    //DOWNLOAD DOCUMENT
                    try {
                        Intent i = new Intent(getContext(), DownloadTraits.class);
                        i.putExtra("trait", getTraitPos());
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(getContext(), "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG)
                                .show();

                    }
                }
                else{
                    //PERMISSION DENIED
                    Toast.makeText(getContext(),"Permission Denied",Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Maps the positions 0 to 15 to fixed four-letter codes, which are used as keys in the
     * database path. Any other position falls to the default case.
     */
    public String getTrait(int trait_pos){
        String s;
        switch(trait_pos){
            case 0: s="ENFJ";break;
            case 1: s="ENFP";break;
            case 2: s="ENTJ";break;
            case 3: s="ENTP";break;
            case 4: s="ESFJ";break;
            case 5: s="ESFP";break;
            case 6: s="ESTJ";break;
            case 7: s="ESTP";break;
            case 8: s="INFJ";break;
            case 9: s="INFP";break;
            case 10: s="INTJ";break;
            case 11: s="INTP";break;
            case 12: s="ISFJ";break;
            case 13: s="ISFP";break;
            case 14: s="ISTJ";break;
            case 15: s="ISTP";break;
            default:s="";
        }
        return s;
    }

    /**
     * Sets the shared static t_pos and also stores the position in the fragment's arguments, which
     * each instance reads first.
     */
    public static Fragment newInstance(int trait_pos){
        // Any later call overwrites the shared static. The Bundle, however, stays with this
        // instance.
        t_pos=trait_pos;
        Fragment fragment = new CareerFragment();
        Bundle args = new Bundle();
        args.putInt("trait_pos", trait_pos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: after newInstance(3) and then newInstance(7), the first fragment still reads 3 from
     * its arguments, and only a fragment with no arguments would get 7 from t_pos.
     */
    private int getTraitPos(){
        Bundle args = getArguments();
        return args != null ? args.getInt("trait_pos", t_pos) : t_pos;
    }

    /**
     * cleanup stops the adapter from listening to the database reference. The ad view is destroyed
     * and set to null, so the pause, resume and destroy callbacks skip it after that.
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
        // The ad is paused before super.onPause, and resumed after super.onResume below.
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
        // Reached with a non-null ad view only if onDestroyView has not already released it.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the menu icon's toggle animation. The icon shrinks from full size to 0.2 scale over
     * 50 ms, then grows back over 150 ms.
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
                // The image is swapped as the icon starts to grow, when it is at its smallest. The
                // choice is the reverse of the one made in onCreateView: settings when isOpened
                // reports true, and close otherwise.
                fab.getMenuIconView().setImageResource(fab.isOpened()
                        ? R.drawable.ic_settings_white_24dp : R.drawable.ic_close_white_24dp);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // With a tension of 2 the grow step overshoots past full size before it settles. The
        // interpolator is set on the whole set, so it applies to all four animators.
        set.setInterpolator(new OvershootInterpolator(2));
        // The menu plays this set each time it is toggled, in place of its default icon animation.
        fab.setIconToggleAnimatorSet(set);
    }




}
