/*
 * Shows a scrolling list of description cards for one four-letter personality code, read live from
 * a Firebase Realtime Database path built from the fragment's position argument. onCreateView
 * builds the database reference and may load a banner ad. It binds each card through a
 * FirebaseRecyclerAdapter and wires a floating action menu whose three buttons enlarge text,
 * shrink text, or open the download or premium screen. Text size is shared state: clickListener
 * changes a pixel offset and stores the new sizes in TinyDB, then asks the adapter to rebind every
 * card, and setTextSize applies the sizes during each bind. The lifecycle callbacks forward pause,
 * resume and destroy to the ad view, and onDestroyView calls cleanup on the adapter.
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
 * Meant to be created through newInstance so the position argument is set. getTraitPos falls back
 * to the static copy only when there are no arguments or the key is absent.
 */
public class TraitDescFragment extends Fragment {

    private CoordinatorLayout mRootView;
    private RecyclerView mRecyclerView;
    /**
     * Created in onCreateView and read by clickListener to force every card to rebind after a font
     * change. onDestroyView calls cleanup on it.
     */
    private FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder> firebaseRecyclerAdaptor;
    private String trait;
    private DatabaseReference mDatabase;
    private FirebaseAuth auth;
    private FloatingActionMenu fab;
    private FloatingActionButton fab_menu1,fab_menu2,fab_menu3;
    /**
     * Pixel offset added to the base text sizes, changed in steps of 2 by fab1 and fab2 and reset
     * to 0 on every onCreateView. Zero has a special meaning: at zero, setTextSize reloads the
     * base sizes instead of adding to them.
     */
    private float size_of_items = 0;
    /**
     * onRequestPermissionsResult acts only on results carrying this request code.
     */
    private static final int Storage_permission_code = 123;
    private FrameLayout frameLayout;
    private TinyDB tinydb;
    private RelativeLayout rlayout;
    /**
     * Base sizes in pixels, captured by setTextSize while the offset is zero. clickListener adds
     * the offset to them before writing them to TinyDB.
     */
    private float title_size=0,subtitle1_size=0,subtitle2_size=0;
    /**
     * Static fallback from the most recent newInstance call. Each instance reads its own position
     * from its arguments bundle.
     */
    private static int t_pos;
    /**
     * Stays null unless one of the ad blocks in onCreateView runs. Every lifecycle method checks
     * it for null before use.
     */
    private AdView mAdView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = (CoordinatorLayout) inflater.inflate(R.layout.desc_page_frag, container, false);
        mRecyclerView = mRootView.findViewById(R.id.my_recycler_view);

        // The position comes from the arguments set by newInstance. Positions 0–15 give a
        // four-letter code; any other position gives an empty string.
        trait = getTrait(getTraitPos());
        size_of_items = 0;
        tinydb = new TinyDB(getContext());

        // Each child under the overview node becomes one card, mapped onto TraitDesc_Info by the
        // adapter below.
        mDatabase = FirebaseDatabase.getInstance().getReference()
                .child("string")
                .child("values")
                .child(trait)
                .child("dtrait")
                .child("overview");
        rlayout = mRootView.findViewById(R.id.rlayout);

