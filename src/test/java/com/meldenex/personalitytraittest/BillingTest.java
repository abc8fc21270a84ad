/*
 * Checks the plans page, BillingActivity, against a TestPlayAccount and FirebaseStandIn that
 * AppTest resets before each test. Covered are the sign-in detour from a plan card, a paid
 * purchase and what it grants, a pending purchase, restore across several stored records, a career
 * report bought in the app, and the promo page after sign-in. The before-method also clears the
 * lifecycle view-model factory singleton by reflection, so BillingViewModel gets the current
 * test's Application. Results are read from Helper.isAdsFree, LocalDB counters, started intents
 * and the signed-in user's Firestore document through userDoc. restore reopens the plans, taps
 * "Restore Purchase", waits 3000 ms, checks that the loading dialog closed and returns the latest
 * toast.
 */
package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPlayAccount;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.meldenex.personalitytraittest.activities.BillingActivity;
import com.meldenex.personalitytraittest.activities.FragmentActivity;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.activities.LoginActivity;
import com.meldenex.personalitytraittest.activities.PaymentSuccess;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.services.LocalDB;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

public class BillingTest extends AppTest {

    @Before
    public void forgetEarlierApplication() throws Exception {
        // lifecycle's static view-model factory would hand BillingViewModel the first test's
        // Application; each test has a new one.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // With sInstance null, the next factory lookup builds a new factory around the Application
        // current at that moment.
        factory.set(null, null);
    }

    @Test
    public void settingsOpenThePlansWithPricesAndAPurchaseAttemptStaysUnpaid() {
        // Tab 3 is Settings.
        tap(homeAt(3).getWindow().getDecorView(), "Unlock premium");
        BillingActivity plans = launch(BillingActivity.class, nextStarted());
        View root = plans.getWindow().getDecorView();
        assertTrue(texts(root).contains("Go ads-free"));
        tap(root, "Choose plans");
        // "Choose plans" hides the promo panel and shows the plan cards with their prices.
        assertFalse(texts(root).contains("Go ads-free"));
        // monthly price large, yearly price below
        assertTrue(texts(root).containsAll(Arrays.asList("$1.99", "$3.99", "$5.99",
                "$11.99 billed annually", "$23.99 billed annually", "$35.99 billed annually")));

        // signed out: the sign-in page, which comes back to the plans
        plans.findViewById(R.id.subs_basic_main_card).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Signed out, a plan card starts LoginActivity with "subscriptions" as its destination, so
        // sign-in returns to the plans.
        assertEquals("subscriptions", login.getStringExtra(HomeActivity.FRAGMENT_NAVIGATE));

        // signed in: the purchase flow ends without a purchase
        signIn("ann@example.com", "Ann Lee");
        plans = launch(BillingActivity.class, new Intent(app, BillingActivity.class));
        plans.findViewById(R.id.subs_premium_main_card).performClick();
        idleFor(100);
        // No buyNextFlow was primed, so the flow ends unpaid: nothing starts, the user stays with
        // ads and no user document is written.
        assertNull(nextStarted());
        assertFalse(Helper.isAdsFree(app));
        assertFalse(userDoc().exists());
    }

    @Test
    public void paidPurchaseOfANewUserGrantsThePlanAndItsCredits() {
        // Built through a controller so the page can be taken through pause, stop and destroy once
        // its card has started the login.
        ActivityController<BillingActivity> first = Robolectric.buildActivity(BillingActivity.class).setup();
        idleFor(100);
        first.get().findViewById(R.id.subs_basic_main_card).performClick();
        first.pause().stop().destroy();
        LoginActivity login = launch(LoginActivity.class, nextStarted());
        ((EditText) login.findViewById(R.id.login_edit_name)).setText("Ann Lee");
        ((EditText) login.findViewById(R.id.login_edit_email)).setText("ann@example.com");
        // Signing in starts the plans again, from the intent the login page queued.
        login.findViewById(R.id.login_btn_sign_in).performClick();
        idleFor(100);
        ActivityController<BillingActivity> plans =
                Robolectric.buildActivity(BillingActivity.class, nextStarted()).setup();
        idleFor(100);

        // Makes the next purchase flow end paid.
        TestPlayAccount.buyNextFlow();
        plans.get().findViewById(R.id.subs_basic_main_card).performClick();
        idleFor(100);
        // a new user's record starts at 0 full tests, so Basic gives its 3
        assertTrue(Helper.isAdsFree(app));
        assertEquals(3, LocalDB.readData(app, LocalDB.FULL_TEST_COUNT, 0));
        DocumentSnapshot doc = userDoc();
        assertEquals("subs_basic", doc.get("premium"));
        assertEquals(3L, ((Number) doc.get("ft_count")).longValue());
        // premium_until must lie ahead of the current time.
        assertTrue(((Number) doc.get("premium_until")).longValue() > System.currentTimeMillis());
        PaymentSuccess success = launch(PaymentSuccess.class, nextStarted());
        // The plans page is destroyed before the success page's button is used.
        plans.pause().stop().destroy();
        success.findViewById(R.id.payment_success_btn_home).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the subscriber sees the current plan, and "Change Plan" shows every plan again
        BillingActivity again = launch(BillingActivity.class, new Intent(app, BillingActivity.class));
        View root = again.getWindow().getDecorView();
        assertFalse(texts(root).contains("Go ads-free"));
        // A subscriber sees only the plan held, so neither the promo panel nor the other plan
        // names show until "Change Plan".
        assertFalse(texts(root).contains("Premium"));
        tap(root, "Change Plan");
        assertTrue(texts(root).containsAll(Arrays.asList("Basic", "Premium", "Unlimited")));
        // the plan held is managed on the Play Store
        again.findViewById(R.id.subs_basic_main_card).performClick();
        idleFor(100);
        // Tapping the plan already held opens a Play Store link whose data carries sku=subs_basic.
        assertTrue(nextStarted().getDataString().contains("sku=subs_basic"));
        // the purchase was acknowledged, so reopening the plans grants nothing twice
        assertEquals(3, LocalDB.readData(app, LocalDB.FULL_TEST_COUNT, 0));
    }

