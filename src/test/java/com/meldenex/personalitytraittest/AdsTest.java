/*
 * Exercises the app's ad flows under Robolectric: reward pages that grant a full-test credit or
 * open a locked article after three "Unlock" taps, the banner and interstitial shown when a page
 * is left, and the consent form behind "Ad personalisation". The before-method clears AdsUtils'
 * static ad state by reflection, on top of the resets AppTest already runs. Each test seeds data
 * with FirebaseStandIn.load JSON, drives the screens through launch, tap and nextStarted, and
 * checks LocalDB, Firestore or the started intents. The interstitial test reads and rewinds
 * AdsUtils' current_time through lastAdOpenedAt to make two minutes pass without waiting.
 */
package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.meldenex.personalitytraittest.activities.FragmentActivity;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.activities.LoadingActivity;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.services.AdsUtils;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * A very tall screen, so long pages lay out more of their rows and the texts the tests tap are in
 * the view tree.
 */
@Config(qualifiers = "h4000dp")
public class AdsTest extends AppTest {

    /**
     * Reflective handle on AdsUtils.current_time, made accessible in freshAdsState and then read
     * and rewound by lastAdOpenedAt.
     */
    private Field lastAdOpened;

    @Before
    public void freshAdsState() throws Exception {
        // AdsUtils keeps its interstitials, consent information and the time the last ad opened
        // in static fields, which outlive a test.
        for (String name : new String[]{"mInterstitialAd", "mAlternateAds", "consentInformation"}) {
            // getDeclaredField throws NoSuchFieldException if a field is renamed, so each test
            // fails here rather than running against stale ads state.
            Field field = AdsUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            // The fields are static, so the receiver passed to set is null.
            field.set(null, null);
        }
        lastAdOpened = AdsUtils.class.getDeclaredField("current_time");
        lastAdOpened.setAccessible(true);
        // Zero means no interstitial has opened yet, so the first page a test leaves is never
        // measured against a time left by an earlier test.
        lastAdOpened.setLong(null, 0);
    }

