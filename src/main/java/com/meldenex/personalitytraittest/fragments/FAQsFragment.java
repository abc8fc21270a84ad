/*
 * Shows a list of FAQ entries read from the Firebase Realtime Database node string/values/faqs,
 * one card per child, where tapping a card shows or hides its answer text. onCreateView wires
 * everything. It builds a FirebaseRecyclerAdapter whose populateViewHolder fills each card,
 * attaches the tap toggles, plays a slide-in animation and applies the current text size. A
 * floating action menu changes a shared pixel offset (size_of_items) that is added to base sizes
 * (title_size, subtitle1_size). Each press rebinds the rows through notifyDataSetChanged, and
 * setTextSize saves base plus offset to TinyDB. Banner ads are loaded for non-premium or
 * signed-out users, and the lifecycle overrides pause, resume and destroy the ad view and release
 * the adapter.
 */
package com.meldenex.personalitytraittest.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

public class FAQsFragment extends Fragment {

    private CoordinatorLayout mRootView;
    private DatabaseReference mDatabase;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlayout;

    private String trait;
    private static int t_pos;


    private FloatingActionMenu fab;
    private FloatingActionButton fab_menu1, fab_menu2;
    /**
     * Pixel offset added to both base sizes, changed in steps of 2 by the menu buttons; 0 means no
     * change since the view was created.
     */
    private float size_of_items = 0;
    /**
     * Base sizes in pixels; 0 means not read yet, and setTextSize then loads them from TinyDB or
     * from the views' current sizes.
     */
    private float title_size = 0, subtitle1_size = 0;
    private TinyDB tinydb;
    /**
     * Kept as a field so the menu click listener can rebind rows and onDestroyView can release the
     * adapter.
     */
    private  FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder> firebaseRecyclerAdaptor;


    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public FAQsFragment(){}

    /**
     * Assigned only when an ad is requested; otherwise null, which each lifecycle override checks
     * before use.
     */
    private AdView mAdView;

