/*
 * Shows the friendship descriptions for one personality code as a scrolling list of cards, fed
 * live from a Firebase Realtime Database path built from the position passed to newInstance.
 * onCreateView reads that position, builds the database reference, wires the adapter, ads,
 * floating menu and overlay, and only then returns the view. The click listener, setTextSize and
 * the adapter share the font offset and base sizes, and TinyDB persists the resulting sizes across
 * sessions. Banner ads appear for users flagged non-premium or not signed in, and the lifecycle
 * callbacks pause, resume and destroy the ad view and stop the adapter.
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

public class FriendshipFragment extends Fragment {

    /**
     * Points at string/values/<trait>/dtrait/friendship; the adapter binds one card per child
     * under it.
     */
    private DatabaseReference mDatabase;
    private FirebaseAuth auth;
    private RecyclerView mRecyclerView;
    /**
     * Assigned only when an ad is requested, so it stays null for signed-in premium users; every
     * lifecycle method checks for null before using it.
     */
    private AdView mAdView;
    private CoordinatorLayout mRootView;
    /**
     * Trait position of this instance, read from the arguments set in newInstance.
     */
    private int t_pos;
    /**
     * Built anew in each onCreateView and cleaned up in onDestroyView so it stops listening to the
     * database once the view is gone.
     */
    private FirebaseRecyclerAdapter<TraitDesc_Info,TraitDescViewHolder> firebaseRecyclerAdaptor;
    /**
     * Pixel offset added to the base text sizes: each Increase press adds 2 and each Decrease
     * press subtracts 2, with no bound either way. While it is 0, setTextSize reloads the base
     * sizes from TinyDB.
     */
    private float size_of_items=0;
    private FloatingActionMenu  fab;
    private FloatingActionButton fab_menu1;
    private FloatingActionButton fab_menu2;
    private FloatingActionButton fab_menu3;
    private FrameLayout frameLayout;
    /**
     * Personality code returned by getTrait; it becomes one segment of the database path.
     */
    private String trait;
    /**
     * Base sizes in pixels, captured by setTextSize while the offset is 0 and used as the starting
     * point for every offset.
     */
    private float title_size=0;
    private float subtitle1_size=0;
    private float subtitle2_size=0;
    /**
     * Holds the persisted "title_size" and "subtitle_size" values that survive across sessions.
     */
    private TinyDB tinydb;
    private RelativeLayout rlayout;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments go through newInstance instead.
     */
    public FriendshipFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = (CoordinatorLayout) inflater.inflate(R.layout.desc_page_frag,container,false);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.my_recycler_view);
        // Without arguments, such as when the constructor is called directly, t_pos keeps its
        // default of 0 and the first code is used.
        if (getArguments() != null) {
            t_pos = getArguments().getInt("trait_pos", 0);
        }
        trait=getTrait(t_pos);
        // Resets the offset on every view creation so the first binds read the stored sizes rather
        // than adding a stale offset.
        size_of_items = 0;
        tinydb = new TinyDB(getContext());
        mDatabase = FirebaseDatabase.getInstance().getReference().child("string").child("values").child(trait).child("dtrait").child("friendship");

        rlayout = (RelativeLayout) mRootView.findViewById(R.id.rlayout);

        // cUserPremium is a Boolean, so null (status not known yet) loads no ad in this branch;
        // only an explicit false does.
        if(MainActivity.cUserPremium!=null && MainActivity.cUserPremium!=true)
        {
            MobileAds.initialize(getContext(), "YOUR_ADMOB_AD_UNIT_ID");
            mAdView = (AdView) mRootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // The banner stays hidden until an ad actually loads; then the list gets 90 pixels of
            // bottom padding to leave room for it.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    mRecyclerView.setPadding(0, 0, 0, 90);
                }
            });
        }

        auth = FirebaseAuth.getInstance();
        // Signed-out users get an ad whatever the premium flag says.
        if(auth.getCurrentUser()==null){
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

        // Given the model class, the card layout, the holder class and the query, the adapter
        // creates holders itself and calls populateViewHolder for each child.
        firebaseRecyclerAdaptor = new FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder>(
                TraitDesc_Info.class,
                R.layout.trait_desc_item_card,
                TraitDescViewHolder.class,
                mDatabase
        ) {


            // Holders are recycled, so each optional field below sets visibility in both of its
            // branches; otherwise a card would keep the shown or hidden state of the item it last
            // displayed.
            @Override
            protected void populateViewHolder(final TraitDescViewHolder viewHolder, TraitDesc_Info model, int position) {

                viewHolder.setTitle(model.getTitle());
                // A missing subtitle hides the first subtitle view instead of showing empty text.
                if(model.getSubtitle()!=null)
                {
                    viewHolder.subtitle1.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitle(model.getSubtitle());
                }else {
                    viewHolder.subtitle1.setVisibility(View.GONE);
                }
                // The database marks a missing extra subtitle with the text "null" in any case,
                // which hides both the text and its read-more toggle, as a missing field does.
                if(model.getSubtitlemore() == null || model.getSubtitlemore().equalsIgnoreCase("null"))
                {
                    viewHolder.subtitle2.setVisibility(View.GONE);
                    viewHolder.trait_card_readmore.setVisibility(View.GONE);
                }else {
                    viewHolder.trait_card_readmore.setVisibility(View.VISIBLE);
                    viewHolder.setSubtitlemore(model.getSubtitlemore());
                }
                // The banner URL follows the same rule as the extra subtitle: null or the text
                // "null" hides the whole image container. Otherwise the container is shown and
                // Glide loads the image.
                if(model.getBannerimg_url()!=null) {
                    if(model.getBannerimg_url().equalsIgnoreCase("null")){
                        viewHolder.img_Rlayout.setVisibility(View.GONE);
                    }
                    else { viewHolder.img_Rlayout.setVisibility(View.VISIBLE); viewHolder.setBannerImg(getContext(), model.getBannerimg_url()); }
                }
                else viewHolder.img_Rlayout.setVisibility(View.GONE);

                // First trait image: null or "null" hides the view, any other value is loaded by
                // Glide.
                if(model.getTrait_img1()!=null) {
                    if(model.getTrait_img1().equalsIgnoreCase("null")){
                        viewHolder.Img1.setVisibility(View.GONE);
                    }
                    else { viewHolder.Img1.setVisibility(View.VISIBLE); viewHolder.setTraitImg1(getContext(), model.getTrait_img1()); }
                }
                else viewHolder.Img1.setVisibility(View.GONE);

                // Second trait image, handled the same way as the first.
                if(model.getTrait_img2()!=null) {
                    if(model.getTrait_img2().equalsIgnoreCase("null")){
                        viewHolder.Img2.setVisibility(View.GONE);
                    }
                    else { viewHolder.Img2.setVisibility(View.VISIBLE); viewHolder.setTraitImg2(getContext(), model.getTrait_img2()); }
                }
                else viewHolder.Img2.setVisibility(View.GONE);

                // Set again on every bind, replacing the listener from the holder's previous item
                // so the toggle always acts on this holder's views.
                viewHolder.trait_card_readmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView t = (TextView) viewHolder.mview.findViewById(R.id.trait_card_subtitle2);
                        LinearLayout l = (LinearLayout) viewHolder.mview.findViewById(R.id.trait_card_readmore);
                        // Collapsing sets GONE before the fade-out starts. Expanding shows the
                        // text first and also fades in the toggle row. In both cases the arrow
                        // icon and label swap between Read More and Read Less.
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

                // Runs on every bind, including rebinds after a font change. The duration grows
                // with position: position 0 slides in over 200 ms, position 3 over 800 ms.
                setAnimation(viewHolder.trait_card_view,position);
                // Reapplies the current offset; the font buttons call notifyDataSetChanged so
                // every visible card comes back through here.
                setTextSize(viewHolder.title,viewHolder.subtitle2,viewHolder.subtitle1,position);

            }
        };

        mRecyclerView.setAdapter(firebaseRecyclerAdaptor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Hides the menu button while the list scrolls down and shows it again on scroll up; dy of
        // 0 leaves it unchanged.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) // When scroll down
                    fab.hideMenuButton(true);
                else if (dy < 0) // When Scroll Up
                    fab.showMenuButton(true);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The menu and its three buttons share clickListener, which tells them apart by view id.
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

        // Picks the starting icon from the menu's state: close when open, settings when closed.
        fab.getMenuIconView().setImageResource(fab.isOpened() ? R.drawable.ic_close_white_24dp : R.drawable.ic_settings_white_24dp);

        frameLayout = (FrameLayout) mRootView.findViewById(R.id.frame_layout);
        // The overlay starts fully transparent (alpha 0 of 255).
        frameLayout.getBackground().setAlpha(0);
        // When open, the overlay is dimmed to alpha 240 and its touch listener returns true, so it
        // consumes every touch and closes the menu. When closed, alpha goes back to 0 and the
        // listener is removed so touches reach the list again.
        fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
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
                    frameLayout.getBackground().setAlpha(0);
                    frameLayout.setOnTouchListener(null);
                }
            }
        });

        // Must run after fab is assigned above, since it builds animators on the menu's icon view.
        createCustomAnimation();
        return mRootView;
    }

    /**
     * Created as a field initializer, so it already exists when onCreateView attaches it to the
     * buttons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fab1:
                    // Stores base plus offset, which the next view creation reads back as the
                    // base. Example: with title_size 48 px, two presses give offset 4 and store
                    // 52. notifyDataSetChanged only schedules the rebind, which happens after
                    // these lines.
                    size_of_items+=2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_title_size=title_size+size_of_items;
                    float store_subtitle_size=subtitle1_size+size_of_items;
                    tinydb.putFloat("title_size",store_title_size);
                    tinydb.putFloat("subtitle_size",store_subtitle_size);
                    break;
                case R.id.fab2:
                    // The offset can go below zero; at -2 every text is drawn 2 px smaller than
                    // its base, and that smaller size is stored.
                    size_of_items-=2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    store_title_size=title_size+size_of_items;
                    store_subtitle_size=subtitle1_size+size_of_items;
                    tinydb.putFloat("title_size",store_title_size);
                    tinydb.putFloat("subtitle_size",store_subtitle_size);
                    break;
                // Closes the menu first, then sets the overlay alpha to 240.
                case R.id.fab3:
                    if(fab.isOpened())
                    {
                        fab.close(true);
                    }
                    frameLayout.getBackground().setAlpha(240);

                    // The null check has to come first, because comparing the Boolean to true
                    // unboxes it.
                    if (MainActivity.cUserPremium != null && MainActivity.cUserPremium == true) {
                        try {
                            // If the permission check returns false, nothing is launched from
                            // here; a later grant under request code 123 is handled in
                            // onRequestPermissionsResult.
                            boolean result = Utils.checkReadExternalStoragePermission(getContext());
                            if(result) {
                                Intent i = new Intent(getContext(), DownloadTraits.class);
                                i.putExtra("trait", t_pos);
                                startActivity(i);
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        // Non-premium users, and users whose status is still null, get the premium
                        // dialog with "activity" set to 2 and the trait position.
                        try {
                            Intent i = new Intent(getContext(), PremiumDialogActivity.class);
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
            }
        }
    };


    //setting textsize
    private void setTextSize(TextView title, TextView subtitle2, TextView subtitle1, int position) {
        // getTextSize returns pixels, so sizes are set with COMPLEX_UNIT_PX and round-trip through
        // storage unscaled. Example: nothing stored and a 42 px title make title_size 42; one
        // Increase press then draws it at 44 px. Both subtitles read the same "subtitle_size" key.
        Context context=getContext();
        if(size_of_items==0)
        {
            title_size=tinydb.getFloat("title_size",title.getTextSize());
            subtitle1_size=tinydb.getFloat("subtitle_size",subtitle1.getTextSize());
            subtitle2_size=tinydb.getFloat("subtitle_size",subtitle2.getTextSize());

            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,tinydb.getFloat("title_size",title_size));
            subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,tinydb.getFloat("subtitle_size",subtitle1_size));
            subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,tinydb.getFloat("subtitle_size",subtitle1_size));

        }
        else
        {
            if(size_of_items>=2)
            {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX,title_size+size_of_items);
                subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle1_size+size_of_items);
                subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle2_size+size_of_items);
            }
            else
            {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX,title_size+size_of_items);
                subtitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle1_size+size_of_items);
                subtitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX,subtitle2_size+size_of_items);
            }
        }
    }

    //To enable animation
    private void setAnimation(View viewToAnimate, int position) {
        // Uses the platform slide_in_left animation, restarted on each bind with a duration that
        // grows by 200 ms per position.
        Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        animation.setDuration(200+(position * 200));
        viewToAnimate.startAnimation(animation);
    }

    /**
     * The menu icon shrinks from 1.0 to 0.2 scale in 50 ms, then grows back to 1.0 in 150 ms. The
     * image is swapped at the start of the growth, so the change happens while the icon is small.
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
                // Shows the settings icon if the menu reports itself open at that moment,
                // otherwise the close icon.
                fab.getMenuIconView().setImageResource(fab.isOpened()
                        ? R.drawable.ic_settings_white_24dp : R.drawable.ic_close_white_24dp);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // The growth waits for scaleOutX; the X and Y animators in each pair run together.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // An overshoot tension of 2 makes the icon grow past full size briefly before settling; it
        // applies to all four animators in the set.
        set.setInterpolator(new OvershootInterpolator(2));

        // The menu plays this set whenever it toggles.
        fab.setIconToggleAnimatorSet(set);
    }



    /**
     * Only request code 123 is handled. An empty grantResults, which a cancelled request produces,
     * counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent i = new Intent(getContext(), DownloadTraits.class);
                        i.putExtra("trait", t_pos);
                        // Adds FLAG_ACTIVITY_NEW_TASK, which the direct launch in clickListener
                        // does not.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(),"Permission Denied",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Maps positions 0 to 15 to the sixteen four-letter codes in a fixed order; any other position
     * leaves trait at its initial value.
     */
    public String getTrait(int trait_pos)
    {
        String trait="";
        switch (trait_pos) {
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
        }
        return trait;
    }

    /**
     * Stores the position in the fragment's arguments; onCreateView reads it later to build the
     * database path.
     */
    public static Fragment newInstance(int trait_pos) {
        FriendshipFragment fragment = new FriendshipFragment();
        Bundle args = new Bundle();
        args.putInt("trait_pos", trait_pos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stopping the adapter keeps database updates from reaching a destroyed view. Nulling mAdView
     * makes the later onPause, onResume and onDestroy calls skip it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(firebaseRecyclerAdaptor!=null) {
            firebaseRecyclerAdaptor.cleanup();
        }
        if(mAdView!=null) {
            mAdView.destroy();
            mAdView = null;
        }
    }

    /**
     * Pauses the ad before calling super, the mirror image of onResume.
     */
    @Override
    public void onPause()
    {
        if(mAdView!=null) {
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

    /**
     * After onDestroyView has run, mAdView is already null and this check skips it.
     */
    @Override
    public void onDestroy() {
        if(mAdView!=null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Must stay public static with a single View constructor, because the adapter receives only
     * the class object and builds holders from it.
     */
    public static class TraitDescViewHolder extends RecyclerView.ViewHolder{

        /**
         * Root of the card; the setters and the read-more listener look views up again by id under
         * it.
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
         * Caches the card's views once per holder so populateViewHolder can switch their
         * visibility without new lookups.
         */
        public TraitDescViewHolder(View itemView) {
            super(itemView);

            mview=itemView;

            trait_card_view= (CardView) mview.findViewById(R.id.trait_card_view);
            trait_card_readmore= (LinearLayout) mview.findViewById(R.id.trait_card_readmore);
            title=(TextView)mview.findViewById(R.id.trait_card_title);
            subtitle1=(TextView)mview.findViewById(R.id.trait_card_subtitle1);
            subtitle2=(TextView)mview.findViewById(R.id.trait_card_subtitle2);
            readmore_img=(CircleImageView)mview.findViewById(R.id.readmore_img);
            readmore_text=(TextView)mview.findViewById(R.id.trait_card_readmore_text);

            img_Rlayout = (RelativeLayout)mview.findViewById(R.id.img_Rlayout);
            img_Rlayout2 = (LinearLayout)mview.findViewById(R.id.img_Rlayout2);
            Img1 = (ImageView)mview.findViewById(R.id.Img1);
            Img2 = (ImageView)mview.findViewById(R.id.Img2);

        }

        /**
         * Sets the title text; font size is handled separately by setTextSize.
         */
        public void setTitle(String title)
        {
            TextView atitle=(TextView)mview.findViewById(R.id.trait_card_title);
            atitle.setText(title);
        }

        public void setSubtitle(String title)
        {
            TextView stitle=(TextView)mview.findViewById(R.id.trait_card_subtitle1);
            stitle.setText(title);
        }

        public void setSubtitlemore(String title)
        {
            TextView stitlem=(TextView)mview.findViewById(R.id.trait_card_subtitle2);
            stitlem.setText(title);

        }

        /**
         * Loads into banner_Img with the caller's context. Glide loads asynchronously, and a new
         * load into the same view replaces any earlier request when the holder is recycled.
         */
        public void setBannerImg(final Context context, final String img_url) {


            ImageView bimg= (ImageView)mview.findViewById(R.id.banner_Img);
            Glide.with(context).load(img_url).into(bimg);

        }

        /**
         * Loads into Img1, the same view that populateViewHolder shows or hides.
         */
        public void setTraitImg1(final Context context,final String img_url1) {


            ImageView i1= (ImageView)mview.findViewById(R.id.Img1);
            Glide.with(context).load(img_url1).into(i1);

        }

        /**
         * Loads into Img2, the same view that populateViewHolder shows or hides.
         */
        public void setTraitImg2(final Context context,final String img_url2) {


            ImageView i2= (ImageView)mview.findViewById(R.id.Img2);
            Glide.with(context).load(img_url2).into(i2);

        }
    }

}
