/*
 * Drives the short personality test end to end. The path runs from the home or My trait entry
 * through LoadingActivity for name and picture, the instructions page and the card stack, to the
 * result page. The static helpers are the shared steps: homeCard and chooseTest find the entry,
 * and pickPicture answers the image picker with a real JPEG. takeTest and answer play the cards,
 * and doc and records read Firestore after idling the main looper. Results are checked in the
 * result intent's extras, the local user file, the users document and the tests/uid/records
 * collection, so every check follows the finished test.
 */
package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.android.gms.tasks.Task;
import com.meldenex.personalitytraittest.activities.FragmentActivity;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.activities.LoadingActivity;
import com.meldenex.personalitytraittest.activities.LoginActivity;
import com.meldenex.personalitytraittest.activities.ShortTestActivity;
import com.meldenex.personalitytraittest.libraries.cardstackview.CardStackLayoutManager;
import com.meldenex.personalitytraittest.libraries.cardstackview.CardStackView;
import com.meldenex.personalitytraittest.libraries.cardstackview.Direction;
import com.meldenex.personalitytraittest.libraries.cardstackview.SwipeAnimationSetting;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The short test from the home screen: choose, take (each card swiped L or R), score, store, show.
 * In short_test_positions, E/S/T/J answers are a left swipe on "true" cards and a right swipe on
 * "false" ones; ENTP_ANSWERS takes every E and T answer and no S or J one (75, 25, 75, 25).
 */
public class ShortTestFlowTest extends AppTest {

    /**
     * Twenty answers in five blocks of four, alternating left and right swipes.
     */
    static final String ENTP_ANSWERS = "LLLLRRRRLLLLRRRRLLLL";

    @Test
    public void guestTakesShortTestFromHomeCard() throws Exception {
        HomeActivity home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        // The card sits low in the home list, so homeCard scrolls until it is laid out before the
        // tap.
        homeCard(home, R.id.short_test_card_layout).performClick();
        LoadingActivity loading = launch(LoadingActivity.class, nextStarted());
        assertTrue(texts(loading.getWindow().getDecorView()).contains("Register for free"));
        loading.findViewById(R.id.btn_guest_user).performClick();
        loading.findViewById(R.id.btn_continue).performClick();
        assertNull(nextStarted()); // no name yet
        ((EditText) loading.findViewById(R.id.edit_text)).setText("Ann");
        String picture = pickPicture(loading);
        loading.findViewById(R.id.btn_continue).performClick();

        // takeTest starts from the instructions-page intent that Continue sent.
        Intent result = takeTest(nextStarted(), ENTP_ANSWERS);
        assertEquals("result_profile", result.getStringExtra(HomeActivity.FRAGMENT_NAVIGATE));
        assertEquals(3, result.getIntExtra("trait", -1)); // ENTP in Trait.GET_TRAIT
        String[] data = result.getStringArrayExtra(HomeActivity.FRAGMENT_DATA);
        // FRAGMENT_DATA starts with the name, the picture URI, test type S and the four
        // percentages as strings; data[7] is checked later on the My trait tab.
        assertEquals(Arrays.asList("Ann", picture, "S", "75", "25", "75", "25"), Arrays.asList(data).subList(0, 7));
        FragmentActivity page = launch(FragmentActivity.class, result);
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(Arrays.asList("Ann", "ENTP - The Visionary")));
        page.onBackPressed();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(page.isFinishing());

