/*
 * Exercises the home screen's four bottom-bar tabs on a tall screen with native drawing, switching
 * tabs with real touch events and reading the highlighted tab from the drawn pixels. Tests cover
 * each tab's content from seed data and Explore's empty, offline and retry states. They also cover
 * back navigation and the two-press exit, hiding and restoring the intro card, My Trait's profile
 * and empty states as LocalDB changes across pause and resume, keeping the tab through recreation,
 * the toolbar avatar and the delayed ad id sync. Page text is read from the container view, and
 * the current tab is the fragment held in it.
 */
package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.fragments.bottomfrags.ChooseTestBottomFrag;
import com.meldenex.personalitytraittest.fragments.home.HomePageFragment;
import com.meldenex.personalitytraittest.fragments.home.MyTraitFragment;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.services.LocalDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** A tall screen, so that each tab's whole list is laid out; drawn for real, so that the bar can be read. */
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabsTest extends AppTest {

    /**
     * Each call launches a new HomeActivity, which lets a test check that a choice persists into a
     * fresh launch.
     */
    private HomeActivity home() {
        return launch(HomeActivity.class, new Intent(app, HomeActivity.class));
    }

    /** Taps the bottom bar's item at index, as a finger would. */
    private static void tapTab(HomeActivity home, int index) {
        View bar = home.findViewById(R.id.bottomBar);
        // The bar is treated as four equal items and x is the centre of the chosen one; for a 1000
        // px bar, index 2 gives 2.5 × 1000 / 4 = 625.
        float x = (index + 0.5f) * bar.getWidth() / 4;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap, 10 px below the bar's top.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        // Gives the fragment switch and the bar's highlight time to finish before the caller reads
        // them.
        idleFor(100);
    }

    private static List<String> page(HomeActivity home) {
        return texts(home.findViewById(R.id.container));
    }

    private static Fragment tab(HomeActivity home) {
        // The current tab is whichever fragment the container holds.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The bar's highlighted item, as the bar draws it: the item whose top middle shows the highlight. */
    private static int barIndex(HomeActivity home) {
        View bar = home.findViewById(R.id.bottomBar);
        // The bar is drawn into a bitmap of its own size so single pixels can be sampled.
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        // Converts 10 dp to pixels for the sampled row; at density 2 that is row 20.
        int top = Math.round(10 * bar.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 4; i++) {
            // Samples the middle of item i at (2i + 1) / 8 of the width, so i = 1 on an 800 px bar
            // reads x = 300; only an exact match with this ARGB value counts.
            if (drawn.getPixel((2 * i + 1) * bar.getWidth() / 8, top) == 0xff3949ab) {
                return i;
            }
        }
        // -1 when no item shows the highlight colour.
        return -1;
    }

    @Test
    public void eachTabShowsItsContentFromTheSeedData() throws Exception {
        loadSeed();
        HomeActivity home = home();
        assertTrue(page(home).containsAll(List.of("Discover your personality", "What is a personality type?",
                "Personality tests", "Short test", "Full test")));

        tapTab(home, 1);
        List<String> explore = page(home);
        assertTrue(explore.contains("Latest articles and feeds"));
        // The newer article must be listed above the older one; the failure message carries the
        // whole list.
        int newest = explore.indexOf("Feeling and thinking"), older = explore.indexOf("Why plans help some people");
        assertTrue(explore.toString(), newest >= 0 && older > newest);

        tapTab(home, 2);
        assertTrue(page(home).containsAll(List.of("No test taken yet", "Take Test")));

        tapTab(home, 3);
        assertTrue(page(home).containsAll(List.of("Settings", "Account", "Notifications", "General settings")));
        assertEquals(3, barIndex(home));
    }

    @Test
    public void exploreShowsItsEmptyAndNoInternetStatesAndRetries() throws Exception {
        HomeActivity home = home();
        tapTab(home, 1);
        // Without seed data, Explore shows its empty state.
        assertTrue(page(home).contains("No test records found."));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline part.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Leaving and re-entering the tab makes Explore check the connection again.
        tapTab(home, 0);
        tapTab(home, 1);
        assertTrue(page(home).contains("No internet connection"));
        viewWithText(home.findViewById(R.id.container), "Retry").performClick();
        // A retry while offline only repeats the message as a toast.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The seed is loaded before the retry so there is content for it to show.
        loadSeed();
        viewWithText(home.findViewById(R.id.container), "Retry").performClick();
        idleFor(100);
        assertTrue(page(home).contains("Feeling and thinking"));
        assertFalse(page(home).contains("No internet connection"));
    }

    @Test
    public void backTakesATabHomeThenAsksOnceBeforeExit() throws Exception {
        HomeActivity home = home();
        tapTab(home, 3);
        // Back from another tab returns to the home tab and moves the bar's highlight to 0.
        home.onBackPressed();
        idleFor(100);
        assertTrue(tab(home) instanceof HomePageFragment);
        assertEquals(0, barIndex(home));
        tapTab(home, 2);
        home.onBackPressed();
        idleFor(100);
        assertTrue(tab(home) instanceof HomePageFragment);
        // Returning to the home tab must not show the exit warning.
        assertEquals(0, ShadowToast.shownToastCount());

        // The first back press on the home tab only warns.
        home.onBackPressed();
        assertEquals("Press again to exit app", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Waiting over 2 s makes the next press count as a first press again: a second warning,
        // and no exit.
        Thread.sleep(2100);
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // A second press right after a warning finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void introCardMenuHidesTheCardUntilSettingsShowItAgain() throws Exception {
        HomeActivity home = home();
        // The close button on the intro card opens a menu sheet tagged "Helper".
        home.findViewById(R.id.item_video_card_btn_close).performClick();
        idle();
        Fragment menu = home.getSupportFragmentManager().findFragmentByTag("Helper");
        assertTrue(texts(menu.getView()).contains("Hide this video"));
        menu.getView().findViewById(R.id.bottom_frag_menu_01).performClick();
        idleFor(100);
        assertFalse(page(home).contains("What is a personality type?"));
        assertTrue(page(home).contains("Personality tests"));
        // A freshly launched home screen still hides the card, so the choice is stored, not just
        // kept in the view.
        assertFalse(page(home()).contains("What is a personality type?"));

        // General settings turns the card on again; a pull to refresh rebuilds the list.
        LocalDB.savePrefData(app, "intro_video", "true");
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_container);
        swipe.setRefreshing(true);
        // The refresh listener is a private field, so it is read by reflection and called as a
        // pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idleFor(100);
        // The rebuild clears the refresh indicator once the list is redrawn.
        assertFalse(swipe.isRefreshing());
        assertTrue(page(home).contains("What is a personality type?"));
    }

    @Test
    public void introCardHidesAfterHomeTabIsTappedAgain() {
        HomeActivity home = home();
        // The home tab is tapped again while already selected before the card is hidden.
        tapTab(home, 0);
        home.findViewById(R.id.item_video_card_btn_close).performClick();
        idle();
        Fragment menu = home.getSupportFragmentManager().findFragmentByTag("Helper");
        menu.getView().findViewById(R.id.bottom_frag_menu_01).performClick();
        // A longer wait lets the list finish rebuilding after the reselection.
        idleFor(1000);
        assertFalse(page(home).contains("What is a personality type?"));
        assertTrue(page(home).contains("Personality tests"));
    }

    @Test
    public void myTraitShowsEachStateAfterTheOther() {
        // The controller is kept so the test can pause, resume and recreate the same activity.
        ActivityController<HomeActivity> started = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = started.get();
        idleFor(100);
        tapTab(home, 2);
        viewWithText(home.findViewById(R.id.container), "Take Test").performClick();
        idle();
        // "Take Test" opens the test chooser as the "Helper" sheet.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("Helper") instanceof ChooseTestBottomFrag);

        // A short test taken on top of the home screen stores its result, then Home resumes.
        LocalDB.saveTestData(app, 3, "S", 60, 40, 55, 70, "Jan 1, 2024");
        // Pausing and resuming makes the My Trait tab read the stored result again.
        started.pause().resume();
        idleFor(100);
        List<String> profile = page(home);
        assertTrue(profile.toString(), profile.containsAll(List.of("Profile", "Short test  •  Jan 1, 2024", "Test records")));
        assertTrue(profile.toString(), profile.contains("ENTP - The Visionary"));
        assertFalse(profile.contains("No test taken yet"));

        // A new account has no record (FireStoreDB.CREATE_NEW): the empty state comes back.
        LocalDB.saveData(app, "shared_pref_user_file", "HAS_TEST_RECORDS", "false");
        started.pause().resume();
        idleFor(100);
        // An exact match: the empty state replaces the whole profile rather than sitting beside
        // it.
        assertEquals(List.of("No test taken yet",
                "Take the short or the full test to see your personality profile here.", "Take Test"), page(home));
    }

    @Test
    public void aTurnOfTheScreenKeepsTheChosenTab() {
        ActivityController<HomeActivity> started = Robolectric.buildActivity(HomeActivity.class).setup();
        idleFor(100);
        tapTab(started.get(), 3);
        // Recreation stands for a screen turn; the chosen tab must come back from saved state.
        started.recreate();
        idleFor(100);
        HomeActivity home = started.get();
        assertTrue(page(home).contains("General settings"));
        assertEquals(3, barIndex(home));
    }

    @Test
    public void signedOutProfileNamesTheAnonymousUserEachTime() {
        // A stored result with no one signed in.
        LocalDB.saveTestData(app, 3, "S", 60, 40, 55, 70, "Jan 1, 2024");
        HomeActivity home = home();
        tapTab(home, 2);
        assertTrue(page(home).contains("Anonymous user"));
        tapTab(home, 0);
        // Leaving and returning rebuilds the tab, and the anonymous name must show again.
        tapTab(home, 2);
        assertTrue(page(home).toString(), page(home).contains("Anonymous user"));
    }

    @Test
    public void signedInToolbarGreetsAndItsAvatarOpensMyTrait() {
        HomeActivity signedOut = home();
        // Signed out, the avatar does nothing and the home tab stays.
        signedOut.findViewById(R.id.toolbar_icon).performClick();
        idleFor(100);
        assertTrue(tab(signedOut) instanceof HomePageFragment);

        signIn("ann@example.com", "Ann Lee");
        HomeActivity home = home();
        assertTrue(page(home).contains("Hi, Ann"));
        home.findViewById(R.id.toolbar_icon).performClick();
        idleFor(100);
        assertTrue(tab(home) instanceof MyTraitFragment);
        // The avatar also moves the bar's highlight to My Trait's index 2.
        assertEquals(2, barIndex(home));
    }

    @Test
    public void adsSyncFiveSecondsAfterStart() throws Exception {
        loadSeed();
        home();
        // At 4 s no ad id is stored yet; by 5 s both ids are.
        idleFor(4000);
        assertNull(LocalDB.readData(app, "fullscreen_main_id", null));
        idleFor(1000);
        assertEquals("3940256099942544/1033173712", LocalDB.readData(app, "fullscreen_main_id", null));
        assertEquals("3940256099942544/6300978111", LocalDB.readData(app, "banner_main_id", null));
    }
}
