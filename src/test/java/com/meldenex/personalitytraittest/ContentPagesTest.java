/*
 * Drives content pages built from database records under content/strings/values/en/: article and
 * feed rows, Explore rows, the FAQ list and its scrolling, web and PDF links, likes and video
 * cards. Most tests load stubs/seed-data.json and then add or override records with
 * FirebaseStandIn.load, writing the JSON with single quotes and turning them into double quotes.
 * launchNext follows each activity the app starts, texts reads what is shown, and likes are
 * checked in the Realtime Database through databaseValue and in Firestore directly. A wide, tall
 * screen by default keeps whole lists laid out; the FAQ tests use a phone-sized screen so their
 * list must scroll.
 */
package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.firestore.FirebaseFirestore;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.libraries.web.PDFWebViewFragment;
import com.meldenex.personalitytraittest.libraries.web.WebViewFragment;
import com.meldenex.personalitytraittest.tools.services.FireStoreDB;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Content pages from the database, likes, Explore rows, web and PDF pages, and video cards. */
@Config(qualifiers = "w1600dp-h3000dp")
public class ContentPagesTest extends AppTest {

    /**
     * The trailing slash lets record paths be appended directly, as in EN + "faqs".
     */
    private static final String EN = "content/strings/values/en/";

    @Test
    public void articleAndFeedRowsOpenTheirPages() throws Exception {
        loadSeed();
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        View root = home.getWindow().getDecorView();

        tap(root, "How does personality affect our relationships?");
        // Each row starts a new activity, launched from the app's next started intent.
        View list = launchNext().getWindow().getDecorView();
        assertTrue(texts(list).containsAll(Arrays.asList("Relationship articles", "Talking across types", "Growing together")));
        tap(list, "Talking across types");
        assertTrue(texts(launchNext().getWindow().getDecorView()).contains("How ENFJ types communicate"));

        tap(root, "Launch your career with personality tests.");
        tap(launchNext().getWindow().getDecorView(), "Read career articles");
        // The career page is opened from the same home view, which stays usable under the started
        // pages.
        assertTrue(texts(launchNext().getWindow().getDecorView()).containsAll(Arrays.asList("Career articles", "Finding work that fits")));

        home.onItemSelect(1);                              // Explore
        // 500 ms for the Explore tab to build its rows.
        idleFor(500);
        tap(root, "Introverts at work");
        assertTrue(texts(launchNext().getWindow().getDecorView()).contains("ENFJ as a student"));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void faqPageScrollsToTheQuestionChosenOnTheHelpPage() throws Exception {
        // 25 questions, q00 to q24, titled "Question 1" to "Question 25"; the zero padding makes
        // the keys sort the same as text and as numbers.
        StringBuilder faqs = new StringBuilder("{'database': {'" + EN + "faqs': {'q00': {'layoutDesign': 311, 'title': 'Question 1'}");
        for (int i = 1; i < 25; i++) {
            faqs.append(String.format(", 'q%02d': {'layoutDesign': 311, 'title': 'Question %d'}", i, i + 1));
        }
        // The single quotes are turned into JSON's double quotes, so no title may contain an
        // apostrophe.
        FirebaseStandIn.load((faqs + "}}}").replace('\'', '"'));
        tap(homeAt(3).getWindow().getDecorView(), "Help");
        tap(launchNext().getWindow().getDecorView(), "More questions (from question 12)");

        RecyclerView rows = launchNext().findViewById(R.id.recyclerView);
        // findFirstVisibleItemPositions returns one position per span; [0] is the first span's.
        int first = ((StaggeredGridLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPositions(null)[0];
        // Question 12 sits at position 11, since positions count from zero.
        assertEquals(11, first);
        assertTrue(texts(rows.getLayoutManager().findViewByPosition(first)).contains("Question 12"));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void anOpenedFaqAnswerStaysWithItsQuestionWhenTheListScrolls() throws Exception {
        // As above, but each question has its answer as subtitle.
        StringBuilder faqs = new StringBuilder("{'database': {'" + EN + "faqs': {'q00': {'layoutDesign': 311, 'title': 'Question 1', 'subtitle': 'Answer 1'}");
        for (int i = 1; i < 25; i++) {
            faqs.append(String.format(", 'q%02d': {'layoutDesign': 311, 'title': 'Question %d', 'subtitle': 'Answer %d'}", i, i + 1, i + 1));
        }
        FirebaseStandIn.load((faqs + "}}}").replace('\'', '"'));
        tap(homeAt(3).getWindow().getDecorView(), "Help");
        tap(launchNext().getWindow().getDecorView(), "See all FAQs");
        RecyclerView rows = launchNext().findViewById(R.id.recyclerView);
        // Tapping a question opens its answer under it.
        tap(rows, "Question 1");
        idleFor(500);
        assertTrue(texts(rows).contains("Answer 1"));

        for (int i = 0; i < 40; i++) {                     // down to the last question, as a finger would
            rows.scrollBy(0, 200);
            idleFor(50);
        }
        List<String> shown = texts(rows);
        // After 40 × 200 px the list has reached question 25.
        assertTrue(shown.toString(), shown.contains("Question 25"));
        // No answer may show on the rows now visible, so the opened answer has not moved to a row
        // that reuses its view; the shown texts are the failure message.
        assertTrue(shown.toString(), shown.stream().noneMatch(text -> text.startsWith("Answer")));
    }

    @Test
    public void webLinksOpenOfflineWithRetryAndPdfLinksInThePdfPage() throws Exception {
        loadSeed();
        // Adds a row whose link is a Drive file, for the PDF page.
        FirebaseStandIn.load(("{'database': {'" + EN + "articles/relationships_articles/04': {'layoutDesign': 10,"
                + " 'title': 'Guide as PDF', 'navigate': 'https://drive.google.com/file/d/guide/view'}}}").replace('\'', '"'));
        View home = launch(HomeActivity.class, new Intent(app, HomeActivity.class)).getWindow().getDecorView();
        tap(home, "How does personality affect our relationships?");
        View list = launchNext().getWindow().getDecorView();

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The current network is kept so it can be put back after the app has seen the device
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(list, "Giving kind feedback");
        androidx.fragment.app.FragmentActivity web = (androidx.fragment.app.FragmentActivity) launchNext();
        assertEquals(View.VISIBLE, web.findViewById(R.id.layout_no_internet).getVisibility());
        // Offline, the web page shows its no-internet layout and holds no fragment.
        assertNull(web.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Online again, "Retry" loads a WebViewFragment with the article's URL as its argument.
        tap(web.getWindow().getDecorView(), "Retry");
        Fragment page = web.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof WebViewFragment);
        assertEquals("https://www.example.com/articles/kind-feedback",
                page.requireArguments().getString(HomeActivity.FRAGMENT_NAVIGATE));

        tap(list, "Guide as PDF");
        // A Drive file link opens in a PDFWebViewFragment.
        assertTrue(((androidx.fragment.app.FragmentActivity) launchNext()).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof PDFWebViewFragment);
    }

    @Test
    public void firstLikesCountOneInTheDatabaseAndPagesKeepTheirRows() throws Exception {
        loadSeed();
        // An ENFP overview card showing 7 likes, with a sectionName that leads to fulldesc_trait.
        FirebaseStandIn.load(("{'database': {'" + EN + "ENFP/desc/overview/03': {'layoutDesign': 415, 'trait': 1,"
                + " 'title': 'ENFP in depth', 'sectionName': 'fulldesc_trait', 'navigate': '/desc/fulldesc_trait',"
                + " 'likes': 7, 'num': 3}}}").replace('\'', '"'));
        View home = launch(HomeActivity.class, new Intent(app, HomeActivity.class)).getWindow().getDecorView();
        tap(home, "ENFP");
        View tabs = launchNext().getWindow().getDecorView();
        // The likes label has the exact form "7  Likes ", with two spaces and a trailing space.
        assertTrue(texts(tabs).contains("7  Likes "));

        // The publisher icon is the like button, and its filled form shows once liked.
        tabs.findViewById(R.id.item_card_sd_415_publisher_icon).performClick();
        idle();
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.item_card_sd_415_publisher_icon_full).getVisibility());
        // The database had no count at that path, so the first like stores 1 even though the card
        // showed 7.
        assertEquals(1L, databaseValue(EN + "ENFP/desc/fulldesc_trait/likes"));

        tap(tabs, "ENFP in depth");                        // its list now holds the count
        View page = launchNext().getWindow().getDecorView();
        List<String> rows = texts(page);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("ENFP in full", "At a glance", "Was this helpful?")));
        page.findViewById(R.id.item_card_ind_traits_icon_02).performClick();      // thumbs up
        idle();
        // The like on the page raises the same path from 1 to 2.
        assertEquals(2L, databaseValue(EN + "ENFP/desc/fulldesc_trait/likes"));
        assertEquals("Thanks for the feedback.", ShadowToast.getTextOfLatestToast());
        // The page keeps its rows after the like.
        assertTrue(texts(page).containsAll(Arrays.asList("ENFP in full", "Was this helpful?")));

        // A null count makes the next like count one again.
        FirebaseStandIn.load(("{'database': {'" + EN + "ENFP/desc/fulldesc_trait/likes': null}}").replace('\'', '"'));
        page.findViewById(R.id.item_card_ind_traits_icon_02).performClick();
        idle();
        assertEquals(1L, databaseValue(EN + "ENFP/desc/fulldesc_trait/likes"));

        // A like through Firestore goes to the article document that it names.
        FirebaseStandIn.load("{\"firestore\": {\"articles/INFP\": {\"overview_01\": 4}}}");
        // Position 0 with "INFP" raises overview_01 in articles/INFP from 4 to 5.
        FireStoreDB.updateArticleLikes(app, 0, "INFP");
        idle();
        assertEquals(5L, FirebaseFirestore.getInstance().document("articles/INFP").get().getResult().get("overview_01"));
    }

