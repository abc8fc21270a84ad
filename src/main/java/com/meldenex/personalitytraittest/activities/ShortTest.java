/*
 * Runs a 21-question personality quiz. Each question has two statement cards, and a tap on either
 * one moves one of four scores (extrovert, sensing, thinking, judging) up or down by 5 from a
 * start of 50. A third "between" card only moves to the next question. After each answer, count is
 * incremented and a two-step animation plays: a copy layout under the main card is filled with the
 * next question while the main card rotates away, then the main card is refilled and faded back
 * in, until count passes 21 and both show the completion view. The result button turns the scores
 * into a four-letter code and percentages and passes them to TraitResultActivity through static
 * fields and intent extras. For a signed-in user it also writes the result to Firebase Realtime
 * Database, first uploading a scaled profile image to Firebase Storage when user_id is "0".
 */
package com.meldenex.personalitytraittest.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.meldenex.personalitytraittest.MainActivity;
import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.pojo.User;
import com.meldenex.personalitytraittest.pojo.UserTest;
import com.meldenex.personalitytraittest.utils.TinyDB;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * Acts as the click listener for the answer cards, so onClick below handles taps on test_opt1_card
 * and test_opt2_card and advances the quiz for any registered view, including test_opt3_card.
 */
public class ShortTest extends AppCompatActivity implements View.OnClickListener {

    private CardView test_main_card_view, stack_cardview, stack_cardview1, stack_cardview2, stack_cardview3, result_btn;
    private ImageView test_opt1_img, test_opt2_img, test_opt3_img, testcompleted_img;
    /**
     * Each _copy view mirrors its plain counterpart inside the layout under the main card, which
     * is shown while the main card animates away.
     */
    private RelativeLayout test_mRlayout, test_completed_Rlayout, test_opt1_card, test_opt2_card, test_opt3_card, test_mRlayout_copy, test_completed_Rlayout_copy, rlayout;
    private TextView test_opt1_title, test_opt2_title, test_opt3_title, mPosView_copy, mPosView, mPosViewCaption, mPosViewCaptionCopy, test_opt1_title_copy, test_opt2_title_copy, test_opt3_title_copy, ques_block_title, ques_block_title_copy, text1, text1_copy, text2, text2_copy;
    /**
     * count is the 1-based number of the question on screen: 1 at start, up to 21 for the last
     * question, and 22 once the completion view is shown.
     */
    private int count = 0, tc;
    /**
     * Both arrays are indexed with count - 1; part1 supplies the first option's statement and
     * part2 the second's for the same question.
     */
    private String[] short_test_ques_part1, short_test_ques_part2;
    private DatabaseReference mDatabase, mDatabaseUser;
    private StorageReference mStorage;
    private FirebaseAuth auth;
    private FloatingActionMenu fab;
    private FloatingActionButton fab_menu1, fab_menu2, fab_menu3;
    /**
     * Exclusive upper bound for the length that random() draws, so its strings are 0 to 14
     * characters long.
     */
    private static final int MAX_LENGTH = 15;
    /**
     * byteArray keeps the image bytes exactly as received in the intent, while newbyteArray holds
     * the 120x120 PNG re-encoding that is uploaded to Storage.
     */
    private byte[] byteArray, newbyteArray;
    private Bitmap bmp;
    private String name, user_id, image, test_count;
    /**
     * Two-digit labels for the question counter, read with counter[count - 1], so index 0 shows
     * "01" for question 1.
     */
    String[] counter = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21"};
    /**
     * Raw axis scores that start at 50; answers change them only in steps of 5.
     */
    public int ST_extrovert = 50, ST_sensing = 50, ST_thinking = 50, ST_judging = 50;
    public String ST_settrait;
    /**
     * Percentages for the letter chosen on each axis, filled in by calculatePersonalityTrait: the
     * score itself when it is 50 or more, otherwise 100 minus the score.
     */
    public int pST_extrovert, pST_sensing, pST_thinking, pST_judging;
    private String stringValueOfTrait_pos;
    /**
     * Index of the four-letter code in the arrTrait resource array; it stays at its previous value
     * (0 initially) when no entry matches.
     */
    private int trait_pos;
    /**
     * True only when the profile image arrived as a byte array (user_id "0"); it chooses between
     * sending bytes or the image string to the result screen.
     */
    private boolean isProfilepic = false;
    private Uri downloadurl = null;
    /**
     * Stays null when neither ad condition in onCreate holds; the lifecycle methods check for null
     * before touching it.
     */
    private AdView mAdView;

