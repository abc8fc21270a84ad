/*
 * Runs a swipe-card personality questionnaire. Each card is a question built from string-array
 * resources, and swiping it records an answer in swipeList at the index of the card currently on
 * top. When the last card is swiped, the recorded answers are scored into four counters that start
 * at 50 and move by 5. The counters choose a four-letter code, and that code's position in
 * Trait.GET_TRAIT is saved and passed to the result page. Subclasses reuse the whole flow by
 * changing the resource ids, testType and countTest. A floating button opens a bottom-sheet menu
 * with rewind, instructions, restart and quit.
 */
package com.meldenex.personalitytraittest.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.adaptors.CardStackAdapter;
import com.meldenex.personalitytraittest.libraries.cardstackview.CardStackLayoutManager;
import com.meldenex.personalitytraittest.libraries.cardstackview.CardStackListener;
import com.meldenex.personalitytraittest.libraries.cardstackview.CardStackView;
import com.meldenex.personalitytraittest.libraries.cardstackview.Direction;
import com.meldenex.personalitytraittest.libraries.cardstackview.Duration;
import com.meldenex.personalitytraittest.libraries.cardstackview.RewindAnimationSetting;
import com.meldenex.personalitytraittest.libraries.cardstackview.StackFrom;
import com.meldenex.personalitytraittest.libraries.cardstackview.SwipeAnimationSetting;
import com.meldenex.personalitytraittest.libraries.cardstackview.SwipeableMethod;
import com.meldenex.personalitytraittest.models.TestCardItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.services.FireStoreDB;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShortTestActivity extends AppCompatActivity implements CardStackListener {
    private static final String TAG = "ShortTest";

    private BottomSheetBehavior mBehavior;
    private View bottom_sheet;
    /**
     * Holds whichever bottom-sheet dialog is open, the menu or the instructions; each dialog's
     * dismiss listener resets it to null.
     */
    private BottomSheetDialog mBottomSheetDialog;

    private CardStackAdapter adapter;
    private CardStackLayoutManager manager;

    /**
     * These are filled by createTestCardItems. The part1 array sets the number of cards, and the
     * other arrays are read at the same card index, so each needs at least as many entries.
     */
    private String[] short_test_ques_part1;
    private String[] short_test_ques_part2;
    private String[] short_test_ques;
    private String[] optionPos;
    private String[] test_type;
    private String[] test_ques_colors;

    /**
     * The question arrays, the title and the stored test type of this test. FullTestActivity sets
     * its own in its constructor.
     */
    protected int ques_part1_res = R.array.Short_Test_Ques_Part1, ques_part2_res = R.array.Short_Test_Ques_Part2,
            ques_res = R.array.Short_Test_Questions, types_res = R.array.Short_Test_types,
            positions_res = R.array.short_test_positions, title_res = R.string.short_test;
    protected String testType = "S";

    /**
     * Answer direction for each card index, written by onCardSwiped and read by
     * scoreAndShowResult; 25 is only the starting capacity.
     */
    ArrayList<Direction> swipeList = new ArrayList<>(25);
    /**
     * Index of the card on top, set by onCardAppeared and reset by restartTest.
     */
    protected int presentCard = 0;
    /**
     * Each score starts at the midpoint 50 and moves by 5 for every answered card of its kind;
     * calculateScore reads 50 or more as the first letter of each pair.
     */
    public int ST_extrovert = 50, ST_sensing = 50, ST_thinking = 50, ST_judging = 50;
    public String ST_settrait;

    private CardStackView cardStackView;
    private TextView total_count, text_count;

    private AppCompatTextView question_title, swipe_instruction;
    private TickerView tickerView;

    /**
     * username and user_img come from the launching intent; timestamp is set only when results are
     * saved.
     */
    private String username, user_img;
    private long timestamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personality_test);
        UiKit.setStatusBarColor(this, 0);
        UiKit.showGradientBackground(findViewById(R.id.coordinatorLayout));

        AppCompatTextView test_type = findViewById(R.id.test_type);
        test_type.setText(title_res);

        question_title = findViewById(R.id.question_title);
        total_count = findViewById(R.id.total_count);
        tickerView = findViewById(R.id.test_count);
        tickerView.setCharacterLists(TickerUtils.provideNumberList());


        // Must run after the views above are found, because createTestCardItems writes to
        // total_count and tickerView.
        setUpQuestions();
        setUpBtn();
        AdsUtils.showBannerAds(this);

        // The intent may carry no array, one entry (name only) or two (name and image); any other
        // length falls back to placeholder strings.
        String[] userData = getIntent().getStringArrayExtra(HomeActivity.FRAGMENT_DATA);
        int length = 0;
        if (userData != null)
            length = userData.length;
        if (length == 2){
            username = userData[0];
            user_img = userData[1];
        }else if(length == 1){
            username = userData[0];
            user_img = "username_img_url";
        }else {
            username = "username";
            user_img = "username_img_url";
        }
    }

    private void setUpBtn() {
        findViewById(R.id.fab_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog();
            }
        });
        // The skip button stays hidden in this test.
        MaterialButton btn = findViewById(R.id.skip_button);
        btn.setVisibility(View.GONE);
    }

    private void setUpQuestions() {
        question_title.setText(getString(R.string.question_title));

        cardStackView = findViewById(R.id.card_stack_view);
        // The activity is passed as the listener, so the card callbacks below fire on it.
        manager = new CardStackLayoutManager(this, this);
        adapter = new CardStackAdapter(createTestCardItems(), this);


        manager.setStackFrom(StackFrom.Bottom);
        manager.setVisibleCount(4);
        manager.setTranslationInterval(12f);
        manager.setScaleInterval(0.9f);       //scaling ; scale if multiple cards are displayed in background
        manager.setSwipeThreshold(0.3f);        //% of screen to be crossed for swiping dismissal
        // Swipes by hand are limited to left and right; the automatic part of AutomaticAndManual
        // still allows the upward swipe made by skipQues.
        manager.setDirections(Direction.HORIZONTAL);
        manager.setCanScrollHorizontal(true);
        manager.setCanScrollVertical(false);
        manager.setMaxDegree(40.0f);
        manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        manager.setOverlayInterpolator(new LinearInterpolator());

        cardStackView.setAdapter(adapter);
        cardStackView.setLayoutManager(manager);
    }

    //builds the question cards from the string resources
    private List<TestCardItems> createTestCardItems() {
        List<TestCardItems> testCardItems = new ArrayList<>();

        short_test_ques_part1 = getResources().getStringArray(ques_part1_res);
        short_test_ques_part2 = getResources().getStringArray(ques_part2_res);
        short_test_ques = getResources().getStringArray(ques_res);
        test_type = getResources().getStringArray(types_res);
        optionPos = getResources().getStringArray(positions_res);

        String formated_total_ques = getString(R.string.test_question_count);
        // The total shown is the number of part1 entries, and the ticker starts at "01" for the
        // first card.
        total_count.setText(String.format(formated_total_ques, short_test_ques_part1.length));
        String test_count = "01";
        tickerView.setText(test_count);

        Log.d(TAG, "short_test_ques: " + short_test_ques.length);
        Log.d(TAG, "short_test_ques_part1: " + short_test_ques_part1.length);
        Log.d(TAG, "short_test_ques_part2: " + short_test_ques_part2.length);
        Log.d(TAG, "test_type: " + test_type.length);
        Log.d(TAG, "optionPos: " + optionPos.length);

        // The number of cards follows part1; the full question and part2 are read at the same
        // index.
        for (int i = 0; i < short_test_ques_part1.length; i++) {
            testCardItems.add(new TestCardItems(short_test_ques[i], short_test_ques_part1[i], short_test_ques_part2[i]));
        }

        Log.d(TAG, "No. of cards: "+ testCardItems.size());
        return testCardItems;
    }

    @Override
    public void onCardDragging(Direction direction, float ratio) {

    }

    @Override
    public void onCardSwiped(Direction direction) {
        // presentCard is the index of the card that was on top, so the answer lands in that card's
        // slot. Scoring starts when that card was the last one: with 20 cards, the swipe made
        // while card 19 is shown gives 19 + 1 == 20.
        swipeList.add(presentCard, direction);
        if ((presentCard +1) == adapter.getItemCount()) {
            scoreAndShowResult(adapter.getItemCount());
        }
    }

    /**
     * Scores the first answered cards and opens the result. FullTestActivity also calls this when
     * its time runs out.
     */
    protected void scoreAndShowResult(int answered) {
        // answered must not exceed the size of swipeList, since get throws for a missing index.
        for (int i = 0; i < answered; i++) {
            addScore(i, swipeList.get(i));
        }
        showResultActivity();
    }

    @Override
    public void onCardRewound() {

    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardAppeared(View view, int position) {
        this.presentCard = position;
        String formatCount = getString(R.string.test_question_count);
        total_count.setText(String.format(formatCount, short_test_ques_part1.length));

        // Pads to two digits: position 8 shows "09", and position 9 shows "10".
        String test_count = (position <9) ? "0" + (position+1) : String.valueOf(position+1) ;
        tickerView.setText(test_count);
    }

    @Override
    public void onCardDisappeared(View view, int position) {

    }

    //method for adding score of a swiped card
    private void addScore(int i, Direction direction) {
        // Top swipes, made by skipQues, leave every score unchanged.
        if (direction != Direction.Top) {
            boolean isRight = String.valueOf(direction).equals("Right");
            // optionPos says which side counts against the trait: with "true" a Right swipe
            // subtracts, with "false" a Left swipe subtracts, and every other pairing adds.
            // Example: a card of type "e" with optionPos "false" moves ST_extrovert from 50 to 45
            // when swiped Left, and to 55 when swiped Right.
            if (!isRight && optionPos[i].equals("false") || isRight && optionPos[i].equals("true")) {
                // Type letters other than s, e, t and j match no case and change nothing.
                switch (test_type[i]) {
                    case "s": ST_sensing -= 5;
                        Log.d(TAG, "ST_sensing: "+ST_sensing+"; Direction: "+isRight +" Negative ");
                    break;
                    case "e": ST_extrovert -= 5;
                        Log.d(TAG, "ST_extrovert: "+ST_extrovert+"; Direction: "+isRight+ " Negative ");
                    break;
                    case "t": ST_thinking -= 5;
                        Log.d(TAG, "ST_thinking: "+ST_thinking+"; Direction: "+isRight+ " Negative ");
                    break;
                    case "j": ST_judging -= 5;
                        Log.d(TAG, "ST_judging: "+ST_judging+"; Direction: "+isRight+ " Negative ");
                    break;
                }
            } else {
                switch (test_type[i]) {
                    case "s": ST_sensing += 5;
                        Log.d(TAG, "ST_sensing: "+ST_sensing+"; Direction: "+isRight +" Positive");
                    break;
                    case "e": ST_extrovert += 5;
                        Log.d(TAG, "ST_extrovert: "+ST_extrovert+"; Direction: "+isRight+"Positive");
                    break;
                    case "t": ST_thinking += 5;
                        Log.d(TAG, "ST_thinking: "+ST_thinking+"; Direction: "+isRight+ " Positive");
                    break;
                    case "j": ST_judging += 5;
                        Log.d(TAG, "ST_judging: "+ST_judging+"; Direction: "+isRight+ " Positive");
                    break;
                }
            }
        }
    }

    //code for starting result activity after test ends
    private void showResultActivity(){
        // Hidden again before leaving, since a subclass may have shown it.
        MaterialButton btn = findViewById(R.id.skip_button);
        btn.setVisibility(View.GONE);

        // calculateScore runs before the data array is built. It sets timestamp through
        // saveTestResults, and that field is formatted into the array.
        // The data order is name, image, the test kind, then E, S, T and J scores, then the
        // formatted date. The result page is "result_profile".
        Helper.navigateToPage(this, "result_profile", calculateScore(), new String[]{username, user_img, testType, String.valueOf(ST_extrovert), String.valueOf(ST_sensing), String.valueOf(ST_thinking), String.valueOf(ST_judging), DateFormat.getDateInstance(DateFormat.MEDIUM).format(timestamp)});
        finish();
    }

    //finds the trait type from the scores and saves the result
    private int calculateScore() {
        String socn = "", eoi = "", tof = "", jop = "", ST_A_settrait = "";
        // A score of exactly 50 counts as E, S, T or J.
        eoi = (ST_extrovert >= 50) ? "E" : "I";
        socn = (ST_sensing >= 50) ? "S" : "N";
        tof = (ST_thinking >= 50) ? "T" : "F";
        jop = (ST_judging >= 50) ? "J" : "P";
        // Example: scores of 55, 45, 50 and 40 give "ENTP".
        ST_A_settrait = eoi.concat(socn).concat(tof).concat(jop);

        int value = 0;
        // value counts the entries passed until the first one that contains the code; that index
        // is saved and returned. If no entry matches, nothing is saved and 0 is returned.
        for (String trait : Trait.GET_TRAIT) {
            if (trait.contains(ST_A_settrait)) {
                Log.d(TAG, "Trait: "+trait);
                Log.d(TAG, "Trait: "+value);
                saveTestResults(value);
                return value;
            }
            value++;
        }
        Log.d(TAG, "Trait: 0");
        return 0;
    }

    // function for saving data
    private void saveTestResults(int trait) {
        // Set before any save so that every store and the result page share one instant. The
        // stores get it as a medium date string, except FireStoreDB.saveTestData, which gets the
        // raw milliseconds.
        timestamp = (new Date()).getTime();
        FirebaseAuth mauth = FirebaseAuth.getInstance();
        FirebaseUser user = mauth.getCurrentUser();
        // A signed-in user whose display name equals username, ignoring case, also gets a local
        // record and user data in Firestore. A signed-out user's result is kept only locally,
        // together with the given name and image.
        if (user != null) {
           if(user.getDisplayName() != null && user.getDisplayName().equalsIgnoreCase(username)){
               //save result using user_id
               LocalDB.saveTestData(this, trait, testType, ST_extrovert, ST_sensing, ST_thinking, ST_judging, DateFormat.getDateInstance(DateFormat.MEDIUM).format(timestamp));
               FireStoreDB.saveUserData(user.getUid(), trait, testType, ST_extrovert, ST_sensing, ST_thinking, ST_judging, DateFormat.getDateInstance(DateFormat.MEDIUM).format(timestamp));        }
                // This call runs for every signed-in user, whether or not the name matched.
                FireStoreDB.saveTestData(this, user.getUid(), username, user_img, trait, testType, ST_extrovert, ST_sensing, ST_thinking, ST_judging, timestamp);
        } else {
            //save result using username
            LocalDB.saveTestData(this, username, user_img, trait, testType, ST_extrovert, ST_sensing, ST_thinking, ST_judging, DateFormat.getDateInstance(DateFormat.MEDIUM).format(timestamp));
        }
        // Runs after saving, whether or not a user is signed in; subclasses override it to change
        // what is counted.
        countTest(user, trait);
    }

    /**
     * Counts the taken test: a signed-in user's test count goes up by one. FullTestActivity uses
     * one full-test credit here instead.
     */
    protected void countTest(FirebaseUser user, int trait) {
        // Nothing is counted for a signed-out user.
        if (user != null) {
            FireStoreDB.incrementTestCount(user.getUid());
        }
    }

    @Override
    public void onBackPressed() {
       // A back press opens the quit dialog instead of closing the activity.
       showQuitDialog();
    }

    private void showBottomSheetDialog() {
        //setup for Bottom sheet dialog menu
        bottom_sheet = findViewById(R.id.bottom_sheet);
        // If the layout's own sheet is expanded, it is collapsed before the dialog appears.
        mBehavior = BottomSheetBehavior.from(bottom_sheet);

        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // Inflated without a parent because the dialog hosts the view.
        View layout = getLayoutInflater().inflate(R.layout.bottom_dialog_menu, null);
        MaterialCardView action01 = layout.findViewById(R.id.bottom_frag_menu_01);
        MaterialCardView action02 = layout.findViewById(R.id.bottom_frag_menu_02);
        MaterialCardView action03 = layout.findViewById(R.id.bottom_frag_menu_03);
        MaterialCardView action04 = layout.findViewById(R.id.bottom_frag_menu_04);

        action01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewindQues();
                mBottomSheetDialog.dismiss();
            }
        });
        action02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed first, while mBottomSheetDialog still refers to it.
                // showBottomInstructionDialog then puts the new dialog in that field, so
                // dismissing afterwards would close the instructions instead.
                mBottomSheetDialog.dismiss();
                showBottomInstructionDialog();
            }
        });
        action03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartTest();
                mBottomSheetDialog.dismiss();
            }
        });
        action04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuitDialog();
                mBottomSheetDialog.dismiss();
            }
        });

        // The click handlers above read this field only when clicked, so creating the dialog after
        // wiring them is enough.
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }
    //Code for rewinding last swiped question
    private void rewindQues(){
        // Brings the last swiped card back with a slow, decelerating motion from below.
        RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                .setDirection(Direction.Bottom)
                .setDuration(Duration.Slow.duration)
                .setInterpolator(new DecelerateInterpolator())
                .build();
        manager.setRewindAnimationSetting(setting);
        cardStackView.rewind();
    }

    //Code for skipping the current question
    protected void skipQues(){
        // Swipes the top card upward. onCardSwiped records Top for it, which addScore ignores, so
        // the card counts toward the total without moving any score.
        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                .setDirection(Direction.Top)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(new AccelerateInterpolator())
                .build();
        manager.setSwipeAnimationSetting(setting);
        cardStackView.swipe();
    }

    //code for restarting Test
    private void restartTest(){
        // Jumps back to the first card and resets presentCard and the ticker to match.
        cardStackView.scrollToPosition(0);
        presentCard = 0;
        String test_count = "01";
        tickerView.setText(test_count);
    }
    private void showQuitDialog(){
        UiKit.showQuitDialog(this);
    }
    /**
     * Works like the menu sheet but shows the short-test instructions, and stores its dialog in
     * the same field.
     */
    private void showBottomInstructionDialog() {
        //setup for Bottom sheet dialog menu
        bottom_sheet = findViewById(R.id.bottom_sheet);
        mBehavior = BottomSheetBehavior.from(bottom_sheet);

        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        View layout = getLayoutInflater().inflate(R.layout.bottom_dialog_instructions_short, null);

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

}
