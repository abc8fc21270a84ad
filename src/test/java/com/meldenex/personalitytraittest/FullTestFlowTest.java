/*
 * Runs the 40-card full test end to end, reusing ShortTestFlowTest's static helpers to press home
 * cards, answer cards, and read Firestore documents and records. One test enters with a credit
 * from the home card through the loading page and checks the result intent, the spent credit, the
 * user document and the My Trait tab. Another checks that without a credit both the home card and
 * the My Trait tab's test chooser open the billing plans. The last scores a partial run once the
 * time limit runs out. Answers are strings of L, R and S, one letter per card.
 */
package com.meldenex.personalitytraittest;

import static com.meldenex.personalitytraittest.ShortTestFlowTest.answer;
import static com.meldenex.personalitytraittest.ShortTestFlowTest.chooseTest;
import static com.meldenex.personalitytraittest.ShortTestFlowTest.doc;
import static com.meldenex.personalitytraittest.ShortTestFlowTest.homeCard;
import static com.meldenex.personalitytraittest.ShortTestFlowTest.myTrait;
import static com.meldenex.personalitytraittest.ShortTestFlowTest.records;
import static com.meldenex.personalitytraittest.ShortTestFlowTest.takeTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.firestore.DocumentSnapshot;
import com.meldenex.personalitytraittest.activities.BillingActivity;
import com.meldenex.personalitytraittest.activities.FullTestActivity;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.activities.LoadingActivity;
import com.meldenex.personalitytraittest.tools.Config;
import com.meldenex.personalitytraittest.tools.services.LocalDB;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The full test: 40 cards, E/S/T/J answers are a left swipe on "true" cards and a right swipe on
 * "false" ones (full_test_positions: four "true", four "false", and again); S is the skip button.
 */
public class FullTestFlowTest extends AppTest {

    @Test
    public void signedInUserWithCreditTakesFullTestFromHomeCard() {
        // The uid locates the user's Firestore document and test records checked at the end.
        String uid = signIn("cy@example.com", "Cy Lane").getUid();
        LocalDB.saveData(app, LocalDB.FULL_TEST_COUNT, 1); // one credit, as a plan stores it
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        homeCard(home, R.id.full_test_card_layout).performClick();
        // The loading page is launched with the very intent the home card started, and greets with
        // the first name only.
        LoadingActivity loading = launch(LoadingActivity.class, nextStarted());
        assertTrue(texts(loading.getWindow().getDecorView()).contains("Take full test as, Cy?"));
        loading.findViewById(R.id.btn_continue).performClick();

        // Every E and S answer, no T or J one, the first two skipped: 95, 95, 0, 0.
        Intent result = takeTest(nextStarted(), "SSRRRRLL" + "LLRRRRLL" + "LLRRRRLL" + "LLRRRRLL" + "LLRRRRLL");
        assertEquals(5, result.getIntExtra("trait", -1)); // ESFP
        assertEquals(Arrays.asList("F", "95", "95", "0", "0"),
                Arrays.asList(result.getStringArrayExtra(HomeActivity.FRAGMENT_DATA)).subList(2, 7));
        // Taking the test spends the credit, so the stored count drops from 1 to 0.
        assertEquals(0, LocalDB.readData(app, LocalDB.FULL_TEST_COUNT, -1));
        DocumentSnapshot user = doc("users/" + uid);
        // Firestore returns whole numbers as Long, hence 5L, -1L and 1L.
        assertEquals(Arrays.asList(5L, "F", -1L, 1L), Arrays.asList(user.get("t_no"), user.get("test_type"),
                user.get("ft_count"), user.get("total_test")));
        assertEquals("F", records(uid).get(0).get("test_type"));
        String date = result.getStringArrayExtra(HomeActivity.FRAGMENT_DATA)[7];
        // The My Trait tab shows the trait title and "Full test  •  " plus the same date the
        // result carried, with two spaces before the dot.
        assertTrue(myTrait().containsAll(Arrays.asList("ESFP - The Performer", "Full test  •  " + date)));
    }

    @Test
    public void withoutCreditTheFullTestOpensThePlans() {
        // Neither signed in nor given any credit.
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        homeCard(home, R.id.full_test_card_layout).performClick();
        assertEquals(BillingActivity.class.getName(), nextStarted().getComponent().getClassName());

        // An explicit 0 is stored this time, unlike the unset count above; both must lead to the
        // plans.
        LocalDB.saveData(app, LocalDB.FULL_TEST_COUNT, 0); // the last credit used
        // Selects tab 2, whose empty state offers "Take Test".
        home.onItemSelect(2);
        idleFor(100);
        viewWithText(home.getWindow().getDecorView(), "Take Test").performClick();
        idle();
        // chooseTest picks the full test card in the chooser sheet and returns the intent it
        // started.
        assertEquals(BillingActivity.class.getName(),
                chooseTest(home, R.id.full_test_card_layout).getComponent().getClassName());
    }

    @Test
    public void skippedCardsAndTiesAndTimeUp() {
        // Launched directly with a name and an image key, with no sign-in and no credit check.
        FullTestActivity test = launch(FullTestActivity.class, new Intent(app, FullTestActivity.class)
                .putExtra(HomeActivity.FRAGMENT_DATA, new String[]{"Dee", "username_img_url"}));
        // E then I (a tie at 50 is E), N, the T card skipped (50 is T), J.
        answer(test, "LRSLL");
        // Advances the clock by the whole limit, converted from minutes to milliseconds (minutes ×
        // 60 × 1000).
        idleFor(Config.FULL_TEST_TIME_LIMIT * 60 * 1000L);
        assertEquals("Time is up! Your answers so far have been scored.", ShadowToast.getTextOfLatestToast());
        assertTrue(test.isFinishing());
        Intent result = nextStarted();
        assertEquals(2, result.getIntExtra("trait", -1)); // ENTJ
        // Result entries 3 to 6 are the four percentages; the two 50s come from the tie and the
        // skipped card described above.
        assertEquals(Arrays.asList("50", "45", "50", "55"),
                Arrays.asList(result.getStringArrayExtra(HomeActivity.FRAGMENT_DATA)).subList(3, 7));
    }
}
