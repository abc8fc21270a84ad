/*
 * Runs RssFragment inside HolderActivity against a small HTTP server on a free local port. The
 * server's single /feed.xml route returns whatever the test last stored in feed. setFeed and item
 * build RSS 2.0 text with publication times relative to now. pullDown fires the fragment's refresh
 * as a swipe would, and waitForText polls until the background load shows its result. The tests
 * cover the empty state, a refresh replacing the list, and the article page that a tapped item
 * opens.
 */
package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldenex.personalitytraittest.activities.FragmentActivity;
import com.meldenex.personalitytraittest.activities.HolderActivity;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.libraries.rssprovider.RssDetailActivity;
import com.meldenex.personalitytraittest.libraries.rssprovider.RssFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** HolderActivity hosting RssFragment on a feed served on this machine, and RssDetailActivity. */
public class RssTest extends AppTest {

    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while the test thread replaces it
     * between loads.
     */
    private volatile String feed;

    @Before
    public void serveFeed() throws Exception {
        // Port 0 asks the system for any free port, and openFeed and the image address read the
        // chosen one back from the server address.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/feed.xml", exchange -> {
            byte[] body = feed.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as the content length before the body is written in
            // one piece.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Stops at once with no grace period, so each test gets a fresh server.
        server.stop(0);
    }

    @Test
    public void holderListsTheFeedAndSwipeRefreshesIt() throws Exception {
        // HTML instead of RSS makes the first load fail, which must bring up the empty-state
        // message.
        feed = "<html>Not a feed";
        HolderActivity holder = openFeed();
        RecyclerView list = holder.findViewById(R.id.recyclerView);
        waitForText(list, "Nothing to show here. Pull down to try again.");

        setFeed(item("Calm minds", 2, "<p>Quiet <b>people</b> think.</p>"));
        SwipeRefreshLayout swipe = holder.findViewById(R.id.swipeRefreshLayout);
        pullDown(swipe);
        waitForText(list, "Calm minds");
        // The description's HTML shows as plain text, and a time two hours back reads as hours.
        assertEquals("[2 Hours ago, Calm minds, Quiet people think.]", texts(list).toString());
        assertFalse(swipe.isRefreshing());

        setFeed(item("Bold hearts", 30, "<p>Loud.</p>"), item("Calm minds", 2, "<p>Quiet.</p>"));
        pullDown(swipe);
        waitForText(list, "Bold hearts");
        // A time thirty hours back reads as 1 Days ago, and the items keep their feed order.
        assertEquals("[1 Days ago, Bold hearts, Loud., 2 Hours ago, Calm minds, Quiet.]", texts(list).toString());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void refreshThatFailsShowsTheErrorStateNotTheOldItems() throws Exception {
        setFeed(item("Calm minds", 2, "<p>Quiet.</p>"));
        HolderActivity holder = openFeed();
        RecyclerView list = holder.findViewById(R.id.recyclerView);
        waitForText(list, "Calm minds");

        // The next load fails while the list still shows the earlier item.
        feed = "<html>Not a feed";
        pullDown(holder.findViewById(R.id.swipeRefreshLayout));
        waitForText(list, "Nothing to show here. Pull down to try again.");
        assertFalse(texts(list).contains("Calm minds"));
    }

    @Test
    public void tappedItemOpensCleanArticleWhoseLinksGoThroughHelper() throws Exception {
        // The image is addressed on this server, so its address must survive the cleaning checked
        // below.
        String pic = "http://localhost:" + server.getAddress().getPort() + "/pic.png";
        setFeed(item("Calm minds", 2, "<p onclick=\"steal()\">Quiet people think.</p><img src=\"" + pic + "\">"
                + "<script>steal()</script><a href=\"https://news.example/more\">More</a>"));
        HolderActivity holder = openFeed();
        RecyclerView list = holder.findViewById(R.id.recyclerView);
        waitForText(list, "Calm minds");
        list.getChildAt(0).performClick();

        RssDetailActivity detail = launch(RssDetailActivity.class, nextStarted());
        assertEquals("[Calm minds, 2 Hours ago]", texts(detail.findViewById(R.id.item_text).getRootView())
                .subList(0, 2).toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.article_bgimg).getVisibility());
        WebView web = detail.findViewById(R.id.webView);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        // The base URL is the item's link, which item builds from the title's length; "Calm minds"
        // has 10 characters.
        assertEquals("https://news.example/10", page.baseUrl);
        // The article keeps the paragraph and the image address but drops the script and the
        // onclick handler; the page data serves as the failure message.
        assertTrue(page.data, page.data.contains("<p>Quiet people think.</p>") && page.data.contains(pic)
                && !page.data.contains("steal()"));

        // A true result means the WebView does not load the link itself; the app opens
        // FragmentActivity with the link as its FRAGMENT_NAVIGATE extra instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example/more"));
        Intent opened = nextStarted();
        assertEquals(FragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://news.example/more", opened.getStringExtra(HomeActivity.FRAGMENT_NAVIGATE));
    }

    /** Starts HolderActivity on RssFragment through its own starter, as the app would. */
    private HolderActivity openFeed() {
        String url = "http://localhost:" + server.getAddress().getPort() + "/feed.xml";
        // A plain set-up Activity serves as the caller, and the intent HolderActivity's starter
        // fires is picked up and launched below.
        HolderActivity.startActivity(Robolectric.setupActivity(Activity.class), RssFragment.class, new String[]{url});
        return launch(HolderActivity.class, nextStarted());
    }

    private void setFeed(String... items) {
        feed = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>News</title><link>https://news.example/</link>"
                + String.join("", items) + "</channel></rss>";
    }

    private static String item(String title, int hoursAgo, String html) {
        String date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
                .format(new Date(System.currentTimeMillis() - hoursAgo * 3600_000L));
        // The link ends with the title's length, so a test can predict the detail page's base URL.
        return "<item><title>" + title + "</title><link>https://news.example/" + title.length() + "</link>"
                + "<pubDate>" + date + "</pubDate><description><![CDATA[" + html + "]]></description></item>";
    }

    /** A pull on the list: the spinner shows and SwipeRefreshLayout calls the fragment's listener. */
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // The fragment's listener is read from SwipeRefreshLayout's private mListener field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, so a test can check that the fragment turns it off when
        // the load ends.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Lets the feed task run on its background thread until the text shows. */
    private static void waitForText(View root, String text) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds: each round lets the load thread progress,
        // then runs the main looper's posted work.
        for (int i = 0; i < 250 && viewWithText(root, text) == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // The awaited text doubles as the failure message when it never showed.
        assertTrue(text, viewWithText(root, text) != null);
    }
}