    private FirebaseAuth auth;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = (CoordinatorLayout) inflater.inflate(R.layout.help_faqs_page, container, false);

        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.my_recycler_view);


        // The fragment object can outlive its view, so offsets and bases are cleared here; this
        // forces the next bind to re-read the saved sizes.
        size_of_items = 0;
        title_size = 0;
        subtitle1_size = 0;
        tinydb = new TinyDB(getContext());

        mDatabase = FirebaseDatabase.getInstance().getReference().child("string").child("values").child("faqs");

        rlayout = (RelativeLayout) mRootView.findViewById(R.id.rlayout);

        // cUserPremium is a Boolean; the null check comes first because comparing a null Boolean
        // to false would unbox it and throw.
        if(MainActivity.cUserPremium != null) {
            if (MainActivity.cUserPremium == false) {

                MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000/0000000000");
                mAdView = (AdView) mRootView.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                // The banner becomes visible only once an ad has loaded, and the list then gets 90
                // px of bottom padding so its last card is not covered.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView.setVisibility(View.VISIBLE);
                        mRecyclerView.setPadding(0,0,0,90);
                    }
                });

            }
        }

        auth = FirebaseAuth.getInstance();
        // Signed-out users get an ad request whatever the premium flag says.
        if (auth.getCurrentUser() == null) {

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

        // The adapter watches mDatabase, turns each child into a TraitDesc_Info, and builds
        // TraitDescViewHolder instances for inflated faq_item_card layouts.
        firebaseRecyclerAdaptor = new FirebaseRecyclerAdapter<TraitDesc_Info, TraitDescViewHolder>(TraitDesc_Info.class,
                R.layout.faq_item_card, TraitDescViewHolder.class, mDatabase) {

            @Override
            protected void populateViewHolder(final TraitDescViewHolder viewHolder, TraitDesc_Info model, final int position) {
                viewHolder.setTitle(model.getTitle());

                // An entry with no subtitle has its answer view hidden rather than shown empty.
                if (model.getSubtitle() != null)
                    viewHolder.setSubtitle(model.getSubtitle());
                else viewHolder.subtitle.setVisibility(View.GONE);

                // Tapping the card toggles the answer. A visible answer is removed from layout at
                // once, with the arrow pointing right. A hidden one is shown with a fade-in of the
                // answer and its read-more row, with the arrow pointing down.
                viewHolder.faq_card_rlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView t = (TextView) viewHolder.mview.findViewById(R.id.trait_card_subtitle1);
                        LinearLayout l = (LinearLayout) viewHolder.mview.findViewById(R.id.trait_card_readmore);
                        if (t.getVisibility() == View.VISIBLE) {
                            t.setVisibility(View.GONE);
                            YoYo.with(Techniques.FadeOutUp).duration(500).playOn(t);
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                        } else {
                            t.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.FadeInDown).duration(500).playOn(t);
                            YoYo.with(Techniques.FadeInDown).duration(500).playOn(l);
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                        }
                    }
                });

                // The same toggle is bound to the item's root view, so taps on it outside the card
                // also expand or collapse the answer.
                viewHolder.mview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView t = (TextView) viewHolder.mview.findViewById(R.id.trait_card_subtitle1);
                        LinearLayout l = (LinearLayout) viewHolder.mview.findViewById(R.id.trait_card_readmore);
                        if (t.getVisibility() == View.VISIBLE) {
                            t.setVisibility(View.GONE);
                            YoYo.with(Techniques.FadeOutUp).duration(500).playOn(t);
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                        } else {
                            t.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.FadeInDown).duration(500).playOn(t);
                            YoYo.with(Techniques.FadeInDown).duration(500).playOn(l);
                            viewHolder.readmore_img.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                        }
                    }
                });

                // Runs on every bind, so rows slide in again after each font-size change as well
                // as when first shown.
                setAnimation(viewHolder.faq_card_rlayout, position);
                setTextSize(viewHolder.title, viewHolder.subtitle, position);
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
                // Positive dy means the content moved up under the finger, so the menu button
                // hides; negative dy brings it back, and dy of 0 does nothing. fab is looked up
                // further down in this method, before any scroll can reach this listener.
                if (dy > 0) {
                    // Scroll Down
                    fab.hideMenuButton(true);
                } else if (dy < 0) {
                    // Scroll Up
                    fab.showMenuButton(true);
                }
            }
        });

        fab = (FloatingActionMenu) mRootView.findViewById(R.id.menu_green);
        fab_menu1 = (com.github.clans.fab.FloatingActionButton) mRootView.findViewById(R.id.fab1);
        fab_menu2 = (com.github.clans.fab.FloatingActionButton) mRootView.findViewById(R.id.fab2);

        fab_menu1.setLabelText("Increase Font Size");
        fab_menu2.setLabelText("Decrease Font Size");

        fab_menu1.setOnClickListener(clickListener);
        fab_menu2.setOnClickListener(clickListener);

        // Touching outside the open menu closes it.
        fab.setClosedOnTouchOutside(true);

        // The menu starts closed, so the settings icon is chosen here; the close icon is swapped
        // in by the animator built in createCustomAnimation.
        fab.getMenuIconView().setImageResource(fab.isOpened() ? R.drawable.ic_close_white_24dp : R.drawable.ic_settings_white_24dp);

        final FrameLayout frameLayout = (FrameLayout) mRootView.findViewById(R.id.frame_layout);
        // Alpha runs from 0 to 255, so the frame is a transparent overlay until the menu opens,
        // then becomes 240, which is nearly opaque.
        frameLayout.getBackground().setAlpha(0);
        fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    frameLayout.getBackground().setAlpha(240);
                    // Returning true consumes every touch on the overlay, so the list underneath
                    // does not react while the menu is open; any touch closes the menu.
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
                    // Removing the listener lets touches reach the list again once the menu is
                    // closed.
                    frameLayout.setOnTouchListener(null);
                }

            }
        });


        // Needs fab, so it must run after the menu has been found above.
        createCustomAnimation();

        return mRootView;
    }

    /**
     * Built when the fragment is constructed but only reads firebaseRecyclerAdaptor when clicked,
     * by which time onCreateView has set it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fab1:
                    // Example: with a 48 px base title and offset 0, one press makes the offset 2.
                    // Visible rows are then rebound at 50 px, and 50 is saved as title_size.
                    size_of_items = size_of_items + 2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    float store_title_size = title_size + size_of_items;
                    float store_subtitle_size = subtitle1_size + size_of_items;
                    tinydb.putFloat("title_size", store_title_size);
                    tinydb.putFloat("subtitle_size", store_subtitle_size);
                    break;
                case R.id.fab2:
                    // The offset is not bounded below: after three decreases from 0 it is -6, and
                    // a 48 px base title is drawn and saved at 42 px.
                    size_of_items = size_of_items - 2;
                    firebaseRecyclerAdaptor.notifyDataSetChanged();
                    store_title_size = title_size + size_of_items;
                    store_subtitle_size = subtitle1_size + size_of_items;
                    tinydb.putFloat("title_size", store_title_size);
                    tinydb.putFloat("subtitle_size", store_subtitle_size);
                    break;
            }
        }
    };

    /**
     * Sizes are in pixels, and the persisted value is the base size plus the offset, not the
     * offset alone. Example: a title laid out at 48 px, after two increases (offset 4), is stored
     * and shown at 52 px.
     */
    private void setTextSize(TextView title, TextView subtitle, final int position) {
        getContext();

        // An offset of zero means the sizes equal the base. The base is taken once per view
        // creation from the last persisted sizes, falling back to the current sizes.
        if (size_of_items == 0) {
            if (title_size == 0) {
                title_size = tinydb.getFloat("title_size", title.getTextSize());
                subtitle1_size = tinydb.getFloat("subtitle_size", subtitle.getTextSize());
            }

            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size);
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle1_size);

        } else {
            // Any nonzero offset, positive or negative, is added to the bases read earlier; the
            // bases are not re-read while the offset is nonzero.
            if (size_of_items >= 2) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size + size_of_items);
                subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle1_size + size_of_items);
            } else {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size + size_of_items);
                subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitle1_size + size_of_items);
            }

        }

    }

    /**
     * Slides each card in from the left, taking longer the further down it is: position 0 takes
     * 1000 ms and position 10 takes 1500 ms.
     */
    private void setAnimation(View viewToAnimate, int position) {

        Animation animation;

        animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);

        animation.setDuration((position) * 50 + 1000);
        viewToAnimate.startAnimation(animation);

    }

    /**
     * Builds the icon animation for menu toggling: the icon shrinks to 20% in 50 ms, then grows
     * back to full size in 150 ms.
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

        // The icon image is swapped at the start of the grow phase, while the icon is at its
        // smallest, using the menu's open state at that moment.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                fab.getMenuIconView().setImageResource(fab.isOpened()
                        ? R.drawable.ic_settings_white_24dp : R.drawable.ic_close_white_24dp);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) makes the grow pair start only once the shrink pair has ended.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // The interpolator is set on the whole set, so both phases overshoot their end scale
        // briefly with tension 2 before settling.
        set.setInterpolator(new OvershootInterpolator(2));

        fab.setIconToggleAnimatorSet(set);
    }

    /**
     * Takes no arguments; all state is built in onCreateView.
     */
    public static Fragment newInstance() {

        FAQsFragment fragment = new FAQsFragment();

        return fragment;
    }

    /**
     * FirebaseRecyclerAdapter builds holders by reflection from the class it is given, using a
     * constructor that takes a View, so the class stays public and static.
     */
    public static class TraitDescViewHolder extends RecyclerView.ViewHolder {

        View mview;
        private CardView faq_card_rlayout;
        private TextView title;
        private TextView subtitle;
        private ImageView readmore_img;

        public TraitDescViewHolder(View itemView) {
            super(itemView);
            mview = itemView;
            faq_card_rlayout = (CardView) mview.findViewById(R.id.faq_card_rlayout);
            title = (TextView) mview.findViewById(R.id.trait_card_title);
            subtitle = (TextView) mview.findViewById(R.id.trait_card_subtitle1);
            readmore_img = (ImageView) mview.findViewById(R.id.readmore_img);
        }

        /**
         * Looks the title view up again instead of using the cached field; both refer to the same
         * view inside this item.
         */
        public void setTitle(String title) {
            TextView atitle = (TextView) mview.findViewById(R.id.trait_card_title);
            atitle.setText(title);
        }

        public void setSubtitle(String title) {
            TextView stitle = (TextView) mview.findViewById(R.id.trait_card_subtitle1);
            stitle.setText(title);
        }



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // cleanup detaches the adapter's database listener, so no updates arrive for a view that
        // no longer exists.
        if (firebaseRecyclerAdaptor != null) {
            firebaseRecyclerAdaptor.cleanup();
        }
        // Nulling the field stops onDestroy from destroying the ad view a second time, and stops
        // onPause and onResume from touching it.
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }

    @Override
    public void onPause() {
        // Pauses the ad before the fragment itself pauses.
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
        // Catches an ad view still held at this point; after onDestroyView has run, the field is
        // already null.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