    static {
        // Lets AppCompat inflate vector drawables from resources on older platform versions; it
        // must run before any such drawable is loaded, hence the static initializer.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.short_test_layout);

        // Test results are written under "tests", profile records under "users", and uploaded
        // images at the Storage root.
        mDatabase = FirebaseDatabase.getInstance().getReference().child("tests");
        mDatabaseUser = FirebaseDatabase.getInstance().getReference().child("users");
        mStorage = FirebaseStorage.getInstance().getReference();

        // Default picture, used for the restart intent when no image bytes were passed in.
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.personicon);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        user_id = intent.getStringExtra("user_id");
        image = intent.getStringExtra("profile_pic");

        // The user_id value "0" marks a profile whose picture arrives as raw bytes under
        // "profile_pic_byte_array" instead of as a string in "profile_pic".
        if(user_id.equalsIgnoreCase("0")) {
            byteArray = getIntent().getExtras().getByteArray("profile_pic_byte_array");
            bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

            // Shrinks the picture to 120x120 with filtering so the uploaded copy stays small; the
            // unscaled bytes remain in byteArray.
            Bitmap newbmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            newbmp.compress(Bitmap.CompressFormat.PNG, 70, stream);
            newbyteArray = stream.toByteArray();
            isProfilepic = true;
        } else {
            isProfilepic = false;
        }