        // cUserPremium is a Boolean, so it is checked for null before unboxing. Only an explicit
        // false shows an ad here, and null skips this block.
        if(MainActivity.cUserPremium!=null)
            if(!MainActivity.cUserPremium){
                    MobileAds.initialize(getContext(),"YOUR_ADMOB_APP_ID");
                    mAdView = (AdView) mRootView.findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    // The ad view is revealed only once an ad has loaded. The 90 px bottom padding
                    // then keeps the last card from sitting under the banner.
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
        // Signed-out users get an ad whatever their premium flag. A signed-out, non-premium user
        // passes through both blocks, and the second setAdListener call replaces the first
        // listener.
        if(auth.getCurrentUser()==null){


            MobileAds.initialize(getContext(),"YOUR_ADMOB_APP_ID");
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

        // The adapter listens to mDatabase and calls populateViewHolder once for each child. It
        // builds TraitDescViewHolder from the class object passed here.
        firebaseRecyclerAdaptor = new FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder>(
                TraitDesc_Info.class,
                R.layout.trait_desc_item_card,
                TraitDescViewHolder.class,
                mDatabase
        ) {

            @Override
            protected void populateViewHolder(final TraitDescViewHolder viewHolder, TraitDesc_Info model, int position) {

                viewHolder.setTitle(model.getTitle());
                if(model.getSubtitle()!=null) {
                    viewHolder.subtitle1.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitle(model.getSubtitle());
                } else
                    viewHolder.subtitle1.setVisibility(View.GONE);

                // The text "null", in any case, is treated the same as a missing value. The else
                // branch shows the read-more row but leaves subtitle2's visibility as the toggle
                // last left it.
                if(model.getSubtitlemore()==null || model.getSubtitlemore().equalsIgnoreCase("null")){
                    viewHolder.subtitle2.setVisibility(View.GONE);
                    viewHolder.trait_card_readmore.setVisibility(View.GONE);
                }
                else {
                    viewHolder.trait_card_readmore.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitlemore(model.getSubtitlemore());
                }


                // A missing banner URL hides the whole image layout, not just the banner image.
                if(model.getBannerimg_url()!=null) {
                    if (model.getBannerimg_url().equalsIgnoreCase("null"))
                        viewHolder.img_Rlayout.setVisibility(View.GONE);
                    else {
                        viewHolder.img_Rlayout.setVisibility(View.VISIBLE);
                        viewHolder.setBannerImg(getContext(), model.getBannerimg_url());
                    }
                }else
                    viewHolder.img_Rlayout.setVisibility(View.GONE);

                // Each trait image is hidden on its own, so a card can show one, both or neither.
                if(model.getTrait_img1()!=null) {
                    if(model.getTrait_img1().equalsIgnoreCase("null"))
                        viewHolder.Img1.setVisibility(View.GONE);
                    else {
                        viewHolder.Img1.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg1(getContext(), model.getTrait_img1());
                    }
                }else
                    viewHolder.Img1.setVisibility(View.GONE);


                if(model.getTrait_img2()!=null) {
                    if(model.getTrait_img2().equalsIgnoreCase("null"))
                        viewHolder.Img2.setVisibility(View.GONE);
                    else {
                        viewHolder.Img2.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg2(getContext(), model.getTrait_img2());
                    }
                }else
                    viewHolder.Img2.setVisibility(View.GONE);


                // A new listener is set on every bind, replacing the one left on this holder by
                // the previous item.
                viewHolder.trait_card_readmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // These lookups return the same views as the holder's subtitle2 and
                        // trait_card_readmore fields.
                        TextView t = (TextView) viewHolder.mview.findViewById(R.id.trait_card_subtitle2);
                        LinearLayout l = (LinearLayout) viewHolder.mview.findViewById(R.id.trait_card_readmore);

                        // The expanded state is read from subtitle2's visibility, not stored
                        // anywhere. The arrow icon and the label text are switched to match each
                        // time.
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

                // Runs on every bind, including the rebinds caused by a font size change.
                setAnimation(viewHolder.trait_card_view,position);
                // Applied after the texts are set, so recycled cards also pick up the current
                // offset.
                setTextSize(viewHolder.title,viewHolder.subtitle2,viewHolder.subtitle1,position);
            }
        };

        mRecyclerView.setAdapter(firebaseRecyclerAdaptor);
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
                // Scrolling down hides the menu button and scrolling up shows it. A dy of 0, as on
                // the layout-time callback, changes neither. fab is assigned below, before
                // onCreateView returns and any scroll callback arrives.
                if(dy>0)
                    fab.hideMenuButton(true);
                else if(dy<0)
                    fab.showMenuButton(true);
            }
        });

        fab = mRootView.findViewById(R.id.menu_green);
        fab_menu1 = mRootView.findViewById(R.id.fab1);
        fab_menu2 = mRootView.findViewById(R.id.fab2);
        fab_menu3 = mRootView.findViewById(R.id.fab3);

        fab_menu1.setLabelText("Increase Font Size");
        fab_menu2.setLabelText("Decrease Font Size");
        fab_menu3.setLabelText("Download in PDF");

        fab_menu1.setOnClickListener(clickListener);
        fab_menu2.setOnClickListener(clickListener);
        fab_menu3.setOnClickListener(clickListener);


        fab.setClosedOnTouchOutside(true);
        // Sets the starting icon to match the menu's current state.
        fab.getMenuIconView().setImageResource(fab.isOpened()
                ? R.drawable.ic_close_white_24dp : R.drawable.ic_settings_white_24dp);

        frameLayout = mRootView.findViewById(R.id.frame_layout);

        // The dimming overlay starts fully transparent while the menu is closed.
        frameLayout.getBackground().setAlpha(0);
        fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if(opened){

                    // Alpha 240 of 255 nearly hides the content while the menu is open. The touch
                    // listener returns true, so it consumes every touch and closes the menu
                    // instead of letting the tap reach the list.
                    frameLayout.getBackground().setAlpha(240);
                    frameLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if(fab.isOpened())
                                fab.close(true);
                            return true;
                        }
                    });
                }
                else{
                    frameLayout.getBackground().setAlpha(0);
                    frameLayout.setOnTouchListener(null);
                }
            }
        });
        createCustomAnimation();

        return mRootView;
    }

    /**
     * When the offset is zero, the base sizes are the stored sizes, or this card's view sizes when
     * none are stored, and are applied. Otherwise each size is base plus offset, in pixels. Example: 48 px base title
     * after two increases is 48 + 4 = 52 px.
     */
    private void setTextSize(TextView title,TextView subtitle2,TextView subtitle1,int position){

        // Example: with nothing stored and a title view at 48 px, title_size becomes 48. After a
        // later increase has stored 50 under "title_size", the next fragment starts with 50 as its
        // base.
        if(size_of_items==0) {
            title_size = tinydb.getFloat("title_size",title.getTextSize());
            subtitle1_size = tinydb.getFloat("subtitle_size",subtitle1.getTextSize());
            // Both subtitles read one shared key, "subtitle_size", because clickListener stores a
            // single subtitle value.
            subtitle2_size = tinydb.getFloat("subtitle_size",subtitle2.getTextSize());

            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("title_size",title_size));
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("subtitle_size",subtitle1_size));
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("subtitle_size",subtitle1_size));
        }
        else {
            // Any non-zero offset, positive or negative, adds to the base. For example, one
            // decrease gives -2, so a 40 px subtitle becomes 38 px.
            if (size_of_items >= 2) {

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
    }

    private void setAnimation(View viewToAnimate, int position) {
        // The platform slide_in_left animation is used. Its duration grows by 200 ms per adapter
        // position: position 0 takes 200 ms and position 4 takes 1000 ms, with no upper limit
        // applied.
        Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);

        animation.setDuration(200+(200*position));//later items slide in more slowly
        viewToAnimate.startAnimation(animation);
    }

    /**
     * One listener serves all three menu buttons and dispatches on the clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.fab1:
                    // The offset is changed first, so both the rebind and the stored values use
                    // the new one. Example: with a base title of 48 px and the offset going from 0
                    // to 2, 50 is stored under "title_size".
                    size_of_items = size_of_items+2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_title_size = title_size+size_of_items;
                    // Both subtitles are stored from subtitle1's base, under a single key.
                    float store_subtitle_size = subtitle1_size+size_of_items;
                    tinydb.putFloat("title_size",store_title_size);
                    tinydb.putFloat("subtitle_size",store_subtitle_size);

                    break;
                case R.id.fab2:
                    // No lower bound is checked, so each press lowers all three sizes by another 2
                    // px.
                    size_of_items = size_of_items-2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_st_title_size = title_size+size_of_items;
                    float store_st_subtitle_size = subtitle1_size+size_of_items;
                    tinydb.putFloat("title_size",store_st_title_size);
                    tinydb.putFloat("subtitle_size",store_st_subtitle_size);
                    break;
                case R.id.fab3:

                    // The menu is closed and the dim overlay cleared before another screen is
                    // opened.
                    if(fab.isOpened())
                        fab.close(true);
                    frameLayout.getBackground().setAlpha(0);

                    // Only an explicit true counts as premium. A null flag leads to the premium
                    // dialog, the same as false.
                    if(MainActivity.cUserPremium!=null&&MainActivity.cUserPremium){

                        try {
                            // When the check returns false, nothing starts here.
                            // onRequestPermissionsResult starts the same activity once a result
                            // carrying Storage_permission_code comes back granted.
                            boolean result = Utils.checkReadExternalStoragePermission(getContext());

                            if(result){
                                Intent i = new Intent(getContext(), DownloadTraits.class);
                                // The extra carries the position number, not the four-letter code.
                                i.putExtra("trait", getTraitPos());
                                startActivity(i);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
                        }

                    }
                    else{
                        try {
                            Intent i = new Intent(getContext(), PremiumDialogActivity.class);
                            // The extras carry the value 2 under "activity" and the position under
                            // "trait". The activity is started in a new task.
                            i.putExtra("activity",2);
                            i.putExtra("trait", getTraitPos());
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Unable to open load test", Toast.LENGTH_LONG).show();
                        }
                    }
            }
        }
    };

    /**
     * The menu icon shrinks to 20% over 50 ms, then grows back over 150 ms. The shared
     * OvershootInterpolator with tension 2 makes the icon briefly pass full size.
     */
    private void createCustomAnimation() {

        final AnimatorSet set = new AnimatorSet();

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
                // The icon is swapped at the start of the grow phase, while it is at its smallest,
                // and is chosen from isOpened at that moment.
                fab.getMenuIconView().setImageResource(fab.isOpened()
                        ? R.drawable.ic_settings_white_24dp : R.drawable.ic_close_white_24dp);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) delays the grow pair until the shrink pair has finished.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        fab.setIconToggleAnimatorSet(set);
    }

    /**
     * Returns the key used in the database path built in onCreateView. The mapping is fixed by
     * position, so the caller's positions must follow this same order.
     */
    public String getTrait(int trait_pos){
        int type = trait_pos;
        String t_type;
        switch(type){
            case 0 : t_type="ENFJ";
                break;
            case 1 : t_type="ENFP";
                break;
            case 2 : t_type="ENTJ";
                break;
            case 3 : t_type="ENTP";
                break;
            case 4 : t_type="ESFJ";
                break;
            case 5 : t_type="ESFP";
                break;
            case 6 : t_type="ESTJ";
                break;
            case 7 : t_type="ESTP";
                break;
            case 8 : t_type="INFJ";
                break;
            case 9 : t_type="INFP";
                break;
            case 10 : t_type="INTJ";
                break;
            case 11 : t_type="INTP";
                break;
            case 12 : t_type="ISFJ";
                break;
            case 13 : t_type="ISFP";
                break;
            case 14 : t_type="ISTJ";
                break;
            case 15 : t_type="ISTP";
                break;
            default : t_type="";
        }

        return t_type;
    }

    /**
     * Stores the position in the static field and in the new instance's arguments bundle.
     */
    public static Fragment newInstance(int trait_pos){
       t_pos = trait_pos;
        TraitDescFragment fragment = new TraitDescFragment();
        Bundle args = new Bundle();
        args.putInt("trait_pos", trait_pos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the bundle value, using the static t_pos as the default. The result feeds the database
     * path and the extras sent to DownloadTraits and PremiumDialogActivity.
     */
    private int getTraitPos(){
        Bundle args = getArguments();
        return args != null ? args.getInt("trait_pos", t_pos) : t_pos;
    }

    /**
     * Public, static and with a single View constructor, because the adapter instantiates it from
     * the class object passed to it.
     */
    public static class TraitDescViewHolder extends RecyclerView.ViewHolder {

        /**
         * The card's root view. The setters below look their views up again from it instead of
         * using the cached fields.
         */
        View mview;

        private CardView trait_card_view;
        private LinearLayout trait_card_readmore;
        private TextView title,subtitle1,subtitle2,readmore_text;
        private CircleImageView readmore_img;
        private RelativeLayout img_Rlayout;
        private LinearLayout img_Rlayout2;
        private ImageView Img1,Img2;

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
            img_Rlayout2 =mview.findViewById(R.id.img_Rlayout2);
            Img1 = mview.findViewById(R.id.Img1);
            Img2 = mview.findViewById(R.id.Img2);
        }

        public void setTitle(String title) {
            TextView atitle =  mview.findViewById(R.id.trait_card_title);
            atitle.setText(title);
        }
        public void setSubtitle(String title) {
            TextView stitle =  mview.findViewById(R.id.trait_card_subtitle1);
            stitle.setText(title);
        }
        public void setSubtitlemore(String title) {
            TextView stitlem =  mview.findViewById(R.id.trait_card_subtitle2);
            stitlem.setText(title);
        }

        /**
         * Glide ties each load to the lifecycle of the context passed in, here the fragment's
         * context.
         */
        public void setBannerImg(Context context,String img_url) {
            ImageView bimg = mview.findViewById(R.id.banner_Img);
            Glide.with(context).load(img_url).into(bimg);
        }
        public void setTraitImg1(Context context,String img_url1) {
            ImageView i1 = mview.findViewById(R.id.Img1);
            Glide.with(context).load(img_url1).into(i1);
        }
        public void setTraitImg2(Context context,String img_url2) {
            ImageView i2 = mview.findViewById(R.id.Img2);
            Glide.with(context).load(img_url2).into(i2);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cleanup stops the adapter listening to the database once the view is gone.
        if(firebaseRecyclerAdaptor!=null){
            firebaseRecyclerAdaptor.cleanup();
        }
        if (mAdView != null) {
            mAdView.destroy();
            // Cleared after destroy, so onDestroy's null check skips it unless a later
            // onCreateView made a new one.
            mAdView = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch(requestCode){
            case Storage_permission_code:
                // An empty grantResults array, which is what a cancelled request gives, counts as
                // denied and shows the toast. Other request codes are ignored.
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    try {
                        Intent i = new Intent(getContext(), DownloadTraits.class);
                        i.putExtra("trait",getTraitPos());
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
                    }
                }
                else Toast.makeText(getContext(),"Permission Denied",Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void onPause() {

        // The ad is paused before super.onPause, mirroring onResume, which resumes it after
        // super.onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the fragment */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the fragment is destroyed */
    @Override
    public void onDestroy() {
        // Reached with a non-null ad only if onDestroyView has not already destroyed and cleared
        // it.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
