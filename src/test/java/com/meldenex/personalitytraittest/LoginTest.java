/*
 * Covers the sign-in page: refusing empty fields, signing in through FirebaseAuth, and the
 * Firestore user record and device preferences that follow for a new user, a returning user, and a
 * user found only in the older realtime database tree. signInAs fills the two fields and presses
 * sign in. userRecord reads back the signed-in user's Firestore document, and device reads back
 * the shared preferences file. Tests also check where the page goes next: home by default, or the
 * page and data named in the starting intent's extras.
 */
package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.meldenex.personalitytraittest.activities.FragmentActivity;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.activities.LoginActivity;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /** Types the details into the sign-in page started by intent and presses "Sign in". */
    private static LoginActivity signInAs(Intent intent, String name, String email) {
        // The caller's intent is used as given so any forwarding extras reach the page.
        LoginActivity login = launch(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.login_edit_name)).setText(name);
        ((EditText) login.findViewById(R.id.login_edit_email)).setText(email);
        login.findViewById(R.id.login_btn_sign_in).performClick();
        // Lets the asynchronous sign-in and database work run before the caller checks results.
        idleFor(200);
        return login;
    }

    private static DocumentSnapshot userRecord() {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The document task's result is taken at once, then queued work is run.
        DocumentSnapshot doc = FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult();
        idle();
        return doc;
    }

    private SharedPreferences device() {
        // Mode 0 is the private mode; this is the same file HomeTabsTest writes HAS_TEST_RECORDS
        // into.
        return app.getSharedPreferences("shared_pref_user_file", 0);
    }

    /** A uid of the stand-in, learnt by signing in and out, so a test can store the user's data. */
    private static String uidOf(String email) {
        // Signs in only to learn the uid this e-mail gets, then signs out so the test still starts
        // signed out.
        String uid = signIn(email, "x").getUid();
        FirebaseAuth.getInstance().signOut();
        return uid;
    }

    @Test
    public void newUserGetsARecordAndGoesHome() {
        LoginActivity login = signInAs(new Intent(app, LoginActivity.class), "Ada Lovelace", "ada@example.com");

        DocumentSnapshot record = userRecord();
        assertEquals("Ada Lovelace", record.get("name"));
        // fname is the first word of the typed name.
        assertEquals("Ada", record.get("fname"));
        assertEquals("ada@example.com", record.get("email"));
        assertEquals("Ada Lovelace", device().getString("USER_NAME", null));
        // The records flag is stored as the string "false", not a boolean.
        assertEquals("false", device().getString("HAS_TEST_RECORDS", null));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefused() {
        LoginActivity login = signInAs(new Intent(app, LoginActivity.class), "", "ada@example.com");
        // A missing name sets an error on its field as well as showing a toast.
        assertNotNull(((EditText) login.findViewById(R.id.login_edit_name)).getError());
        assertEquals("Please enter your name!", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_edit_name)).setText("Ada");
        ((EditText) login.findViewById(R.id.login_edit_email)).setText("");
        login.findViewById(R.id.login_btn_sign_in).performClick();
        idle();
        assertNotNull(((EditText) login.findViewById(R.id.login_edit_email)).getError());
        assertEquals("Please enter your e-mail!", ShadowToast.getTextOfLatestToast());

        // After both refusals no one is signed in and no page was started.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(nextStarted());
    }

    @Test
    public void returningUserIsReadBackAndForwardedToTheAskedPage() {
        // Seeds the Firestore document at users/<uid>, so its stored name and counts win over what
        // is typed.
        FirebaseStandIn.load("{\"firestore\": {\"users/" + uidOf("ada@example.com") + "\": {\"name\": \"Ada King\","
                + " \"fname\": \"Ada\", \"ft_count\": 3, \"test_type\": \"S\", \"t_no\": 7}}}");
        // As FullPageDetailFragment's login sheet asks: a page, its data and its trait.
        Intent intent = new Intent(app, LoginActivity.class)
                .putExtra(HomeActivity.FRAGMENT_NAVIGATE, "/desc/fulldesc_trait")
                .putExtra(HomeActivity.FRAGMENT_DATA, new String[]{"title", "img"})
                .putExtra("trait", 5);
        LoginActivity login = signInAs(intent, "Ada Lovelace", "ada@example.com");

        // The stored name replaces the typed "Ada Lovelace".
        assertEquals("Ada King", device().getString("USER_NAME", null));
        // ft_count is copied into full_test_count, and t_no into USER_TRAIT.
        assertEquals(3, device().getInt("full_test_count", 0));
        assertEquals(7, device().getInt("USER_TRAIT", -1));
        assertEquals("Ada King", userRecord().get("name"));
        Intent next = nextStarted();
        // Instead of home, the page asked for is opened with the same page, data and trait extras.
        assertEquals(FragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/desc/fulldesc_trait", next.getStringExtra(HomeActivity.FRAGMENT_NAVIGATE));
        assertArrayEquals(new String[]{"title", "img"}, next.getStringArrayExtra(HomeActivity.FRAGMENT_DATA));
        assertEquals(5, next.getIntExtra("trait", 0));
        assertTrue(login.isFinishing());
    }

    @Test
    public void olderAppUserIsCarriedOver() {
        // The older tree keys users by the formatted e-mail and stores numbers as strings.
        FirebaseStandIn.load("{\"database\": {\"users\": {\"ada@example_com\": {\"name\": \"Ada Byron\","
                + " \"email\": \"ada@example.com\", \"trait_pos\": \"3\", \"test_type\": \"S\", \"extro_per\": \"60\","
                + " \"sensing_per\": \"40\", \"thinking_per\": \"55\", \"judging_per\": \"70\"}}}}");
        signInAs(new Intent(app, LoginActivity.class), "Ada Lovelace", "ada@example.com");

        DocumentSnapshot record = userRecord();
        assertEquals("Ada Byron", record.get("name"));
        // The string trait_pos "3" becomes a numeric t_no; read through Number since the stored
        // type is Long.
        assertEquals(3L, ((Number) record.get("t_no")).longValue());
        assertEquals("Ada Byron", device().getString("USER_NAME", null));
        assertEquals(3, device().getInt("USER_TRAIT", -1));
        // Carrying an older user over also sets CHECK_OLD_PREMIUM to the string "true".
        assertEquals("true", device().getString("CHECK_OLD_PREMIUM", null));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
