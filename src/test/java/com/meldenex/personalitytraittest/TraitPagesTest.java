package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseStandIn;
import com.meldenex.personalitytraittest.activities.FragmentActivity;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.fragments.bottomfrags.TraitDescBottomFrag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The 16 types, their description tabs, a row's page and the letter, score and FAQ sheets. */
@Config(qualifiers = "w400dp-h3000dp")
public class TraitPagesTest extends AppTest {

    @Test
    public void typeIconsOpenTheirDescriptionTabs() throws Exception {
        loadSeed();
        View home = launch(HomeActivity.class, new Intent(app, HomeActivity.class)).getWindow().getDecorView();

        tap(home, "ENFP");                                  // the home card's icons
        Activity tabs = launchNext();
        List<String> shown = texts(tabs.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("ENFP Personality Profile", "The Champion",
                "Overview", "Strengths", "Weaknesses", "Career", "Relationships",
                "What ENFP means", "ENFP stands for Extraverted, Intuitive, Feeling, Perceiving.")));
        tap(tabs.getWindow().getDecorView(), "Relationships");
        assertTrue(texts(tabs.getWindow().getDecorView()).contains(
                "An ENFP partner shows care through time, attention and kind words."));
        tabs.onBackPressed();                               // back to the first tab first
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());

        // The home card's "See all" opens the grid of all 16 types, and a type picked there opens
        // its page just as an icon does.
        tap(home, "See all");
        View grid = launchNext().getWindow().getDecorView();
        assertTrue(texts(grid).containsAll(Arrays.asList("16 Types", "ENFJ", "ISTP", "The Mastermind")));
        tap(grid, "INTJ");
        shown = texts(launchNext().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("INTJ Personality Profile", "What INTJ means",
                "Can sound blunt without meaning to.")));
    }

    @Test
    public void aTypePageKeepsItsTypeAfterItOpensAnotherType() throws Exception {
        loadSeed();
        // Adds a card row at overview/03 of the ENFP page; the first card's button on that row
        // then launches INTJ's profile.
        FirebaseStandIn.load(("{'database': {'content/strings/values/en/ENFP/desc/overview/03':"
                + " {'layoutDesign': 4040, 'trait': 10}}}").replace('\'', '"'));
        View home = launch(HomeActivity.class, new Intent(app, HomeActivity.class)).getWindow().getDecorView();
        tap(home, "ENFP");
        View enfp = launchNext().getWindow().getDecorView();
        enfp.findViewById(R.id.hcard1_card_layout_btn).performClick();   // the INTJ card on the ENFP page
        assertTrue(texts(launchNext().getWindow().getDecorView()).contains("INTJ Personality Profile"));

        // After INTJ's page has been launched from it, the ENFP page's Relationships tab must
        // still show ENFP text, so opening another type must not change which type this page
        // shows.
        tap(enfp, "Relationships");
        List<String> shown = texts(enfp);
        assertTrue(shown.toString(), shown.contains("An ENFP partner shows care through time, attention and kind words."));
    }

    @Test
    public void rowsOpenTheirPageAndTheLetterScoreAndFaqSheets() throws Exception {
        loadSeed();
        // Row 03 holds four bar scores, hcard_no_01 to hcard_no_04, and row 04 is a titled row
        // whose navigate path opens the full description page.
        FirebaseStandIn.load(("{'database': {'content/strings/values/en/ENFP/desc/overview/03': {'layoutDesign': 5021,"
                + " 'trait': 1, 'hcard_no_01': 62, 'hcard_no_02': 70, 'hcard_no_03': 40, 'hcard_no_04': 80},"
                + " 'content/strings/values/en/ENFP/desc/overview/04': {'layoutDesign': 415, 'trait': 1,"
                + " 'title': 'How ENFP types talk', 'navigate': '/desc/fulldesc_trait'}}}").replace('\'', '"'));
        View home = launch(HomeActivity.class, new Intent(app, HomeActivity.class)).getWindow().getDecorView();
        tap(home, "ENFP");
        View tabs = launchNext().getWindow().getDecorView();

        tap(tabs, "How ENFP types talk");
        List<String> page = texts(launchNext().getWindow().getDecorView());
        assertTrue(page.toString(), page.contains("ENFP in full"));

        // The first bar shows hcard_no_01, which is 62, as "62%".
        assertEquals("62%", ((android.widget.TextView) tabs.findViewById(R.id.item_card_traits_percent_layout1_percent)).getText());
        tap(tabs, "EXTRAVERT");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).containsAll(Arrays.asList("Extraversion (E)", "Characteristics of Extraverts")));
        tap(sheet, "See my score");
        List<String> score = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The score sheet splits the first bar into 62 for Extraversion and 100 - 62 = 38 for
        // Introversion.
        assertTrue(score.toString(), score.containsAll(Arrays.asList("Your Extraversion score", "Extraversion: 62%",
                "Introversion: 38%")));

        tap(tabs, "Understanding your score");
        // The subtitle is read from resources, so the check follows the app's own string.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.msg_understand_score_subtitle)));
    }

    @Test
    public void letterSheetComesBackAfterTheProcessIsKilled() throws Exception {
        loadSeed();
        FirebaseStandIn.load(("{'database': {'content/strings/values/en/ENFP/desc/overview/03': {'layoutDesign': 5021,"
                + " 'trait': 1, 'hcard_no_01': 62, 'hcard_no_02': 70, 'hcard_no_03': 40, 'hcard_no_04': 80}}}").replace('\'', '"'));
        tap(launch(HomeActivity.class, new Intent(app, HomeActivity.class)).getWindow().getDecorView(), "ENFP");
        // The intent is kept so the activity can be rebuilt with the same intent after the process
        // dies.
        Intent intent = nextStarted();
        // Built through a controller so that its state can be saved while the sheet is open.
        ActivityController<FragmentActivity> tabs = Robolectric.buildActivity(FragmentActivity.class, intent).setup();
        idleFor(100);
        tap(tabs.get().getWindow().getDecorView(), "EXTRAVERT");
        Bundle saved = new Bundle();
        tabs.saveInstanceState(saved);
        for (String name : new String[]{"mTitle", "mData"}) {      // a new process starts with them unset
            Field field = TraitDescBottomFrag.class.getDeclaredField(name);
            field.setAccessible(true);
            // Both fields are static, as the null target shows, so clearing them leaves only the
            // saved Bundle to bring back the sheet's title and data.
            field.set(null, null);
        }

        // A new activity built from the same intent and the saved Bundle must reopen the sheet
        // with its letter text.
        Robolectric.buildActivity(FragmentActivity.class, intent).setup(saved);
        idleFor(100);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(Arrays.asList("Extraversion (E)", "Characteristics of Extraverts")));
    }

    @Test
    public void guestIsAskedToSignInOnceThePageHeaderIsCollapsed() throws Exception {
        loadSeed();
        FirebaseStandIn.load(("{'database': {'content/strings/values/en/ENFP/desc/overview/04': {'layoutDesign': 415,"
                + " 'trait': 1, 'title': 'How ENFP types talk', 'navigate': '/desc/fulldesc_trait'}}}").replace('\'', '"'));
        tap(launch(HomeActivity.class, new Intent(app, HomeActivity.class)).getWindow().getDecorView(), "ENFP");
        tap(launchNext().getWindow().getDecorView(), "How ENFP types talk");
        Activity page = launchNext();
        // No prompt is shown while the header is still expanded.
        assertNull(ShadowDialog.getLatestDialog());

        ((AppBarLayout) page.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        // The header was collapsed without animation just above, and this idle then brings up the
        // sign-in prompt.
        idleFor(100);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Login or register to read this page."));
    }
}
