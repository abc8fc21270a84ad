/*
 * Shows one personality type's parenthood cards from a Firebase Realtime Database list, with
 * per-card read-more toggles, adjustable text size, an ad banner for some users and a floating
 * menu. onCreateView turns the position argument into a type code, builds the database path from
 * it and binds each child record into a card through the Firebase adapter. The font buttons change
 * a shared pixel offset and rebind every card, and setTextSize turns that offset plus saved base
 * sizes into actual sizes. The lifecycle overrides release the adapter's listener and the ad view
 * when the view or fragment goes away.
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

public class ParenthoodFragment extends Fragment {

    /**
     * Read from this instance's arguments when the view is created.
     */
    private int t_pos;
    /**
     * Type code from getTrait(t_pos), used as one segment of the database path built in
     * onCreateView.
     */
    private String trait;
    /**
     * Card holder for one database record. The adapter is given this class and creates holders
     * from it, which needs a public static class with a public View constructor.
     */
    public static class TraitDescViewHolder extends RecyclerView.ViewHolder{

        /**
         * Root view of the card; the setters below and the read-more click handler look children
         * up from it by id.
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

        public TraitDescViewHolder(View itemView) {
            super(itemView);
            mview = itemView;

            // Looks up each child view once so populateViewHolder can change visibility without
            // searching again.
            trait_card_view = (CardView)mview.findViewById(R.id.trait_card_view);
            trait_card_readmore = (LinearLayout) mview.findViewById(R.id.trait_card_readmore);

            title = (TextView)mview.findViewById(R.id.trait_card_title);
            subtitle1 = (TextView)mview.findViewById(R.id.trait_card_subtitle1);
            subtitle2 = (TextView)mview.findViewById(R.id.trait_card_subtitle2);

            readmore_img = (CircleImageView)mview.findViewById(R.id.readmore_img);
            readmore_text = (TextView)mview.findViewById(R.id.trait_card_readmore_text);

            img_Rlayout = (RelativeLayout)mview.findViewById(R.id.img_Rlayout);
            img_Rlayout2 = (LinearLayout) mview.findViewById(R.id.img_Rlayout2);
            Img1 = (ImageView)mview.findViewById(R.id.Img1);
            Img2 = (ImageView)mview.findViewById(R.id.Img2);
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
         * Loads the image at the given URL into the banner view with Glide, bound to the passed
         * context.
         */
        public void setBannerImg(Context context, String img_url){
            ImageView bimg = (ImageView)mview.findViewById(R.id.banner_Img);

            Glide.with(context).load(img_url).into(bimg);

        }

        public void setTraitImg1(Context context, String img_url1){
            ImageView i1 = (ImageView)mview.findViewById(R.id.Img1);

            Glide.with(context).load(img_url1).into(i1);

        }

        public void setTraitImg2(Context context, String img_url2){
            ImageView i2 = (ImageView)mview.findViewById(R.id.Img2);

            Glide.with(context).load(img_url2).into(i2);

        }



    }

    private RecyclerView mRecyclerView;
    /**
     * Pixel offset added to every base text size; starts at 0 on each view creation and moves by 2
     * per font button tap, with no upper or lower bound.
     */
    private float size_of_items = 0f;
    /**
     * Base pixel sizes, read from the stored sizes, or from the bound views when none are stored,
     * whenever the offset is 0.
     */
    private float title_size = 0f, subtitle1_size=0f, subtitle2_size=0f;
    /**
     * Listens to the parenthood node and binds each child into a card; cleanup in onDestroyView
     * removes its database listener.
     */
    private FirebaseRecyclerAdapter<TraitDesc_Info, ParenthoodFragment.TraitDescViewHolder> firebaseRecyclerAdaptor;
    private DatabaseReference mDatabase;
    private FirebaseAuth auth;

    private FloatingActionMenu fab;
    private FloatingActionButton fab_menu1, fab_menu2, fab_menu3;

    private FrameLayout frameLayout;
    private TinyDB tinydb;

    //Ads
    private RelativeLayout rlayout;
    /**
     * Set only when an ad is requested; the lifecycle overrides check it for null before pausing,
     * resuming or destroying it.
     */
    private AdView mAdView;

    private CoordinatorLayout mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is cast to CoordinatorLayout, so desc_page_frag must have one at its
        // top.
        mRootView = (CoordinatorLayout) inflater.inflate(R.layout.desc_page_frag, container, false);

        mRecyclerView = (RecyclerView)mRootView.findViewById(R.id.my_recycler_view);
        // With no arguments t_pos keeps its default 0, so the fragment shows the first type code.
        if (getArguments() != null)
            t_pos = getArguments().getInt("trait_pos");
        trait = getTrait(t_pos);
        size_of_items = 0f;
        tinydb = new TinyDB(getContext());
        // For example newInstance(9) gives t_pos 9, getTrait gives "INFP", and the list reads
        // string/values/INFP/dtrait/parenthood.
        mDatabase = FirebaseDatabase.getInstance().getReference().child("string").child("values").child(trait).child("dtrait").child("parenthood");

        rlayout = (RelativeLayout)mRootView.findViewById(R.id.rlayout);

        // A null premium flag matches neither this check nor the premium check in the click
        // listener, so such a user gets no ad here but is sent to the premium dialog from the
        // download button.
        if ( MainActivity.cUserPremium != null && !MainActivity.cUserPremium ){

            MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000/0000000000");
            mAdView = (AdView) mRootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The banner becomes visible only once an ad has loaded, and the list then gets 90
            // pixels of bottom padding.
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    mAdView.setVisibility(View.VISIBLE);
                    mRecyclerView.setPadding(0,0,0,90);
                }
            });
        }

        auth = FirebaseAuth.getInstance();
        // Signed-out users also get an ad; if both conditions hold, the ad view is looked up again
        // and given a new request and listener.
        if (auth.getCurrentUser()==null){

            MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000/0000000000");
            mAdView = (AdView) mRootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    mAdView.setVisibility(View.VISIBLE);
                    mRecyclerView.setPadding(0,0,0,90);
                }
            });

        }

        firebaseRecyclerAdaptor = new FirebaseRecyclerAdapter<TraitDesc_Info, ParenthoodFragment.TraitDescViewHolder>(
                TraitDesc_Info.class,
                R.layout.trait_desc_item_card,
                ParenthoodFragment.TraitDescViewHolder.class,
                mDatabase
        ) {
            // Called for each visible card, including rebinds after notifyDataSetChanged; every
            // branch sets visibility both ways because holders are reused and would keep the last
            // card's state.
            @Override
            protected void populateViewHolder(ParenthoodFragment.TraitDescViewHolder viewHolder, TraitDesc_Info model, int position) {

                viewHolder.setTitle(model.getTitle());

                // A missing subtitle hides the first subtitle line instead of showing empty text.
                if ( model.getSubtitle() != null) {
                    viewHolder.subtitle1.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitle(model.getSubtitle());
                }
                else
                    viewHolder.subtitle1.setVisibility(View.GONE);

                // Absence is a missing field or the text "null", in any case. It hides the second
                // subtitle and the read-more toggle together.
                if (model.getSubtitlemore() == null || model.getSubtitlemore().equalsIgnoreCase("null")){
                    viewHolder.subtitle2.setVisibility(View.GONE);
                    viewHolder.trait_card_readmore.setVisibility(View.GONE);
                }
                else {
                    // Only the read-more row is made visible here; the second subtitle keeps its
                    // current visibility, which the toggle below then changes.
                    viewHolder.trait_card_readmore.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitlemore(model.getSubtitlemore());
                }

                // Each image field follows the same rule: null or the text "null" in any case
                // hides the view, anything else is shown and loaded as a URL.
                if (model.getBannerimg_url() != null) {
                    if (model.getBannerimg_url().equalsIgnoreCase("null"))
                        viewHolder.img_Rlayout.setVisibility(View.GONE);
                    else {
                        viewHolder.img_Rlayout.setVisibility(View.VISIBLE);
                        viewHolder.setBannerImg(getContext(), model.getBannerimg_url());
                    }
                }

                else
                    viewHolder.img_Rlayout.setVisibility(View.GONE);

                if ( model.getTrait_img1() != null ) {
                    if (model.getTrait_img1().equalsIgnoreCase("null"))
                        viewHolder.Img1.setVisibility(View.GONE);
                    else {
                        viewHolder.Img1.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg1(getContext(), model.getTrait_img1());
                    }
                }
                else
                    viewHolder.Img1.setVisibility(View.GONE);

                if (model.getTrait_img2() != null) {
                    if (model.getTrait_img2().equalsIgnoreCase("null"))
                        viewHolder.Img2.setVisibility(View.GONE);
                    else {
                        viewHolder.Img2.setVisibility(View.VISIBLE);
                        viewHolder.setTraitImg2(getContext(), model.getTrait_img2());
                    }
                }
                else
                    viewHolder.Img2.setVisibility(View.GONE);

                // A new listener replaces any old one on each bind, so a reused holder always
                // toggles its own views.
                viewHolder.trait_card_readmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        TextView t = (TextView)viewHolder.mview.findViewById(R.id.trait_card_subtitle2);
                        LinearLayout l = (LinearLayout) viewHolder.mview.findViewById(R.id.trait_card_readmore);

                        // Collapsing hides the text and sets a down arrow with "Read More";
                        // expanding shows it, fades in both the text and the toggle row over 500
                        // ms, and sets an up arrow with "Read Less".
                        if (t.getVisibility() == View.VISIBLE ){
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
                // Runs on every bind, so a font size change replays the slide-in on all visible
                // cards.
                setAnimation(viewHolder.trait_card_view, position);
                // Applies the current text sizes here so cards bound later, or rebound after a
                // font tap, use the same offset.
                setTextSize(viewHolder.title, viewHolder.subtitle2, viewHolder.subtitle1, position);
            }
        };

        mRecyclerView.setAdapter(firebaseRecyclerAdaptor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Scrolling down hides the menu button and scrolling up shows it again; a zero vertical
        // delta leaves it as it is.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if ( dy > 0){
                    // fab is assigned below in this method, before any scroll event is delivered
                    // to the list.
                    fab.hideMenuButton(true);
                }
                else if ( dy < 0 ){
                    fab.showMenuButton(true);
                }
            }
        });

        fab = (FloatingActionMenu)mRootView.findViewById(R.id.menu_green);
        fab_menu1 = (FloatingActionButton)mRootView.findViewById(R.id.fab1);
        fab_menu2 = (FloatingActionButton)mRootView.findViewById(R.id.fab2);
        fab_menu3 = (FloatingActionButton)mRootView.findViewById(R.id.fab3);
        fab_menu1.setLabelText("Increase Font Size");
        fab_menu2.setLabelText("Decrease Font Size");
        fab_menu3.setLabelText("Download in PDF");

        fab_menu1.setOnClickListener(clickListener);
        fab_menu2.setOnClickListener(clickListener);
        fab_menu3.setOnClickListener(clickListener);

        fab.setClosedOnTouchOutside(true);
        // Sets the starting icon to match whether the menu is open, before the toggle animation
        // takes over swapping it.
        fab.getMenuIconView().setImageResource(fab.isOpened()
                ? R.drawable.ic_close_white_24dp : R.drawable.ic_settings_white_24dp);

        frameLayout = (FrameLayout) mRootView.findViewById(R.id.frame_layout);
        // The dim overlay starts fully transparent, so it is not seen until the menu opens.
        frameLayout.getBackground().setAlpha(0);

        fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {

                if (opened){
                    // While the menu is open the overlay is dimmed to 240 of 255 and eats every
                    // touch, closing the menu instead of letting the touch reach the list below.
                    frameLayout.getBackground().setAlpha(240);
                    frameLayout.setOnTouchListener(
                            new View.OnTouchListener() {
                                public boolean onTouch(View v, MotionEvent event) {

                                    if (fab.isOpened())
                                        fab.close(true);

                                    return true;
                                }
                            }
                    );
                }
                else {
                    frameLayout.getBackground().setAlpha(0);
                    // Removing the listener on close lets touches pass to the views under the
                    // overlay again.
                    frameLayout.setOnTouchListener(null);
                }

            }
        });

        createCustomAnimation();

        return mRootView;
    }
    /**
     * Handles the three menu buttons: two change the shared text offset and one starts the
     * download or premium flow.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fab1:
                    // Example: a base title of 48 px and two taps give an offset of 4, cards are
                    // rebound at 52 px, and 52 is saved as title_size.
                    size_of_items = size_of_items + 2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    // Saves base plus offset, so the next view creation, which starts at offset 0,
                    // reads the enlarged size as its new base.
                    float store_title_size = title_size + size_of_items;
                    float store_subtitle_size = subtitle1_size + size_of_items;
                    tinydb.putFloat("title_size", store_title_size);
                    tinydb.putFloat("subtitle_size", store_subtitle_size);
                    break;
                case R.id.fab2:
                    size_of_items = size_of_items - 2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    // Same as the increase case with a negative step; several taps can drive the
                    // saved sizes below the original bases.
                    float store_title_size1 = title_size + size_of_items;
                    float store_subtitle_size1 = subtitle1_size + size_of_items;
                    // The second subtitle has no key of its own; it is saved and read through
                    // subtitle_size, which is computed from the first subtitle's base.
                    tinydb.putFloat("title_size", store_title_size1);
                    tinydb.putFloat("subtitle_size", store_subtitle_size1);
                    break;
                case R.id.fab3:

                    if(fab.isOpened())
                        fab.close(true);
                    frameLayout.getBackground().setAlpha(240);
                    // Only a premium flag that is set and true leads to the download; false or
                    // null opens the premium dialog instead.
                    if (MainActivity.cUserPremium != null && MainActivity.cUserPremium) {

                        try {
                            // If the storage check returns false nothing is started here;
                            // onRequestPermissionsResult can then start the download.
                            boolean result = Utils.checkReadExternalStoragePermission(getContext());
                            if (result) {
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
                            // Passes the value 2 under "activity" and the position under "trait"
                            // to the dialog activity.
                            i.putExtra("activity", 2);
                            i.putExtra("trait", t_pos);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        catch (ActivityNotFoundException e){
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Unable to open load test", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * With offset 0, takes the stored sizes as the base, falling back to the current sizes, and
     * applies them. Any other offset, positive or negative, applies base plus offset in pixels.
     */
    private void setTextSize(TextView title, TextView subtitle2, TextView subtitle1, int position) {

            // Works in pixels throughout, since getTextSize returns pixels and every setTextSize
            // call uses COMPLEX_UNIT_PX.
            Context context = getContext();

            // At offset 0 the bases are read again on each bind, so a base saved by a font tap is
            // picked up once the offset returns to 0.
            if ( size_of_items == 0f ){
                title_size = tinydb.getFloat("title_size", title.getTextSize());
                subtitle1_size = tinydb.getFloat("subtitle_size", subtitle1.getTextSize());
                // The second subtitle's base comes from subtitle_size, falling back to its own
                // current size only when nothing is saved.
                subtitle2_size = tinydb.getFloat("subtitle_size", subtitle2.getTextSize());

                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("title_size", title_size));
                subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("subtitle_size", subtitle1_size));
                subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, tinydb.getFloat("subtitle_size", subtitle1_size));

            }
            else if ( size_of_items >= 2f ) {

                // Positive offsets reach this branch and negative ones the next; both add the
                // offset to the bases captured at the last zero-offset bind.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size + size_of_items);
                subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle1_size + size_of_items);
                subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle2_size + size_of_items);

            }

            else {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size + size_of_items);
                subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle1_size + size_of_items);
                subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle2_size + size_of_items);

            }
    }

    /**
     * Slides the card in from the left, taking 200 ms more for each position down the list, so
     * position 0 takes 200 ms and position 3 takes 800 ms.
     */
    private void setAnimation(View viewToAnimate, int position) {

        Animation animation = AnimationUtils.loadAnimation(getContext(),android.R.anim.slide_in_left);
        animation.setDuration(200+(position*200));
        viewToAnimate.startAnimation(animation);
    }

    /**
     * Builds the menu icon toggle: the icon shrinks to 20 percent in 50 ms, then grows back to
     * full size in 150 ms, with an overshoot of 2 on both phases.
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

        // The icon image is swapped as the grow phase starts, while the icon is at its smallest.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                fab.getMenuIconView().setImageResource(fab.isOpened()
                        ? R.drawable.ic_settings_white_24dp : R.drawable.ic_close_white_24dp);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) makes both grow animators wait until the shrink ends.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        // The menu plays this set on every open and close in place of its default icon animation.
        fab.setIconToggleAnimatorSet(set);
    }

    /**
     * Only request code 123 is handled; any other code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch(requestCode){

            case 123:
                // An empty result array, as when the request is cancelled, counts as denied and
                // shows the denial toast.
                if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                    try{

                        // Starts the same download screen as the menu button, with the new-task
                        // flag added.
                        Intent i = new Intent(getContext(), DownloadTraits.class);
                        i.putExtra("trait", t_pos);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
                    }

                }
                else
                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Maps positions 0 to 15 to the sixteen type codes in a fixed order; any other value gives an
     * empty string.
     */
    public String getTrait(int i) {

        String trait;

        switch (i){
            case 0: trait = "ENFJ";
                break;
            case 1: trait = "ENFP";
                break;
            case 2: trait = "ENTJ";
                break;
            case 3: trait = "ENTP";
                break;
            case 4: trait = "ESFJ";
                break;
            case 5: trait = "ESFP";
                break;
            case 6: trait = "ESTJ";
                break;
            case 7: trait = "ESTP";
                break;
            case 8: trait = "INFJ";
                break;
            case 9: trait = "INFP";
                break;
            case 10: trait = "INTJ";
                break;
            case 11: trait = "INTP";
                break;
            case 12: trait = "ISFJ";
                break;
            case 13: trait = "ISFP";
                break;
            case 14: trait = "ISTJ";
                break;
            case 15: trait = "ISTP";
                break;
            default: trait = "";
                break;
        }

        return trait;
    }

    /**
     * Stores the position in the new fragment's arguments.
     */
    public static Fragment newInstance(int trait_pos){
        ParenthoodFragment fragment = new ParenthoodFragment();
        Bundle args = new Bundle();
        args.putInt("trait_pos", trait_pos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops the adapter's database listener and destroys the ad along with the view; nulling
     * mAdView stops onDestroy from destroying it twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (firebaseRecyclerAdaptor != null)
            firebaseRecyclerAdaptor.cleanup();

        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }

    //Ads
    @Override
    public void onPause() {

        // The ad is paused before the superclass call, and in onResume it is resumed after it.
        if (mAdView != null){
            mAdView.pause();
        }

        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    public void onDestroy() {

        // By this point onDestroyView has normally already nulled mAdView, so this only acts if an
        // ad view is still held.
        if (mAdView != null)
            mAdView.destroy();


        super.onDestroy();
    }
}