    @Test
    public void videoCardsOpenYouTubeAndShowTagAndTimeline() throws Exception {
        loadSeed();
        // A video card (layout 200) with a tag and a timeline, for the relationships list.
        FirebaseStandIn.load(("{'database': {'" + EN + "articles/relationships_articles/04': {'layoutDesign': 200,"
                + " 'title': 'Types on video', 'tag': 'Basics', 'timeline': '4 min'}}}").replace('\'', '"'));
        View home = launch(HomeActivity.class, new Intent(app, HomeActivity.class)).getWindow().getDecorView();
        tap(home, "What is a personality type?");          // the intro video card
        idleFor(100);
        Intent video = nextStarted();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The intro card opens the YouTube app through a vnd.youtube: URI.
        assertEquals("vnd.youtube:Kx8J-Phs6Pc", video.getDataString());

        tap(home, "How does personality affect our relationships?");
        View list = launchNext().getWindow().getDecorView();
        assertEquals("•  Basics", ((TextView) list.findViewById(R.id.yt_tag)).getText().toString());
        // The tag and the timeline both show behind a bullet and two spaces.
        assertEquals("•  4 min", ((TextView) list.findViewById(R.id.yt_timeline)).getText().toString());
        list.findViewById(R.id.btn_full_screen).performClick();
        idleFor(100);
        video = nextStarted();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The full-screen button also opens a vnd.youtube: URI.
        assertTrue(video.getDataString().startsWith("vnd.youtube:"));
    }

}
