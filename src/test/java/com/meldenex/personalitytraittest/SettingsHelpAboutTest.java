/*
 * Checks the Settings tab of the home screen and the pages it opens. Each test taps rows by their
 * text and checks the intent each tap starts. The display-mode test changes the process-wide night
 * mode and puts it back in finally. The permission test walks Dexter's request activity through a
 * denial and a grant, and the rating test drives the rating dialog both to the store and to a
 * feedback entry in the database. chosen unwraps the share and mail intents, which arrive inside a
 * chooser.
 */
package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.karumi.dexter.DexterActivity;
import com.meldenex.personalitytraittest.activities.AboutDeveloper;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.tools.services.LocalDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The Settings tab's rows, General settings, and the help and about pages. */
@Config(qualifiers = "w400dp-h3000dp")
public class SettingsHelpAboutTest extends AppTest {

    /** The Settings tab of the home screen. */
    private View settings() {
        return homeAt(3).getWindow().getDecorView();
    }

    @Test
    public void settingsRowsOpenTheirTargets() throws Exception {
        View settings = settings();
        tap(settings, "Notifications");
        Intent notifications = nextStarted();
        // Notifications opens the system page for this app's notifications, naming the app through
        // the package extra.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
        assertEquals(app.getPackageName(), notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));

        tap(settings, "Share app");
        Intent share = chosen(nextStarted());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries this app's store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.meldenex.personalitytraittest"));

