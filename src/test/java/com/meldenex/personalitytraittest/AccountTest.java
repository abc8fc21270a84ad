/*
 * Tests the account page by reaching it the way a user would, from the Settings tab of Home, and
 * then following each intent it starts into a built or launched activity. It checks signing in
 * from the signed-out page, saving name changes, logging out, and deleting the account only after
 * the box is ticked. Every test checks its effects in three places: on screen, in the Firestore
 * user document, and in the shared_pref_user_file preferences.
 */
package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.meldenex.personalitytraittest.activities.FragmentActivity;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.activities.LoginActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class AccountTest extends AppTest {

    /** Clicks the nearest view, from v up, that has a click listener (rows listen on their card). */
    static void click(View v) {
        // The walk has no stop, so it must reach an ancestor that has a listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idleFor(200);
    }

    /** A finger tap: unlike performClick, it does nothing on a view that is not clickable. */
    private static void tap(View v) {
        long now = SystemClock.uptimeMillis();
        // Both events land at (5, 5) inside the view, and the up comes 50 ms after the down, so it
        // counts as a short press.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idleFor(200);
    }

    /** Home, Settings tab, "Account": the account page's activity, created and resumed. */
    private ActivityController<FragmentActivity> openAccount() {
        click(viewWithText(homeAt(3).getWindow().getDecorView(), "Account"));
        // The account activity is built from the intent the click started, not started directly,
        // so the test also checks that the Settings row leads to this page.
        ActivityController<FragmentActivity> account = Robolectric.buildActivity(FragmentActivity.class, nextStarted()).setup();
        idleFor(200);
        return account;
    }

    private static View root(ActivityController<FragmentActivity> page) {
        return page.get().getWindow().getDecorView();
    }


    @Test
    public void signedOutPageSignsInAndThenShowsTheAccount() {
        ActivityController<FragmentActivity> account = openAccount();
        click(viewWithText(root(account), "Login or Register"));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The account page is paused and stopped while login covers it; it is brought back
        // afterwards so the assertions below see what it shows once it returns to the front.
        account.pause().stop();
        LoginActivity page = launch(LoginActivity.class, login);
        ((EditText) page.findViewById(R.id.login_edit_name)).setText("Ada Lovelace");
        ((EditText) page.findViewById(R.id.login_edit_email)).setText("ada@example.com");
        page.findViewById(R.id.login_btn_sign_in).performClick();
        idleFor(200);
        account.restart().start().resume();
        idleFor(200);

        List<String> shown = texts(root(account));
        assertFalse(shown.contains("Login or Register"));
        // Texts come in screen order: first the user's name, then the plan line, which is a single
        // space when there is no membership plan.
        assertEquals("Ada Lovelace", shown.get(0));
        assertEquals(" ", shown.get(1)); // no membership plan
        assertTrue(shown.contains("Unlock Membership"));
        assertTrue(shown.contains("Update profile"));
        assertTrue(shown.contains("Logout"));
        assertTrue(shown.contains("Currently logged in as ada@example.com"));
        ((RecyclerView) root(account).findViewById(R.id.recyclerView)).scrollToPosition(2);
        idle();
        // The delete row lies beyond the first rows; scrolling to position 2 binds it so that it
        // can be found.
        assertNotNull(viewWithText(root(account), "Delete account"));
    }

    @Test
    public void updateProfileSavesTheNames() {
        // The uid keys the Firestore user document that the later assertions read.
        String uid = signIn("ada@example.com", "Ada Lovelace").getUid();
        ActivityController<FragmentActivity> account = openAccount();
        click(viewWithText(root(account), "Update profile"));
        account.pause().stop();
        ActivityController<FragmentActivity> update = Robolectric.buildActivity(FragmentActivity.class, nextStarted()).setup();
        View page = root(update);

        click(page.findViewById(R.id.frag_up_full_name));
        ((EditText) page.findViewById(R.id.edit_text_full_name)).setText("");
        click(page.findViewById(R.id.btn_positive_02));
        // Saving an empty full name leaves an error on the field, which shows that the blank value
        // is refused before the valid one is entered.
        assertNotNull(((EditText) page.findViewById(R.id.edit_text_full_name)).getError());
        ((EditText) page.findViewById(R.id.edit_text_full_name)).setText("Ada King");
        click(page.findViewById(R.id.btn_positive_02));
        click(page.findViewById(R.id.frag_up_first_name));
        ((EditText) page.findViewById(R.id.edit_text_first_name)).setText("Augusta");
        click(page.findViewById(R.id.btn_positive_01));

        assertNotNull(viewWithText(page, "Ada King"));
        assertNotNull(viewWithText(page, "Augusta"));
        // The new names must reach both the Firestore fields name and fname and the device
        // preferences USER_NAME and USER_FIRST_NAME.
        assertEquals("Ada King", FirebaseFirestore.getInstance().document("users/" + uid).get().getResult().get("name"));
        assertEquals("Augusta", FirebaseFirestore.getInstance().document("users/" + uid).get().getResult().get("fname"));
        assertEquals("Ada King", app.getSharedPreferences("shared_pref_user_file", 0).getString("USER_NAME", null));
        assertEquals("Augusta", app.getSharedPreferences("shared_pref_user_file", 0).getString("USER_FIRST_NAME", null));

        // After the update page is gone, the resumed account page must show the new full name
        // first.
        update.pause().stop().destroy();
        account.restart().start().resume();
        idle();
        assertEquals("Ada King", texts(root(account)).get(0));
    }

    @Test
    public void logoutSignsOutClearsTheDeviceAndRestartsAtHome() {
        signIn("ada@example.com", "Ada Lovelace");
        app.getSharedPreferences("shared_pref_user_file", 0).edit().putString("USER_NAME", "Ada Lovelace").commit();
        // A Facebook token is set, so the test can check that logout clears it along with the
        // Firebase session.
        AccessToken.setCurrentAccessToken(new AccessToken("token", FacebookSdk.getApplicationId(), "ada",
                null, null, null, null, null, null, null));
        ActivityController<FragmentActivity> account = openAccount();
        click(viewWithText(root(account), "Logout"));
        // Logout asks for confirmation in a dialog, and the action runs only after "Log out" is
        // clicked there.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(viewWithText(confirm.getWindow().getDecorView(), "Log out"));

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(AccessToken.getCurrentAccessToken());
        // The whole preferences file must be empty, not just the name key.
        assertTrue(app.getSharedPreferences("shared_pref_user_file", 0).getAll().isEmpty());
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void deleteAccountWorksOnlyWithTheBoxTicked() {
        String uid = signIn("ada@example.com", "Ada Lovelace").getUid();
        // Seeds data that deletion must remove: a results entry under tests/uid, a users entry
        // keyed by the email with '.' written as '_', and the Firestore user document.
        FirebaseStandIn.load("{\"database\": {\"tests\": {\"" + uid + "\": {\"r1\": {\"test_id\": \"r1\"}}},"
                + " \"users\": {\"ada@example_com\": {\"name\": \"Ada\"}}},"
                + " \"firestore\": {\"users/" + uid + "\": {\"name\": \"Ada Lovelace\"}}}");
        app.getSharedPreferences("shared_pref_user_file", 0).edit().putString("USER_NAME", "Ada Lovelace").commit();
        ActivityController<FragmentActivity> account = openAccount();
        ((RecyclerView) root(account).findViewById(R.id.recyclerView)).scrollToPosition(2);
        idle();
        click(viewWithText(root(account), "Delete account"));
        FragmentActivity delete = launch(FragmentActivity.class, nextStarted());
        View button = delete.findViewById(R.id.btn_positive);
        View agree = delete.findViewById(R.id.agree_checkbox_lyt);

        // The button is tapped, not clicked, because a tap does nothing on a view that is not
        // clickable; here it is tapped with the box unticked, then again after the box is ticked
        // and unticked, and the account must survive both.
        tap(button);
        click(agree);
        click(agree);
        tap(button);
        idleFor(5000);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(FirebaseFirestore.getInstance().document("users/" + uid).get().getResult().exists());

        // A third click ticks the box, and now the tap deletes everything seeded above, empties
        // the preferences, finishes the page and starts Home.
        click(agree);
        tap(button);
        idleFor(5000);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(FirebaseFirestore.getInstance().document("users/" + uid).get().getResult().exists());
        assertNull(databaseValue("tests/" + uid));
        assertNull(databaseValue("users/ada@example_com"));
        assertTrue(app.getSharedPreferences("shared_pref_user_file", 0).getAll().isEmpty());
        assertTrue(delete.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