        SharedPreferences stored = app.getSharedPreferences("shared_pref_user_file", 0);
        assertEquals("Ann", stored.getString("USER_NAME", null));
        assertEquals(picture, stored.getString("USER_IMG_URL", null));
        assertEquals(3, stored.getInt("USER_TRAIT", -1));
        assertEquals(25, stored.getInt("TRAIT_4_PERCENT", -1));
        // The My trait tab shows the stored type, the test label with data[7], and the first
        // percentage.
        assertTrue(myTrait().containsAll(Arrays.asList("ENTP - The Visionary", "Short test  •  " + data[7], "75%")));
    }

    @Test
    public void signedInUserTakesShortTestFromMyTrait() throws Exception {
        HomeActivity home = homeAt(2);
        // Take Test on the My trait tab opens the choose-test sheet, which chooseTest then taps.
        viewWithText(home.getWindow().getDecorView(), "Take Test").performClick();
        idle();
        Intent toLoading = chooseTest(home, R.id.short_test_card_layout);
        LoadingActivity loading = launch(LoadingActivity.class, toLoading);
        // Nobody is signed in yet, so Continue leads to the login page.
        loading.findViewById(R.id.btn_continue).performClick(); // "Login"
        LoginActivity login = launch(LoginActivity.class, nextStarted());
        ((EditText) login.findViewById(R.id.login_edit_name)).setText("Bob Stone");
        ((EditText) login.findViewById(R.id.login_edit_email)).setText("bob@example.com");
        login.findViewById(R.id.login_btn_sign_in).performClick();
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // The same intent is launched again with a user now signed in, so the page greets the user
        // by first name.
        loading = launch(LoadingActivity.class, toLoading);
        assertTrue(texts(loading.getWindow().getDecorView()).contains("Take short test as, Bob?"));
        pickPicture(loading);
        loading.findViewById(R.id.btn_continue).performClick();
        // All right: every S and J answer, no E or T one (45, 55, 45, 55).
        Intent result = takeTest(nextStarted(), "RRRRRRRRRRRRRRRRRRRR");
        assertEquals(12, result.getIntExtra("trait", -1)); // ISFJ
        DocumentSnapshot user = doc("users/" + uid);
        // Firestore returns whole numbers as Long, hence the L values; total_test counts this
        // user's tests.
        assertEquals(Arrays.asList(12L, "S", 45L, 55L, 45L, 55L, 1L), Arrays.asList(user.get("t_no"),
                user.get("test_type"), user.get("t1p"), user.get("t2p"), user.get("t3p"), user.get("t4p"), user.get("total_test")));
        List<DocumentSnapshot> records = records(uid);
        assertEquals("Bob Stone", records.get(0).get("name"));
        assertEquals(12L, records.get(0).get("t_no"));
        // The record's img field parses as a URI whose path is an existing file.
        assertTrue(new File(Uri.parse((String) records.get(0).get("img")).getPath()).isFile()); // in Storage
        assertTrue(myTrait().contains("ISFJ - The Protector"));

        // Taken under another name: only the record and the count, not the user's own result.
        loading = launch(LoadingActivity.class, toLoading);
        loading.findViewById(R.id.btn_guest_user).performClick();
        ((EditText) loading.findViewById(R.id.edit_text)).setText("Cy");
        loading.findViewById(R.id.btn_continue).performClick();
        takeTest(nextStarted(), ENTP_ANSWERS);
        // The newest record comes first, named as typed and holding the placeholder image value,
        // and the earlier record remains, making two.
        assertEquals(Arrays.asList(2, "Cy", "username_img_url"), Arrays.asList(records(uid).size(),
                records(uid).get(0).get("name"), records(uid).get(0).get("img")));
        // The user's own trait stays 12 while the test count rises to 2.
        assertEquals(Arrays.asList(12L, 2L), Arrays.asList(doc("users/" + uid).get("t_no"), doc("users/" + uid).get("total_test")));
        assertEquals(12, app.getSharedPreferences("shared_pref_user_file", 0).getInt("USER_TRAIT", -1));
    }

    @Test
    public void menuRewindsRestartsShowsInstructionsAndQuits() {
        // Launched directly with a name and the placeholder image, skipping the loading page.
        Intent start = new Intent(app, ShortTestActivity.class)
                .putExtra(HomeActivity.FRAGMENT_DATA, new String[]{"Ann", "username_img_url"});
        ShortTestActivity test = launch(ShortTestActivity.class, start);
        answer(test, "RRR");
        menu(test, R.id.bottom_frag_menu_03); // restart: these answers no longer count
        // The ENTP answers have R sixth, so this L is the wrong answer that the rewind removes.
        answer(test, ENTP_ANSWERS.substring(0, 5) + "L");
        menu(test, R.id.bottom_frag_menu_01); // rewind the wrong sixth answer
        menu(test, R.id.bottom_frag_menu_02);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the instructions sheet
        ShadowDialog.getLatestDialog().dismiss();
        // The remaining fifteen answers match a plain ENTP run only if the restart and the rewind
        // dropped their answers.
        answer(test, ENTP_ANSWERS.substring(5));
        Intent result = nextStarted();
        assertEquals(3, result.getIntExtra("trait", -1));
        assertEquals(Arrays.asList("75", "25", "75", "25"),
                Arrays.asList(result.getStringArrayExtra(HomeActivity.FRAGMENT_DATA)).subList(3, 7));

        // The user file is cleared so the check below can see whether quitting wrote anything.
        app.getSharedPreferences("shared_pref_user_file", 0).edit().clear().commit();
        test = launch(ShortTestActivity.class, start);
        answer(test, "LL");
        menu(test, R.id.bottom_frag_menu_04);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(test.isFinishing());
        // Quitting starts no result page and writes no HAS_TEST_RECORDS key.
        assertNull(nextStarted());
        assertFalse(app.getSharedPreferences("shared_pref_user_file", 0).contains("HAS_TEST_RECORDS"));
    }

    /** A view of the home page's list, scrolled to as a user would. */
    static View homeCard(Activity home, int id) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Scrolls 200 pixels at a time, idling so new rows bind, until the view exists or the list
        // reaches its end, so the result may be null.
        while (home.findViewById(id) == null && list.canScrollVertically(1)) {
            list.scrollBy(0, 200);
            idle();
        }
        return home.findViewById(id);
    }

    /** Taps a card of the choose-test sheet open on the activity; returns what it started. */
    static Intent chooseTest(androidx.fragment.app.FragmentActivity activity, int card) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only the dialog fragment holds the card, so other fragments are skipped.
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).getDialog().findViewById(card).performClick();
            }
        }
        idle();
        // Null when the tap started nothing.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** Picks a picture as ImagePickerActivity answers: a JPEG in its cache folder. */
    static String pickPicture(Activity loading) throws Exception {
        loading.findViewById(R.id.user_img).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        // The pending request for a result, which is answered below with its own intent.
        ShadowActivity.IntentForResult pick = shadowOf(loading).getNextStartedActivityForResult();
        File jpeg = new File(loading.getCacheDir(), "image_picker/picture_1.jpg");
        jpeg.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(jpeg)) {
            // An 8 by 8 bitmap compressed as JPEG at quality 90 makes a real, small image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.fromFile(jpeg);
        // The file URI goes back in the "path" extra with RESULT_OK.
        shadowOf(loading).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", uri));
        idle();
        // Callers compare this file: URI string with the result data and the stored user image.
        return uri.toString();
    }

    /** From the instructions page: starts the test, answers it, and returns the result page's intent. */
    static Intent takeTest(Intent instructionsPage, String answers) {
        FragmentActivity instructions = launch(FragmentActivity.class, instructionsPage);
        instructions.findViewById(R.id.item_button_design_01_btn).performClick();
        // The test activity's class is read from this intent, so the helper serves whichever test
        // the instructions page starts.
        Intent start = shadowOf(instructions.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Activity test = launch((Class<? extends Activity>) classOf(start), start);
        answer(test, answers);
        // After the last card the test finishes itself and starts the result page, whose intent is
        // returned.
        assertTrue(test.isFinishing());
        return shadowOf(test.getApplication()).getNextStartedActivity();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wrapped as an AssertionError, so an unknown class fails the test without a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Swipes the cards in turn: L left, R right, S the skip button. */
    static void answer(Activity test, String answers) {
        CardStackView stack = test.findViewById(R.id.card_stack_view);
        CardStackLayoutManager manager = (CardStackLayoutManager) stack.getLayoutManager();
        for (char a : answers.toCharArray()) {
            // Any character other than S and L counts as a right swipe.
            if (a == 'S') {
                test.findViewById(R.id.skip_button).performClick();
            } else {
                // The direction is set before every swipe, so each card goes the way its answer
                // says.
                manager.setSwipeAnimationSetting(new SwipeAnimationSetting.Builder()
                        .setDirection(a == 'L' ? Direction.Left : Direction.Right).build());
                stack.swipe();
            }
            // Idling after each card lets the swipe finish before the next answer is given.
            idle();
        }
    }

    private static void menu(Activity test, int item) {
        // The floating button opens the menu sheet, and the newest dialog holds the chosen item.
        test.findViewById(R.id.fab_btn).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        idle();
    }

    /** The texts of the My trait tab of a new home screen. */
    static List<String> myTrait() {
        // A new home screen is opened each time, so the tab shows what was just stored.
        return texts(homeAt(2).getWindow().getDecorView());
    }

    static DocumentSnapshot doc(String path) {
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().document(path).get();
        // getResult throws while the task is unfinished, so the main looper is idled first.
        idle();
        return read.getResult();
    }

    /** tests/uid/records, newest first, as the test records page reads them. */
    static List<DocumentSnapshot> records(String uid) {
        final List<DocumentSnapshot> found = new ArrayList<>();
        ListenerRegistration listening = FirebaseFirestore.getInstance().collection("tests").document(uid)
                .collection("records").orderBy("timestamp", Query.Direction.DESCENDING)
                .addSnapshotListener((result, error) -> found.addAll(result.getDocuments()));
        idle();
        listening.remove();
        return found;
    }
}
