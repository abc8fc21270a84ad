package com.meldenex.personalitytraittest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.TestPlayAccount;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.tools.Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's tests: each test starts with empty stand-in servers and an unpaid Play account,
 * and drives the app as Android would, through intents and the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;

    @Before
    public void resetServices() {
        app = RuntimeEnvironment.getApplication();
        FirebaseStandIn.reset();
        TestPlayAccount.reset();
        // Helper caches "ads-free" in a static field, which outlives the test.
        Helper.resetUser();
    }

    @After
    public void resetAccount() {
        TestPlayAccount.reset();
    }

    /** Runs what is posted to the main looper now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is posted to the main looper within the next milliseconds. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Creates, starts and resumes the activity of the intent, and lets its posted work run. */
    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idleFor(100);
        return started;
    }

    /** A new home screen with the tab of its bottom bar chosen (1 Explore, 2 My trait, 3 Settings). */
    protected static HomeActivity homeAt(int tab) {
        HomeActivity home = launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.onItemSelect(tab);
        idleFor(100);
        return home;
    }

    /** The next activity the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Launches the next activity the app started, as Android would. */
    protected Activity launchNext() throws ClassNotFoundException {
        Intent intent = nextStarted();
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Loads the start data of stubs/seed-data.json into the stand-in servers. */
    protected static void loadSeed() throws java.io.IOException {
        FirebaseStandIn.load(new String(Files.readAllBytes(Paths.get("stubs/seed-data.json")), StandardCharsets.UTF_8));
    }

    /** The database value at the path, as the stand-in holds it (null where there is none). */
    protected static Object databaseValue(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    /** Signs in through the FirebaseAuth stand-in. */
    protected static FirebaseUser signIn(String email, String name) {
        FirebaseAuth.getInstance().signInWithEmail(email, name);
        idle();
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collectTexts(view, found);
        return found;
    }

    private static void collectTexts(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The visible view under root whose text is exactly text, or null. */
    protected static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text, or the nearest view around it that takes taps, and lets the tap's work run. */
    protected static void tap(View root, String text) {
        View view = viewWithText(root, text);
        if (view == null) {
            throw new AssertionError("No visible text \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idleFor(100);
    }
}