    @Test
    public void pendingPurchaseShowsTheAwaitPaymentDialogAndGrantsNothing() {
        signIn("ann@example.com", "Ann Lee");
        // A pending purchase is already on the account when the plans open.
        TestPlayAccount.own("subs_basic", Purchase.PurchaseState.PENDING, false);
        launch(BillingActivity.class, new Intent(app, BillingActivity.class));
        // The pending state shows the "Payment pending" dialog and grants nothing.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Payment pending"));
        assertFalse(Helper.isAdsFree(app));
        assertNull(nextStarted());
    }

    @Test
    public void restoreClosesItsDialogOnEveryPathAndRestoresAStoredPlan() {
        String uid = signIn("ann@example.com", "Ann Lee").getUid();
        // no record, a record without a plan, an expired plan, an old-app user with no old premium
        String[] records = {"{}",
                "{\"firestore\":{\"users/" + uid + "\":{\"name\":\"Ann Lee\"}}}",
                "{\"firestore\":{\"users/" + uid + "\":{\"premium\":\"subs_basic\",\"premium_until\":1000}}}",
                "{}"};
        // Each pass loads one record and sets CHECK_OLD_PREMIUM to "true" only on the fourth pass;
        // every pass must end with the same toast and no ads-free state.
        for (int i = 0; i < records.length; i++) {
            FirebaseStandIn.load(records[i]);
            // premium_until 1000 is one second after the epoch, so that plan has long expired.
            LocalDB.saveData(app, LocalDB.CHECK_OLD_PREMIUM, i == 3 ? "true" : "false");
            assertEquals("No subscription found", restore());
            assertFalse(Helper.isAdsFree(app));
        }

        // A plan valid for one more day (86400000 ms) with 99 full tests.
        FirebaseStandIn.load("{\"firestore\":{\"users/" + uid + "\":{\"premium\":\"subs_unlimited\","
                + "\"premium_until\":" + (System.currentTimeMillis() + 86400000L) + ",\"ft_count\":99}}}");
        // A successful restore shows no toast, and the stored plan and its count come back.
        assertNull(restore());
        assertTrue(Helper.isAdsFree(app));
        assertEquals(99, LocalDB.readData(app, LocalDB.FULL_TEST_COUNT, 0));
    }

    @Test
    public void careerReportBoughtInAppUnlocksThatTypeOnRestore() {
        String uid = signIn("ann@example.com", "Ann Lee").getUid();
        // A career report owned as a one-time purchase; the user document holds no plan.
        TestPlayAccount.own("cr_intj", Purchase.PurchaseState.PURCHASED, false);
        FirebaseStandIn.load("{\"firestore\":{\"users/" + uid + "\":{\"name\":\"Ann Lee\"}}}");
        restore();
        assertTrue(LocalDB.check_Premium_Trait(app, 10));
        assertFalse(LocalDB.check_Premium_Trait(app, 0));
        assertEquals(true, userDoc().get("premium_INTJ"));
        // The report unlocks trait 10 only and adds premium_INTJ to the document, but it does not
        // remove ads.
        assertFalse(Helper.isAdsFree(app));
    }

    @Test
    public void promoPageAfterSignInLeadsToThePlansOrHome() {
        // A login page asked to continue to the promo after sign-in.
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class)
                .putExtra(HomeActivity.FRAGMENT_NAVIGATE, "fragment_promo_billing"));
        ((EditText) login.findViewById(R.id.login_edit_name)).setText("Ann Lee");
        ((EditText) login.findViewById(R.id.login_edit_email)).setText("ann@example.com");
        login.findViewById(R.id.login_btn_sign_in).performClick();
        idleFor(100);
        FragmentActivity promo = launch(FragmentActivity.class, nextStarted());
        View root = promo.getWindow().getDecorView();
        tap(root, "Choose plans");
        BillingActivity plans = launch(BillingActivity.class, nextStarted());
        // coming from the promo, the plans show without their own promo panel
        assertFalse(texts(plans.getWindow().getDecorView()).contains("Go ads-free"));

        // root is still the promo page, which remains on screen beneath the plans.
        tap(root, "Continue with ads");
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // "Continue with ads" starts home and finishes the promo.
        assertTrue(promo.isFinishing());
    }

    /** Taps "Restore Purchase"; the loading dialog must close. Returns the toast shown, if any. */
    private String restore() {
        // Cleared so a toast from an earlier step is never returned.
        ShadowToast.reset();
        BillingActivity plans = launch(BillingActivity.class, new Intent(app, BillingActivity.class));
        tap(plans.getWindow().getDecorView(), "Restore Purchase");
        Dialog loading = ShadowDialog.getLatestDialog();
        // The latest dialog is the loading dialog, recognised by its progress_text view.
        assertTrue(loading.findViewById(R.id.progress_text) != null);
        // Restore gets three seconds, and its loading dialog must be closed by then on every path.
        idleFor(3000);
        assertFalse(loading.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads the signed-in user's document; it needs a current user, or getUid fails on null.
     */
    private static DocumentSnapshot userDoc() {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("users")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid()).get();
        // Idle lets the get task complete before getResult is read.
        idle();
        return task.getResult();
    }
}
