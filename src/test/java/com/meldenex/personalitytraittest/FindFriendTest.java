/*
 * Drives the friend-search activity through Robolectric against data loaded into FirebaseStandIn,
 * checking what its card shows and what ends up under friends/. Each test seeds a users tree keyed
 * by the e-mail with "." written as "_", launches the activity, and calls search to type an
 * address and press the card's single button. The first press of that button searches. Once a user
 * is shown, the next press adds the friend, refuses, or leads to sign-in. Results are read from
 * the view texts, the latest dialog and toast, and stored database values.
 */
package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.firebase.FirebaseStandIn;
import com.meldenex.personalitytraittest.activities.FindFriendDailogBox;
import com.meldenex.personalitytraittest.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** FindFriendDailogBox: find a user by e-mail in users/<formatted e-mail>, add them as a friend. */
public class FindFriendTest extends AppTest {

    /**
     * One user record for Ann whose %s takes the profile picture, a local file path in one test
     * and a web address in another, so the same record serves both.
     */
    private static final String ANN = "{\"database\":{\"users\":{\"ann@mail_example\":{\"name\":\"Ann\","
            + "\"email\":\"ann@mail.example\",\"profile_pic\":\"%s\",\"trait\":\"INTJ\"}}}}";

    @Test
    public void signedInUserFindsFriendByMailAndAddsThem() throws Exception {
        // A real 8x8 PNG is written to the cache directory so the picture loader has a file it can
        // decode; without it the icon would keep its placeholder.
        File pic = new File(app.getCacheDir(), "ann.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FirebaseStandIn.load(String.format(ANN, pic.getAbsolutePath()));
        signIn("me@mail.example", "Me");

        FindFriendDailogBox box = launch(FindFriendDailogBox.class, new Intent(app, FindFriendDailogBox.class));
        ImageView icon = box.findViewById(R.id.profile_icon);
        // The placeholder is kept only to tell when the loaded picture has replaced it.
        Drawable placeholder = icon.getDrawable();
        search(box, "ann@mail.example");
        // Polls at most 100 times, 20 ms apart (about 2 s), running the main looper each time,
        // because the picture finishes loading off the test thread.
        for (int i = 0; i < 100 && icon.getDrawable() == placeholder; i++) {
            Thread.sleep(20);
            idle();
        }
        // The decor view's texts in order: the found name, the e-mail, and the same button
        // relabelled for adding.
        assertEquals("[Ann, ann@mail.example, ADD TO LIST]", texts(box.getWindow().getDecorView()).toString());
        assertNotSame(placeholder, icon.getDrawable());
        // "User found" is shown in a separate dialog window, so it is read through ShadowDialog
        // rather than the activity's views.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("User found"));

        // A second press of the same button now adds the shown user.
        box.findViewById(R.id.main_card_button).performClick();
        idle();
        // Friends are stored under the signed-in user's formatted e-mail, "me@mail_example", one
        // generated child per friend.
        Map<?, ?> friends = (Map<?, ?>) databaseValue("friends/me@mail_example");
        assertEquals(1, friends.size());
        Map.Entry<?, ?> friend = friends.entrySet().iterator().next();
        // The child's key is generated, so it is read back and expected again inside the stored
        // value under "key".
        assertEquals("{email=ann@mail.example, key=" + friend.getKey() + ", name=Ann, profile_pic="
                + pic.getAbsolutePath() + "}", friend.getValue().toString());
        assertTrue(box.isFinishing());
    }

    @Test
    public void emptyUnknownOwnMailAndSignedOutSearchesGetTheirAnswers() {
        FirebaseStandIn.load(String.format(ANN, "https://img.example/ann.png"));
        FindFriendDailogBox box = launch(FindFriendDailogBox.class, new Intent(app, FindFriendDailogBox.class));
        // A single space counts as empty: only a toast, and no dialog is opened.
        search(box, " ");
        assertEquals("Kindly enter your friend's LOGIN Email address of app", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        search(box, "nobody@mail.example");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("User not found"));
        // After a miss the button still reads SEARCH, so the next press searches again.
        assertTrue(viewWithText(box.getWindow().getDecorView(), "SEARCH") != null);

        // Signed out, a found user can only lead to the sign-in page.
        search(box, "ann@mail.example");
        // No one is signed in yet in this test, so a found user only offers sign-in.
        assertTrue(texts(box.getWindow().getDecorView()).contains("LOGIN TO CONTINUE"));
        box.findViewById(R.id.main_card_button).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Signed in, one's own e-mail is found but not added.
        signIn("ann@mail.example", "Ann");
        // A fresh launch, so the signed-out card's state does not carry into the signed-in search.
        box = launch(FindFriendDailogBox.class, new Intent(app, FindFriendDailogBox.class));
        search(box, "ann@mail.example");
        box.findViewById(R.id.main_card_button).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Seems Like You Have entered Your Email Itself"));
        // Nothing at all is written under friends when the found user is oneself.
        assertNull(databaseValue("friends"));
    }

    @Test
    public void aFoundUserWithoutPictureOrMailIsNotAddedAndTheSignedInUserStays() {
        // Bob has no profile_pic, and Cy has neither profile_pic nor email; both must be refused.
        FirebaseStandIn.load("{\"database\":{\"users\":{\"bob@mail_example\":{\"name\":\"Bob\","
                + "\"email\":\"bob@mail.example\"},\"cy@mail_example\":{\"name\":\"Cy\"}}}}");
        signIn("me@mail.example", "Me");
        for (String email : new String[]{"bob@mail.example", "cy@mail.example"}) {
            // Each address gets its own activity, so one refusal cannot affect the other.
            FindFriendDailogBox box = launch(FindFriendDailogBox.class, new Intent(app, FindFriendDailogBox.class));
            search(box, email);
            box.findViewById(R.id.main_card_button).performClick();
            idle();
            assertEquals("Unable to add this user to your list", ShadowToast.getTextOfLatestToast());
            assertTrue(texts(box.getWindow().getDecorView()).contains("ADD TO LIST"));
            // After a refusal the card keeps ADD TO LIST and the activity stays open.
            assertFalse(box.isFinishing());
        }
        assertNull(databaseValue("friends"));
    }

    /**
     * Types the address and presses the shared button once, then lets queued work run; what the
     * press does depends on the card's current state.
     */
    private static void search(FindFriendDailogBox box, String email) {
        ((EditText) box.findViewById(R.id.editEmail)).setText(email);
        box.findViewById(R.id.main_card_button).performClick();
        idle();
    }

}