        tap(settings, "Help");
        // The Help page is launched from the next started intent before its Contact Us row is
        // tapped.
        tap(launchNext().getWindow().getDecorView(), "Contact Us");
        Intent mail = chosen(nextStarted());
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The mail is a mailto URI carrying subject, body and recipient as query fields, offered
        // through a chooser.
        assertEquals("mailto:?subject=Issue | &body=Describe your issue with screenshots (if needed).&to=support@quizsite.example",
                mail.getDataString());
    }

    /**
     * A screen created now. It is only created, so that the open screens' pending recreations do
     * not run nested in its start.
     */
    private Activity newScreen() {
        // Built fresh after each switch, so it takes its theme from the night mode set at that
        // moment.
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).create().get();
    }

    /** The background colour that the screen takes from its theme. */
    private static int background(Activity screen) {
        TypedValue background = new TypedValue();
        // Passing true resolves references, so data holds the final colour rather than a resource
        // id.
        screen.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        return background.data;
    }

    @Test
    public void displayModeIsAppliedAndAppliedAgainAtStart() throws Exception {
        try {
            tap(settings(), "General settings");
            View page = launchNext().getWindow().getDecorView();
            // The stored setting is the AppCompatDelegate mode itself: MODE_NIGHT_YES is 2,
            // MODE_NIGHT_NO is 1 and MODE_NIGHT_FOLLOW_SYSTEM is -1, as the reads of
            // display_mode_settings below show.
            page.findViewById(R.id.item_switch_02).performClick();          // Dark
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertEquals(2, LocalDB.readData(app, "display_mode_settings", 0));
            Activity dark = newScreen();
            // In dark mode the window and the cards take two different dark shades.
            assertEquals(0xff121212, background(dark));
            assertEquals(0xff1e1e1e, dark.getColor(R.color.cardBackgroundColor));
            page.findViewById(R.id.item_switch_01).performClick();          // Light
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
            assertEquals(1, LocalDB.readData(app, "display_mode_settings", 0));
            Activity light = newScreen();
            assertEquals(0xffffffff, background(light));
            // In light mode the window and the cards share the same white.
            assertEquals(0xffffffff, light.getColor(R.color.cardBackgroundColor));
            page.findViewById(R.id.item_switch_03).performClick();          // System
            assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
            assertEquals(-1, LocalDB.readData(app, "display_mode_settings", 0));

            // A stored 2 followed by app.onCreate, as at a cold start, must bring night mode YES
            // back.
            LocalDB.saveData(app, "display_mode_settings", 2);
            app.onCreate();                                                 // the app starting
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            // The default night mode is static for the whole process, so it is reset to follow the
            // system whether or not the test passed.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void permissionSwitchAsksForThePermissionAndAHeldOneOpensItsSettings() throws Exception {
        tap(settings(), "General settings");
        CompoundButton camera = launchNext().findViewById(R.id.item_switch_05);
        // The switch starts off because the camera permission is not yet granted.
        assertFalse(camera.isChecked());

        camera.performClick();
        Activity request = launchNext();                                   // Dexter asks Android
        // That dialog's intent is taken off the queue so it is not read as the next started
        // activity.
        nextStarted();                                                      // Android's own dialog
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        // The request is denied through the request activity's own callback, which then passes the
        // denial on.
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idleFor(100);
        assertFalse(camera.isChecked());

        camera.performClick();                                              // asks again, and only that
        Intent dexter = nextStarted();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        // Nothing but Dexter's activity started on the second click.
        assertNull(nextStarted());
        request = launch(DexterActivity.class, dexter);
        nextStarted();
        // The grant is recorded on the shadow application first, so later checks of the permission
        // see it held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        asked = shadowOf(request).getLastRequestedPermission();
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idleFor(100);
        assertTrue(camera.isChecked());

        camera.performClick();                                              // held: opens its settings
        Intent intent = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data is package: followed by the app's package name.
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void ratingDialogOpensTheStoreForAHighRatingAndSendsFeedbackForALowOne() throws Exception {
        // The signed-in user's id is kept so it can be matched against the feedback entry.
        String uid = signIn("ann@example.com", "Ann").getUid();
        tap(settings(), "About");
        View about = launchNext().getWindow().getDecorView();

        tap(about, "Rate and Review");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(5);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.meldenex.personalitytraittest", store.getDataString());

        // Clearing the RatingDialog preferences resets what the dialog stored after the first
        // rating, so it shows again.
        app.getSharedPreferences("RatingDialog", 0).edit().clear().commit();   // as after a new install
        tap(about, "Rate and Review");
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(2);
        ((EditText) dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("Too short");
        // A two-star rating shows the feedback form, and submit sends the typed text.
        dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit).performClick();
        idle();
        // feedback/normal holds entries under generated keys; the first entry's map supplies the
        // fields that were sent.
        Map<?, ?> sent = (Map<?, ?>) ((Map<?, ?>) databaseValue("feedback/normal")).values().iterator().next();
        assertEquals("Too short", sent.get("feedback"));
        assertEquals("ann@example.com", sent.get("user_mail"));
        assertEquals(uid, sent.get("user_id"));
    }

    @Test
    public void aboutRowsOpenDeveloperLicencesAndFollowLinks() throws Exception {
        tap(settings(), "About");
        View about = launchNext().getWindow().getDecorView();
        assertTrue(texts(about).contains("Version: 5.0.1.24"));

        tap(about, "Contact Person");
        Activity developer = launchNext();
        assertTrue(developer instanceof AboutDeveloper);
        tap(developer.getWindow().getDecorView(), "Email the developer");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Email the developer uses ACTION_SENDTO with a bare mailto address rather than a chooser.
        assertEquals("mailto:developer@mail.example", mail.getDataString());

        tap(about, "Open-source Licenses");
        Activity licences = launchNext();
        assertTrue(licences instanceof OssLicensesMenuActivity);
        // The licences page lists the app's own custom licence title among its rows.
        assertTrue(texts(licences.getWindow().getDecorView()).contains(app.getString(R.string.custom_license_title)));

        tap(about, "Instagram");
        Intent follow = nextStarted();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        // The first social row targets that service's app package directly, while the next one
        // sets none.
        assertEquals("com.instagram.android", follow.getPackage());
        assertEquals("https://www.instagram.com/personalitytraittest", follow.getDataString());
        tap(about, "Facebook");                                             // no Facebook app: the browser
        follow = nextStarted();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertEquals("https://www.facebook.com/personalitytraittest", follow.getDataString());
    }

    /** The intent offered in a chooser. */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The action is checked first so that a plain intent fails here; EXTRA_INTENT holds the
        // intent the chooser offers.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

}