        rlayout = (RelativeLayout) findViewById(R.id.rlayout);
        // The premium flag is a nullable Boolean, so ads load only when it is known and false; a
        // null flag skips this block.
        if (MainActivity.cUserPremium != null && !MainActivity.cUserPremium) {
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner is made visible only after an ad has actually loaded, so an empty
                    // ad slot never shows.
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        auth = FirebaseAuth.getInstance();
        // Signed-out users also get ads; when both conditions hold, the banner is initialized and
        // requested a second time.
        if (auth.getCurrentUser() == null) {
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        // The two arrays must each have at least 21 entries, because questions are read up to
        // index 20.
        short_test_ques_part1 = getResources().getStringArray(R.array.Short_Test_Ques_Part1);
        short_test_ques_part2 = getResources().getStringArray(R.array.Short_Test_Ques_Part2);

        test_main_card_view = (CardView) findViewById(R.id.test_main_card_view);
        stack_cardview = (CardView) findViewById(R.id.stack_cardview);
        test_mRlayout = (RelativeLayout) findViewById(R.id.test_mRlayout);
        test_mRlayout_copy = (RelativeLayout) findViewById(R.id.test_mRlayout_copy);
        mPosView = (TextView) findViewById(R.id.profile_card_title);
        mPosViewCaption = (TextView) findViewById(R.id.profile_card_title_caption);
        mPosViewCaptionCopy = (TextView) findViewById(R.id.profile_card_title_caption_copy);
        // The caption is set on both the main card and its copy so the two look the same during
        // the swap animation.
        mPosViewCaption.setText(getString(R.string.short_test_count));
        mPosViewCaptionCopy.setText(getString(R.string.short_test_count));

        test_opt1_img = (ImageView) findViewById(R.id.test_opt1_img);
        test_opt1_title = (TextView) findViewById(R.id.test_opt1_title);
        test_opt1_card = (RelativeLayout) findViewById(R.id.test_opt1_card);

        test_opt2_img = (ImageView) findViewById(R.id.test_opt2_img);
        test_opt2_title = (TextView) findViewById(R.id.test_opt2_title);
        test_opt2_card = (RelativeLayout) findViewById(R.id.test_opt2_card);

        test_opt3_img = (ImageView) findViewById(R.id.test_opt3_img);
        test_opt3_title = (TextView) findViewById(R.id.test_opt3_title);
        test_opt3_card = (RelativeLayout) findViewById(R.id.test_opt3_card);

        stack_cardview1 = (CardView) findViewById(R.id.stack_cardview1);
        stack_cardview2 = (CardView) findViewById(R.id.stack_cardview2);
        stack_cardview3 = (CardView) findViewById(R.id.stack_cardview3);

        test_completed_Rlayout = (RelativeLayout) findViewById(R.id.test_completed_Rlayout);
        test_completed_Rlayout_copy = (RelativeLayout) findViewById(R.id.test_completed_Rlayout_copy);
        result_btn = (CardView) findViewById(R.id.result_btn);
        result_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scores are turned into the trait code and pushed to TraitResultActivity statics
                // before the intent is built, so the extras below carry the freshly computed
                // ST_settrait and trait_pos.
                calculatePersonalityTrait();
                // Picks the image extra: raw bytes under "profile_pic_byteArray" when the picture
                // came as bytes, otherwise the image string under "profile_pic".
                if(isProfilepic) {
                    Intent intent = new Intent(ShortTest.this, TraitResultActivity.class);
                    intent.putExtra("pt", ST_settrait);
                    intent.putExtra("profile_pic_byteArray", byteArray);
                    intent.putExtra("username", name);
                    intent.putExtra("result", "your message");
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("test_type", "1");
                    intent.putExtra("trait_pos", trait_pos);
                    // The intent is set as the result for any caller and also started directly;
                    // finish() only schedules closing, so the following startActivity still runs
                    // from this instance.
                    ShortTest.this.setResult(Activity.RESULT_OK, intent);
                    ShortTest.this.finish();
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ShortTest.this, TraitResultActivity.class);
                    intent.putExtra("pt", ST_settrait);
                    intent.putExtra("profile_pic", image);
                    intent.putExtra("username", name);
                    intent.putExtra("result", "your message");
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("test_type", "1");
                    intent.putExtra("trait_pos", trait_pos);
                    ShortTest.this.setResult(Activity.RESULT_OK, intent);
                    ShortTest.this.finish();
                    startActivity(intent);
                }
            }
        });

        testcompleted_img = (ImageView) findViewById(R.id.testcompleted_img);
        // Glide loads the completion drawable by its resource id into the image on the completed
        // layout.
        Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.tc)).into(testcompleted_img);

        // The third card has no case in onClick, so tapping it changes no score but still moves to
        // the next question.
        test_opt1_card.setOnClickListener(this);
        test_opt2_card.setOnClickListener(this);
        test_opt3_card.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.materialup_toolbar);
        // The toolbar's back arrow goes through the same confirmation dialog as the system back
        // button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        test_opt1_title_copy = (TextView) findViewById(R.id.test_opt1_title_copy);
        test_opt2_title_copy = (TextView) findViewById(R.id.test_opt2_title_copy);
        test_opt3_title_copy = (TextView) findViewById(R.id.test_opt3_title_copy);
        mPosView_copy = (TextView) findViewById(R.id.profile_card_title_copy);

        // Resets the quiz state: question 1, all scores at 50. Only the main card's statements are
        // set here; the copy's statements are filled in by firstAnimation.
        count = 1;
        ST_extrovert = 50;
        ST_sensing = 50;
        ST_thinking = 50;
        ST_judging = 50;
        mPosView.setText(counter[count - 1]);
        mPosView_copy.setText(counter[count - 1]);
        test_opt1_title.setText(short_test_ques_part1[count - 1]);
        test_opt2_title.setText(short_test_ques_part2[count - 1]);
        // The third option always shows the same "between" text, so it is set once on both cards
        // and never changed per question.
        test_opt3_title.setText(getString(R.string.between));
        test_opt3_title_copy.setText(getString(R.string.between));

        text1_copy = (TextView) findViewById(R.id.text1_copy);
        text2_copy = (TextView) findViewById(R.id.text2_copy);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        ques_block_title_copy = (TextView) findViewById(R.id.ques_block_title_copy);
        ques_block_title = (TextView) findViewById(R.id.ques_block_title);

        // One typeface is loaded from the assets and applied to every question-related text on
        // both the main card and its copy.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Rosemary.ttf");
        test_opt1_title.setTypeface(tf);
        test_opt2_title.setTypeface(tf);
        test_opt3_title.setTypeface(tf);
        test_opt1_title_copy.setTypeface(tf);
        test_opt2_title_copy.setTypeface(tf);
        test_opt3_title_copy.setTypeface(tf);
        mPosViewCaptionCopy.setTypeface(tf);
        mPosViewCaption.setTypeface(tf);
        mPosView.setTypeface(tf);
        mPosView_copy.setTypeface(tf);
        ques_block_title.setTypeface(tf);
        ques_block_title_copy.setTypeface(tf);
        text1.setTypeface(tf);
        text2.setTypeface(tf);
        text1_copy.setTypeface(tf);
        text2_copy.setTypeface(tf);

        fab = (FloatingActionMenu) findViewById(R.id.menu_green);
        fab_menu1 = (FloatingActionButton) findViewById(R.id.fab1);
        fab_menu2 = (FloatingActionButton) findViewById(R.id.fab2);
        fab_menu3 = (FloatingActionButton) findViewById(R.id.fab3);

        // fab1 and fab2 change the option text size and fab3 asks to restart; all three share
        // clickListener, which branches on the view id.
        fab_menu1.setLabelText("Increase Font Size");
        fab_menu2.setLabelText("Decrease Font Size");
        fab_menu3.setLabelText("Restart Test");

        fab_menu1.setOnClickListener(clickListener);
        fab_menu2.setOnClickListener(clickListener);
        fab_menu3.setOnClickListener(clickListener);

        // Touching outside the open menu closes it.
        fab.setClosedOnTouchOutside(true);
        // Picks the starting icon from the menu's current state: close icon when open, settings
        // icon when closed.
        fab.getMenuIconView().setImageResource(fab.isOpened()
                ? R.drawable.ic_close_white_24dp : R.drawable.ic_settings_white_24dp);

        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        // The overlay starts fully transparent and is dimmed only while the menu is open.
        frameLayout.getBackground().setAlpha(0);
        fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if(opened) {
                    // Alpha 240 of 255 nearly hides the quiz behind the open menu.
                    frameLayout.getBackground().setAlpha(240);
                    // While the menu is open, the overlay takes every touch: it closes the menu
                    // and returns true, so the cards underneath can't be answered by accident.
                    frameLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if(fab.isOpened()) {
                                fab.close(true);
                            }
                            return true;
                        }
                    });
                } else {
                    frameLayout.getBackground().setAlpha(0);
                    // Removing the listener when the menu closes lets touches reach the quiz cards
                    // again.
                    frameLayout.setOnTouchListener(null);
                }
            }
        });

        // Replaces the menu's icon toggle animation; onStart builds and sets it again each time
        // the activity becomes visible.
        createCustomAnimation();
    }

    /**
     * Builds the four-letter code one axis at a time (E/I, S/N, T/F, J/P), picking the first
     * letter when the score is 50 or more. Each letter's percentage is the score's distance toward
     * that letter. Example: extrovert 60, sensing 40, thinking 50, judging 25 gives "ENTP" with
     * percentages 60, 60, 50 and 75. Answers keep each score within 20 to 80, since extrovert
     * moves on six questions and each other axis on five.
     */
    private void calculatePersonalityTrait() {
        if (ST_extrovert >= 50 && ST_extrovert < 100) {
            // Plain assignment here, not appending, so repeated calls rebuild the code from
            // scratch.
            ST_settrait = "E";
            pST_extrovert = ST_extrovert;
        } else if (ST_extrovert > 100) {
            ST_settrait = "E";
            ST_extrovert = 100;
            pST_extrovert = ST_extrovert;
        } else {
            ST_settrait = "I";
            // For a score below 50 the opposite letter wins; 35 becomes "I" with 100 - 35 = 65
            // percent.
            pST_extrovert = (100 - ST_extrovert);
        }

        if (ST_sensing >= 50 && ST_sensing < 100) {
            ST_settrait = ST_settrait + "S";
            pST_sensing = ST_sensing;
        } else if (ST_sensing > 100) {
            ST_settrait = ST_settrait + "S";
            ST_sensing = 100;
            pST_sensing = ST_sensing;
        } else {
            ST_settrait = ST_settrait + "N";
            pST_sensing = (100 - ST_sensing);
        }

        // A tie at exactly 50 counts toward the first letter, here "T", with 50 percent.
        if (ST_thinking >= 50) {
            pST_thinking = ST_thinking;
            ST_settrait = ST_settrait + "T";
        } else if (ST_thinking > 100) {
            ST_settrait = ST_settrait + "T";
            ST_thinking = 100;
            pST_thinking = ST_thinking;
        } else {
            pST_thinking = (100 - ST_thinking);
            ST_settrait = ST_settrait + "F";
        }

        if (ST_judging >= 50) {
            pST_judging = ST_judging;
            ST_settrait = ST_settrait + "J";
        } else if (ST_judging > 100) {
            ST_settrait = ST_settrait + "J";
            ST_judging = 100;
            pST_judging = ST_judging;
        } else {
            pST_judging = (100 - ST_judging);
            ST_settrait = ST_settrait + "P";
        }

        // The raw scores and percentages reach the result screen through static fields rather than
        // extras, so they must be set before TraitResultActivity starts.
        TraitResultActivity.extrovert = ST_extrovert;
        TraitResultActivity.extrovert_percent = pST_extrovert;
        TraitResultActivity.judging = ST_judging;
        TraitResultActivity.judging_percent = pST_judging;
        TraitResultActivity.sensing = ST_sensing;
        TraitResultActivity.sensing_percent = pST_sensing;
        TraitResultActivity.thinking = ST_thinking;
        TraitResultActivity.thinking_percent = pST_thinking;

        Calendar c = Calendar.getInstance();
        // In this pattern a doubled quote is a literal apostrophe, so the text is the day, a short
        // month name, a comma, an apostrophe and the two-digit year, in the device locale.
        SimpleDateFormat df = new SimpleDateFormat("d MMM,''yy", getCurrentLocale());
        String formattedDate = df.format(c.getTime());
        String[] arrTrait = getResources().getStringArray(R.array.arrTrait);
        // Looks the code up in the first 16 entries of arrTrait with a case-insensitive match and
        // keeps the first hit; the array must hold at least 16 items.
        for(int i=0; i<16; i++) {
            if(arrTrait[i].equalsIgnoreCase(ST_settrait)) {
                trait_pos = i;
                break;
            }
        }

        // The position is stored in the database and in TinyDB as a string, so it is converted
        // once here.
        stringValueOfTrait_pos = String.valueOf(trait_pos);
        auth = FirebaseAuth.getInstance();
        // Nothing is saved for signed-out users; they still get the result screen through the
        // button handler.
        if (auth.getCurrentUser() != null) {
            if(user_id.equalsIgnoreCase("0")) {
                // A random UUID in the object name keeps each upload from overwriting an earlier
                // picture.
                StorageReference filepath = mStorage.child("User_Images").child("user_photo" + UUID.randomUUID().toString());

                // The upload runs asynchronously; the database record is written only inside the
                // success callback, which can fire after this activity has finished, and no record
                // is written if the upload fails.
                filepath.putBytes(newbyteArray).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        // The stored download URL becomes the image field of the saved test
                        // record.
                        downloadurl = taskSnapshot.getDownloadUrl();

                        FirebaseAuth mauth = FirebaseAuth.getInstance();
                        String uid = mauth.getCurrentUser().getUid();
                        Calendar c = Calendar.getInstance();
                        // This record uses its own date pattern, with a space before the comma and
                        // before the year, so its date text differs from the one in the other
                        // branch.
                        SimpleDateFormat df = new SimpleDateFormat("d MMM ,'' yy", getCurrentLocale());
                        String formattedDate = df.format(c.getTime());
                        // push().getKey() only creates a unique, time-ordered key on the client;
                        // the record is then written at tests/uid/key.
                        String newkey = mDatabase.child(uid).push().getKey();
                        // Test records saved through this path use the label "Short Test" and the
                        // Storage URL as the image.
                        UserTest user_test = new UserTest(uid, name, ST_settrait, downloadurl.toString(), "Short Test",
                                formattedDate, newkey, stringValueOfTrait_pos, String.valueOf(ST_extrovert), String.valueOf(ST_sensing), String.valueOf(ST_thinking), String.valueOf(ST_judging));
                        mDatabase.child(uid).child(newkey).setValue(user_test);
                    }
                });
            } else {
                String uid = null, formattedmail = null, email = null;
                auth = FirebaseAuth.getInstance();
                FirebaseUser mUser = auth.getCurrentUser();
                if(mUser != null) {
                    uid = auth.getCurrentUser().getUid();
                    email = auth.getCurrentUser().getEmail();
                }
                // Converts the email into a string usable as a database key, since Realtime
                // Database keys can't contain '.', '#', '$', '[' or ']'.
                formattedmail = getFormattedMail(email);
                // The key is generated under the uid path, but the record below is written under
                // user_id; push keys are unique either way.
                String newkey = mDatabase.child(uid).push().getKey();
                Log.d("SHORT TEST", newkey);
                // Records saved through this path carry the test type "S" and the image string
                // received in the intent.
                UserTest user_test = new UserTest(user_id, name, ST_settrait, image, "S",
                        formattedDate, newkey, stringValueOfTrait_pos, String.valueOf(ST_extrovert), String.valueOf(ST_sensing), String.valueOf(ST_thinking), String.valueOf(ST_judging));
                mDatabase.child(user_id).child(newkey).setValue(user_test);
                // The user profile is overwritten only when the quiz name equals the signed-in
                // account's display name, ignoring case, so a test taken for someone else doesn't
                // replace the account's stored trait.
                if(mUser != null && name.equalsIgnoreCase(mUser.getDisplayName())) {
                    User user = new User(user_id, name, null, email, ST_settrait, null, image, null, stringValueOfTrait_pos, String.valueOf(ST_extrovert), String.valueOf(ST_sensing), String.valueOf(ST_thinking), String.valueOf(ST_judging), "S");
                    mDatabaseUser.child(formattedmail).setValue(user);
                    // Also caches the latest trait and scores locally in TinyDB, so they can be
                    // read back without a database query.
                    TinyDB tinydb = new TinyDB(ShortTest.this);
                    tinydb.putString("trait", ST_settrait);
                    tinydb.putString("trait_pos", stringValueOfTrait_pos);
                    tinydb.putInt("extrovert", ST_extrovert);
                    tinydb.putInt("sensing", ST_sensing);
                    tinydb.putInt("thinking", ST_thinking);
                    tinydb.putInt("judging", ST_judging);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public Locale getCurrentLocale(){
        // From API 24 the configuration holds a locale list, and its first entry is the preferred
        // locale; older versions expose one locale field. TargetApi keeps lint quiet about the
        // newer call.
        if(Build.VERSION.SDK_INT >= 24)
            return getResources().getConfiguration().getLocales().get(0);
        else
            return getResources().getConfiguration().locale;
    }

    /**
     * Builds a string of random length from 0 to MAX_LENGTH - 1 characters, each one drawn
     * independently.
     */
    public static String random() {
        Random generator = new Random();
        StringBuilder randomStringBuilder = new StringBuilder();
        int randomLength = generator.nextInt(MAX_LENGTH);
        char tempChar;
        for (int i = 0; i < randomLength; i++){
            // nextInt(96) gives 0 to 95, so the character codes run from 32 to 127.
            tempChar = (char) (generator.nextInt(96) + 32);
            randomStringBuilder.append(tempChar);
        }
        return randomStringBuilder.toString();
    }

    /**
     * Replaces each of '.', '#', '$', '[' and ']' with '_', so "x.y" becomes "x_y"; each
     * contains() check only skips a replace that would change nothing.
     */
    private String getFormattedMail(String current_user_email) {
        String userId = current_user_email;

        if(userId.contains("."))
            userId = userId.replace(".", "_");

        if(userId.contains("#"))
            userId = userId.replace("#", "_");

        if(userId.contains("$"))
            userId = userId.replace("$", "_");

        if(userId.contains("["))
            userId = userId.replace("[", "_");

        if(userId.contains("]"))
            userId = userId.replace("]", "_");

        return userId;
    }

    /**
     * Plays the menu icon toggle as a quick 50 ms shrink to 20 percent, then a 150 ms grow back
     * with overshoot, and swaps the icon between the two steps.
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
                // The swap runs at the start of the grow step, when isOpened still reports the old
                // state, so an open menu gets the settings icon back and a closed one gets the
                // close icon.
                fab.getMenuIconView().setImageResource(fab.isOpened()
                        ? R.drawable.ic_settings_white_24dp : R.drawable.ic_close_white_24dp);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) chains the grow pair to start only once the shrink ends.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));
        // Hands the set to the menu, which plays it on each open and close instead of its default
        // icon animation.
        fab.setIconToggleAnimatorSet(set);
    }

    /**
     * Serves the three floating menu buttons: the first two change option text size, and the third
     * confirms and restarts the quiz.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fab1:
                    // getTextSize returns pixels, so the new size is set in COMPLEX_UNIT_PX to
                    // step by exactly 2 pixels; the copy titles are changed too, so both cards
                    // match during the animation.
                    test_opt1_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, test_opt1_title.getTextSize() + 2);
                    test_opt2_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, test_opt2_title.getTextSize() + 2);
                    test_opt3_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, test_opt3_title.getTextSize() + 2);
                    test_opt1_title_copy.setTextSize(TypedValue.COMPLEX_UNIT_PX, test_opt1_title_copy.getTextSize() + 2);
                    test_opt2_title_copy.setTextSize(TypedValue.COMPLEX_UNIT_PX, test_opt2_title_copy.getTextSize() + 2);
                    test_opt3_title_copy.setTextSize(TypedValue.COMPLEX_UNIT_PX, test_opt3_title_copy.getTextSize() + 2);
                    break;
                case R.id.fab2:
                    test_opt1_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, test_opt1_title.getTextSize() - 2);
                    test_opt2_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, test_opt2_title.getTextSize() - 2);
                    test_opt3_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, test_opt3_title.getTextSize() - 2);
                    test_opt1_title_copy.setTextSize(TypedValue.COMPLEX_UNIT_PX, test_opt1_title_copy.getTextSize() - 2);
                    test_opt2_title_copy.setTextSize(TypedValue.COMPLEX_UNIT_PX, test_opt2_title_copy.getTextSize() - 2);
                    test_opt3_title_copy.setTextSize(TypedValue.COMPLEX_UNIT_PX, test_opt3_title_copy.getTextSize() - 2);
                    break;
                case R.id.fab3: {
                    // Restarting first asks for confirmation; cancel only closes the dialog and
                    // leaves the quiz as it is.
                    final SweetAlertDialog pDialog = new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE);
                    pDialog.setTitleText("Sure to restart test ?");
                    pDialog.setContentText("All unsaved progress will be lost !!");
                    pDialog.setConfirmText("RESTART");
                    pDialog.setCancelText("CANCEL");
                    pDialog.show();
                    pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Re-encodes bmp (the decoded profile picture, or the default icon) so
                            // the new instance receives a byte array just like this one did.
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] byteArray = stream.toByteArray();
                            try {
                                // Starting a fresh ShortTest with the same extras resets count and
                                // scores through onCreate, and finishing this one removes the old
                                // quiz.
                                Intent intent = new Intent(ShortTest.this, ShortTest.class);
                                intent.putExtra("profile_pic", image);
                                intent.putExtra("name", name);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("profile_pic_byte_array", byteArray);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ShortTest.this.startActivity(intent);
                                ShortTest.this.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ShortTest.this, "Unable to open Latest Articles", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Applies the tapped answer for the current question and then advances. For each question both
     * option cards move the same axis by 5 in opposite directions; the third card and counts
     * beyond 21 fall through without a change.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.test_opt1_card:
                // Example: on question 12, the first card lowers extrovert from 50 to 45 and the
                // second raises it to 55.
                switch (count) {
                    case 1: ST_sensing = ST_sensing - 5;
                        break;
                    case 2: ST_thinking = ST_thinking + 5;
                        break;
                    case 3: ST_thinking = ST_thinking + 5;
                        break;
                    case 4: ST_sensing = ST_sensing + 5;
                        break;
                    case 5: ST_thinking = ST_thinking - 5;
                        break;
                    case 6: ST_judging = ST_judging + 5;
                        break;
                    case 7: ST_judging = ST_judging + 5;
                        break;
                    case 8: ST_judging = ST_judging - 5;
                        break;
                    case 9: ST_thinking = ST_thinking - 5;
                        break;
                    case 10: ST_thinking = ST_thinking - 5;
                        break;
                    case 11: ST_judging = ST_judging - 5;
                        break;
                    case 12: ST_extrovert = ST_extrovert - 5;
                        break;
                    case 13: ST_extrovert = ST_extrovert + 5;
                        break;
                    case 14: ST_sensing = ST_sensing - 5;
                        break;
                    case 15: ST_extrovert = ST_extrovert + 5;
                        break;
                    case 16: ST_judging = ST_judging - 5;
                        break;
                    case 17: ST_sensing = ST_sensing + 5;
                        break;
                    case 18: ST_extrovert = ST_extrovert - 5;
                        break;
                    case 19: ST_sensing = ST_sensing - 5;
                        break;
                    case 20: ST_extrovert = ST_extrovert + 5;
                        break;
                    case 21: ST_extrovert = ST_extrovert + 5;
                        break;
                }
                break;

            case R.id.test_opt2_card:
                switch (count) {
                    case 1: ST_sensing = ST_sensing + 5;
                        break;
                    case 2: ST_thinking = ST_thinking - 5;
                        break;
                    case 3: ST_thinking = ST_thinking - 5;
                        break;
                    case 4: ST_sensing = ST_sensing - 5;
                        break;
                    case 5: ST_thinking = ST_thinking + 5;
                        break;
                    case 6: ST_judging = ST_judging - 5;
                        break;
                    case 7: ST_judging = ST_judging - 5;
                        break;
                    case 8: ST_judging = ST_judging + 5;
                        break;
                    case 9: ST_thinking = ST_thinking + 5;
                        break;
                    case 10: ST_thinking = ST_thinking + 5;
                        break;
                    case 11: ST_judging = ST_judging + 5;
                        break;
                    case 12: ST_extrovert = ST_extrovert + 5;
                        break;
                    case 13: ST_extrovert = ST_extrovert - 5;
                        break;
                    case 14: ST_sensing = ST_sensing + 5;
                        break;
                    case 15: ST_extrovert = ST_extrovert - 5;
                        break;
                    case 16: ST_judging = ST_judging + 5;
                        break;
                    case 17: ST_sensing = ST_sensing - 5;
                        break;
                    case 18: ST_extrovert = ST_extrovert + 5;
                        break;
                    case 19: ST_sensing = ST_sensing + 5;
                        break;
                    case 20: ST_extrovert = ST_extrovert - 5;
                        break;
                    case 21: ST_extrovert = ST_extrovert - 5;
                        break;
                }
                break;
        }
        // count is incremented before the animation, so both animation listeners already see the
        // number of the next question.
        count++;
        firstAnimation();
    }

    /**
     * Rotates the main card away over 1000 ms, revealing the copy card and stack behind it. At the
     * start the copy is filled with the next question, or switched to the completion view when
     * none is left.
     */
    private void firstAnimation() {
        YoYo.with(Techniques.RotateOutUpRight)
                .duration(1000)
                .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                        // The stack cards behind the main card give a deck look, and they are
                        // removed one by one as questions run out.
                        stack_cardview.setVisibility(View.VISIBLE);
                        // Above 21 every question has been answered, so the copy shows the
                        // completion layout and all three extra stack cards are removed.
                        if (count > 21) {
                            test_mRlayout_copy.setVisibility(View.INVISIBLE);
                            test_completed_Rlayout_copy.setVisibility(View.VISIBLE);
                            stack_cardview1.setVisibility(View.GONE);
                            stack_cardview2.setVisibility(View.GONE);
                            stack_cardview3.setVisibility(View.GONE);
                        } else if (count == 21) {
                            mPosView_copy.setText(counter[count - 1]);
                            test_opt1_title_copy.setText(short_test_ques_part1[count - 1]);
                            test_opt2_title_copy.setText(short_test_ques_part2[count - 1]);
                            stack_cardview3.setVisibility(View.GONE);
                            stack_cardview2.setVisibility(View.GONE);
                        } else if (count == 20) {
                            test_opt1_title_copy.setText(short_test_ques_part1[count - 1]);
                            test_opt2_title_copy.setText(short_test_ques_part2[count - 1]);
                            mPosView_copy.setText(counter[count - 1]);
                            stack_cardview3.setVisibility(View.GONE);
                        } else {
                            test_opt1_title_copy.setText(short_test_ques_part1[count - 1]);
                            test_opt2_title_copy.setText(short_test_ques_part2[count - 1]);
                            mPosView_copy.setText(counter[count - 1]);
                        }
                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                        // The main card is refilled and shown again only after the rotation ends,
                        // so its content changes while it is off screen.
                        secondAnimation();
                    }

                    @Override
                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                    }
                })
                .playOn(findViewById(R.id.test_main_card_view));
    }

    /**
     * The 10 ms fade brings the rotated main card back at once; at its start the main card gets
     * the same question as the copy, so the swap can't be seen.
     */
    private void secondAnimation() {
        YoYo.with(Techniques.FadeIn)
                .duration(10)
                .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                        // After the last answer the main card switches to the completion layout,
                        // where the result button is.
                        if (count > 21) {
                            test_mRlayout.setVisibility(View.INVISIBLE);
                            test_completed_Rlayout.setVisibility(View.VISIBLE);
                        }else {
                            mPosView.setText(counter[count - 1]);
                            test_opt1_title.setText(short_test_ques_part1[count - 1]);
                            test_opt2_title.setText(short_test_ques_part2[count - 1]);
                        }
                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                    }
                })
                .playOn(findViewById(R.id.test_main_card_view));
    }

    @Override
    public void onBackPressed() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(ShortTest.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Sure to quit test ?");
        pDialog.setContentText("This Test will be terminated !!");
        pDialog.setConfirmText("QUIT");
        pDialog.setCancelText("CANCEL");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Only this activity finishes; nothing is saved, because results are stored only
                // by the result button.
                finish();
            }
        });
        pDialog.show();
    }

    @Override
    protected void onStart() {
        // Rebuilding the toggle animation here gives the menu a fresh AnimatorSet each time the
        // activity becomes visible.
        super.onStart();
        createCustomAnimation();
    }

    @Override
    public void onPause() {
        // Pauses the ad before the activity pauses.
        if(mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // The ad resumes only after the activity itself has resumed.
        super.onResume();
        if(mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // The ad is destroyed before the activity is torn down, and skipped when no ad was
        // requested.
        if(mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
