package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.viewpager2.widget.ViewPager2;

import com.meldenex.personalitytraittest.activities.FragmentActivity;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.tools.Helper;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

public class TestRecordsTest extends AppTest {

    /**
     * Ends on the "test_taker_name" key with no value or closing brace, so each use appends a
     * quoted name and "}"; for example, OLD_RECORD + "\"Old Ada\"}" makes a whole record.
     */
    private static final String OLD_RECORD = "{\"test_id\": \"r1\", \"trait_pos\": \"3\", \"test_type\": \"S\","
            + " \"test_date\": \"1 Jan 2019\", \"extro_per\": \"60\", \"sensing_per\": \"40\","
            + " \"thinking_per\": \"55\", \"judging_per\": \"70\", \"test_taker_name\": ";

    /** The records page as the app opens it ("test_records"), on tab "Latest" or "Old Records". */
    private View openRecords(int tab) {
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        Helper.navigateToPage(home, "test_records");
        // The page lives in the FragmentActivity that navigateToPage starts, so it is launched
        // here from that started intent.
        View page = launch(FragmentActivity.class, nextStarted()).getWindow().getDecorView();
        ((ViewPager2) page.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        // The tab is switched without animation and the looper is run for 200 ms, so its rows are
        // in place before callers read the texts.
        idleFor(200);
        return page;
    }

    /** Opens the menu of the first row shown and picks an item. */
    private static void pick(View page, int item) {
        AccountTest.click(page.findViewById(R.id.item_card_row_listitem_view_05_btn));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the item, standing in for a tap on the shown menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idleFor(200);
    }

    private static void confirmDelete() {
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(viewWithText(confirm.getWindow().getDecorView(), "Delete Record?"));
        AccountTest.click(viewWithText(confirm.getWindow().getDecorView(), "Delete"));
    }

    @Test
    public void latestRecordsShowAndTheRowMenuActs() {
        String uid = signIn("ada@example.com", "Ada Lovelace").getUid();
        // Second's timestamp is one second later than First's.
        FirebaseStandIn.load("{\"firestore\": {"
                + "\"tests/" + uid + "/records/1600000000000\": {\"uid\": 1600000000000, \"name\": \"First\", \"t_no\": 5,"
                + " \"test_type\": \"F\", \"t1p\": 60, \"t2p\": 40, \"t3p\": 55, \"t4p\": 70, \"layoutDesign\": 310,"
                + " \"timestamp\": {\"_timestamp\": 1600000000000}},"
                + "\"tests/" + uid + "/records/1600000001000\": {\"uid\": 1600000001000, \"name\": \"Second\", \"t_no\": 6,"
                + " \"test_type\": \"S\", \"t1p\": 61, \"t2p\": 41, \"t3p\": 56, \"t4p\": 71, \"layoutDesign\": 310,"
                + " \"timestamp\": {\"_timestamp\": 1600000001000}}}}");
        View page = openRecords(0);
        List<String> shown = texts(page);
        // Second must appear, and above First; indexOf gives -1 when a text is missing, so the >=
        // 0 check stops a missing Second from passing.
        assertTrue(shown.indexOf("Second") >= 0 && shown.indexOf("Second") < shown.indexOf("First"));

        // The first row is Second, so the view intent carries its t_no 6 as "trait", its type "S"
        // as "Short test" and t1p to t4p as the scores; only the first seven array entries are
        // compared.
        pick(page, R.id.action_view);
        Intent result = nextStarted();
        assertEquals("result_profile", result.getStringExtra(HomeActivity.FRAGMENT_NAVIGATE));
        assertEquals(6, result.getIntExtra("trait", 0));
        assertArrayEquals(new String[]{"Second", null, "Short test", "61", "41", "56", "71"},
                java.util.Arrays.copyOf(result.getStringArrayExtra(HomeActivity.FRAGMENT_DATA), 7));

        pick(page, R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());

        pick(page, R.id.action_download);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(viewWithText(sheet.getWindow().getDecorView(), "ESTJ Career Report"));
        // The sheet is dismissed so that the next pick's confirmation becomes the latest dialog.
        sheet.dismiss();

        pick(page, R.id.action_delete);
        confirmDelete();
        // Only the first row, Second, is deleted.
        assertNull(viewWithText(page, "Second"));
        assertNotNull(viewWithText(page, "First"));
    }

    @Test
    public void oldRecordsAreTheSignedInUsersAndCanBeDeleted() {
        String ada = signIn("ada@example.com", "Ada").getUid();
        String bob = signIn("bob@example.com", "Bob").getUid();
        FirebaseStandIn.load("{\"database\": {\"tests\": {\"" + ada + "\": {\"r1\": " + OLD_RECORD + "\"Old Ada\"}},"
                + " \"" + bob + "\": {\"r1\": " + OLD_RECORD + "\"Old Bob\"}}}}}");

        // Bob signed in last, so Ada must sign in again to see her own record.
        signIn("ada@example.com", "Ada");
        assertNotNull(viewWithText(openRecords(1), "Old Ada"));

        FirebaseAuth.getInstance().signOut();
        assertNull(viewWithText(openRecords(1), "Old Ada"));

        signIn("bob@example.com", "Bob");
        View page = openRecords(1);
        assertNotNull(viewWithText(page, "Old Bob"));
        assertNull(viewWithText(page, "Old Ada"));

        pick(page, R.id.action_delete);
        confirmDelete();
        assertNull(viewWithText(page, "Old Bob"));
        // Reopening the page shows the delete reached the stored data, not just the list on
        // screen.
        assertFalse(texts(openRecords(1)).contains("Old Bob"));
    }
}
