/*
 * Checks the report screens for a user whose saved result is INTJ, once while the report is locked
 * and once after it is bought. intjUser seeds the local store, and buyIntjReport makes the Play
 * account own the career report and restores it through the billing page. Each test walks the same
 * path on both passes. A locked path must start BillingActivity, and a bought one must start a
 * page whose FRAGMENT_NAVIGATE extra is the report's PDF address at index 10.
 */
package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPlayAccount;
import com.meldenex.personalitytraittest.activities.BillingActivity;
import com.meldenex.personalitytraittest.activities.FragmentActivity;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.tools.FetchUrl;
import com.meldenex.personalitytraittest.tools.services.LocalDB;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The very tall screen lets long pages lay out all their rows at once, so views can be found by
 * their text without scrolling.
 */
@Config(qualifiers = "h4000dp")
public class ReportsTest extends AppTest {

    /** A signed-in user whose last test gave INTJ (10). */
    private void intjUser() {
        signIn("ann@example.com", "Ann Lee");
        // These saved values stand for a finished short test, and trait 10 is the index the PDF
        // address arrays are read with below.
        LocalDB.saveData(app, LocalDB.USER_FILE, LocalDB.HAS_TEST_RECORD, "true");
        LocalDB.saveData(app, LocalDB.USER_FILE, LocalDB.TEST_TYPE, "S");
        LocalDB.saveData(app, LocalDB.USER_FILE, LocalDB.USER_TRAIT, 10);
    }

    /** The Play account holds the INTJ career report, and "Restore Purchase" brings it in. */
    private void buyIntjReport() {
        TestPlayAccount.own("cr_intj", Purchase.PurchaseState.PURCHASED, false);
        BillingActivity plans = launch(BillingActivity.class, new Intent(app, BillingActivity.class));
        tap(plans.getWindow().getDecorView(), "Restore Purchase");
        // The restore completes asynchronously, so the three-second idle gives it time before the
        // owned products are read.
        idleFor(3000);
    }

    private View myTraitTab() {
        return homeAt(2).getWindow().getDecorView();
    }

    @Test
    public void myReportsShowsATileForEachTypeBoughtAndSendsItsType() {
        intjUser();
        // Before any purchase the reports page offers only Upgrade Now, which must lead to the
        // plans.
        tap(myTraitTab(), "My reports");
        FragmentActivity reports = launch(FragmentActivity.class, nextStarted());
        tap(reports.getWindow().getDecorView(), "Upgrade Now");
        Intent plans = nextStarted();
        assertEquals(BillingActivity.class.getName(), plans.getComponent().getClassName());

        buyIntjReport();
        tap(myTraitTab(), "My reports");
        reports = launch(FragmentActivity.class, nextStarted());
        // Only bought types get a tile: the INTJ report is owned and ENFJ is not.
        List<String> tiles = texts(reports.getWindow().getDecorView());
        assertTrue(tiles.contains("INTJ"));
        assertFalse(tiles.contains("ENFJ"));
        tap(reports.getWindow().getDecorView(), "INTJ");
        tap(sheet(), "INTJ Personality Profile");
        assertEquals(FetchUrl.GET_TRAIT_PROFILE_PDF[10], nextStarted().getStringExtra(HomeActivity.FRAGMENT_NAVIGATE));
    }

    @Test
    public void reportSheetsOpenThePlansWhileLockedAndThePdfOnceBought() {
        intjUser();
        // pdfs[0] holds where the profile sheet's button went and pdfs[1] the career sheet's; both
        // are overwritten on each pass, so the last assertion sees only the bought pass.
        String[] pdfs = {null, null};
        for (int bought = 0; bought < 2; bought++) {
            View tab = myTraitTab();
            tap(tab, "Download");
            pdfs[0] = pressReportButton();
            View card = viewWithText(tab, "INTJ Career Report");
            // Climbs from the title to the nearest ancestor holding a Download view, so the tap
            // below hits the career card's own button rather than the first Download on the tab.
            while (viewWithText(card, "Download") == null) {
                card = (View) card.getParent();
            }
            tap(card, "Download");
            pdfs[1] = pressReportButton();
            if (bought == 0) {
                // While locked, both sheets lead to the plans; the report is then bought and the
                // loop runs again.
                assertArrayEquals(new String[]{BillingActivity.class.getName(), BillingActivity.class.getName()}, pdfs);
                buyIntjReport();
            }
        }
        // Once bought, the profile sheet gives the download address and the career sheet the
        // career PDF, both at index 10.
        assertArrayEquals(new String[]{FetchUrl.DOWNLOAD_TRAIT_PROFILE_PDF[10], FetchUrl.GET_TRAIT_CAREER_PDF[10]}, pdfs);
    }

    @Test
    public void careerPageLeadsToThePlansOrTheCareerReport() {
        intjUser();
        for (int bought = 0; bought < 2; bought++) {
            HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
            tap(home.getWindow().getDecorView(), "Perfect Career");
            FragmentActivity career = launch(FragmentActivity.class, nextStarted());
            View page = career.getWindow().getDecorView();
            assertTrue(texts(page).contains("Get INTJ Career Report"));
            tap(page, "Upgrade to premium");
            assertEquals(BillingActivity.class.getName(), nextStarted().getComponent().getClassName());
            // The upgrade link goes to the plans on both passes; only this button's target
            // changes, from the plans to the career PDF.
            career.findViewById(R.id.item_button_design_423_btn).performClick();
            Intent next = nextStarted();
            if (bought == 0) {
                assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
                buyIntjReport();
            } else {
                assertEquals(FetchUrl.GET_TRAIT_CAREER_PDF[10], next.getStringExtra(HomeActivity.FRAGMENT_NAVIGATE));
            }
        }
    }

    private View sheet() {
        // The report sheets are dialogs, so the newest dialog's window holds the open sheet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Presses the open report sheet's button: the billing page's class, or the PDF page's address. */
    private String pressReportButton() {
        TextView button = sheet().findViewById(R.id.item_button_design_423_btn);
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the icon at the
        // right end; having one marks the button as locked.
        boolean locked = button.getCompoundDrawables()[2] != null;
        button.performClick();
        idleFor(100);
        Intent next = nextStarted();
        String page = next.getComponent().getClassName().equals(BillingActivity.class.getName())
                ? BillingActivity.class.getName() : next.getStringExtra(HomeActivity.FRAGMENT_NAVIGATE);
        // The icon and the target must agree: the button is locked exactly when the billing page
        // opened.
        assertEquals(locked, page.equals(BillingActivity.class.getName()));
        return page;
    }
}