    @Test
    public void rewardAdsGrantAFullTestCredit() {
        // The uid keys the Firestore user document that the seed and the later check both use.
        String uid = signIn("ann@example.com", "Ann Lee").getUid();
        // The user document starts with no full tests, so any credit seen later comes from the
        // ads.
        FirebaseStandIn.load("{\"firestore\":{\"users/" + uid + "\":{\"ft_count\":0}}}");
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        Helper.navigateToPage(home, "reward_ads_fragment");
        // The reward page is started by the home screen, so its intent is taken from nextStarted
        // and launched.
        View root = launch(FragmentActivity.class, nextStarted()).getWindow().getDecorView();
        // the credit comes with the third ad
        for (int i = 0; i < 3; i++) {
            // Checked before each tap, so the first two ads must grant nothing.
            assertEquals(0, LocalDB.readData(app, LocalDB.FULL_TEST_COUNT, 0));
            tap(root, "Unlock");
        }
        assertEquals(1, LocalDB.readData(app, LocalDB.FULL_TEST_COUNT, 0));
        // The credit is expected in Firestore as well as in LocalDB; idle lets the get task
        // complete.
        Task<DocumentSnapshot> doc = FirebaseFirestore.getInstance().collection("users").document(uid).get();
        idle();
        // Read through Number, so the check holds whichever integer type the document holds.
        assertEquals(1L, ((Number) doc.getResult().get("ft_count")).longValue());
        tap(root, "Take Test Now");
        Intent test = nextStarted();
        // With a credit, the page starts LoadingActivity carrying trait 1.
        assertEquals(LoadingActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(1, test.getIntExtra("trait", 0));
    }

    @Test
    public void rewardAdsGrantAnotherCreditOnceTheFirstIsSpent() {
        // No one is signed in here, so only the local credit in LocalDB is checked.
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        Helper.navigateToPage(home, "reward_ads_fragment");
        View root = launch(FragmentActivity.class, nextStarted()).getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            tap(root, "Unlock");
        }
        tap(root, "Take Test Now");
        // Takes the test's start off the queue, so the null check below sees only later starts.
        nextStarted();
        // the full test spends the credit; back on this page the next tap finds none
        LocalDB.saveData(app, LocalDB.FULL_TEST_COUNT, 0);
        tap(root, "Take Test Now");
        // Without a credit, "Take Test Now" starts nothing.
        assertNull(nextStarted());
        for (int i = 0; i < 3; i++) {
            tap(root, "Unlock");
        }
        assertEquals(1, LocalDB.readData(app, LocalDB.FULL_TEST_COUNT, 0));
        tap(root, "Take Test Now");
        assertEquals(LoadingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void articleAdsOpenTheLockedArticle() {
        // One premium career article, trait 10, whose navigate path the ads page must pass on when
        // it opens the article.
        FirebaseStandIn.load("{\"database\":{\"content\":{\"strings\":{\"values\":{\"en\":{\"articles\":{"
                + "\"career_articles\":{\"00\":{\"layoutDesign\":415,\"title\":\"INTJ at work\",\"trait\":10,"
                + "\"premium\":true,\"navigate\":\"/content/strings/values/en/articles/launch_career_08\"}}}}}}}}}");
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        tap(home.getWindow().getDecorView(), "Perfect Career");
        FragmentActivity career = launch(FragmentActivity.class, nextStarted());
        tap(career.getWindow().getDecorView(), "Read career articles");
        FragmentActivity articles = launch(FragmentActivity.class, nextStarted());
        tap(articles.getWindow().getDecorView(), "INTJ at work");
        // Tapping the premium article opens a dialog, and "Watch ads" there starts the ads page.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Watch ads");
        FragmentActivity ads = launch(FragmentActivity.class, nextStarted());
        View root = ads.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            tap(root, "Unlock");
        }
        tap(root, "Read article now");
        Intent article = nextStarted();
        assertEquals("/content/strings/values/en/articles/launch_career_08", article.getStringExtra(HomeActivity.FRAGMENT_NAVIGATE));
        assertEquals(10, article.getIntExtra("trait", 0));
        // The article title arrives as the first element of the FRAGMENT_DATA array.
        assertEquals("INTJ at work", article.getStringArrayExtra(HomeActivity.FRAGMENT_DATA)[0]);
    }

    @Test
    public void bannerAndAnInterstitialOnLeavingAPageAtMostEveryTwoMinutes() {
        // Ad settings under config/token/ads with status 1.
        FirebaseStandIn.load("{\"database\":{\"config\":{\"token\":{\"ads\":{\"fs_main\":\"1/2\",\"fs_01\":\"1/3\",\"status\":1}}}}}");
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        // Lets the work the home screen posts over the next 5.1 seconds run before the first page
        // opens.
        idleFor(5100);
        long[] opened = new long[3];
        for (int i = 0; i < 3; i++) {
            Helper.navigateToPage(home, "help");
            FragmentActivity page = launch(FragmentActivity.class, nextStarted());
            idleFor(2100);
            // After 2.1 seconds the banner container holds exactly one child.
            assertEquals(1, ((ViewGroup) page.findViewById(R.id.ad_view_container)).getChildCount());
            page.onBackPressed();
            idleFor(100);
            // Traced: pass 0 opens an interstitial at t0; pass 1 is within two minutes, so
            // current_time stays t0 and is then rewound to t0 − 120001; pass 2 must open a new ad,
            // because otherwise opened[2] would stay t0 − 120001 and fall below opened[1].
            opened[i] = lastAdOpenedAt(i == 1);
        }
        assertTrue(opened[0] > 0);
        assertEquals(opened[0], opened[1]);
        assertTrue(opened[2] >= opened[1]);
    }

    /** When the last interstitial opened; on later, two minutes pass from then. */
    private long lastAdOpenedAt(boolean later) {
        try {
            long opened = lastAdOpened.getLong(null);
            if (later) {
                // 2 * 60 * 1000 + 1 = 120001 ms, one millisecond past the two-minute gap.
                lastAdOpened.setLong(null, opened - 2 * 60 * 1000 - 1);
            }
            return opened;
        } catch (IllegalAccessException e) {
            // The field was made accessible in freshAdsState, so this only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void consentFormOpensBeforeTheAdsSync() {
        signIn("ann@example.com", "Ann Lee");
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(app);
        // Reset clears any stored consent, so the form is needed again.
        consent.reset();
        tap(homeAt(3).getWindow().getDecorView(), "Account");
        FragmentActivity account = launch(FragmentActivity.class, nextStarted());
        tap(account.getWindow().getDecorView(), "Ad personalisation");
        // No toast is expected; the form opens instead.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The form ends with consent obtained.
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.getConsentStatus());
    }
}
