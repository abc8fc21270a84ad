/*
 * Checks where the app goes at start: the splash screen picks onboarding, home or login from flags
 * kept through LocalDB in "shared_pref_user_file", and agreeing to the onboarding terms saves
 * NEW_USER as "false" and opens login asking for the promo page. Each step launches an activity
 * and then reads the intent it started.
 */
package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.activities.LoginActivity;
import com.meldenex.personalitytraittest.activities.OnBoarding;
import com.meldenex.personalitytraittest.activities.SplashScreen;
import com.meldenex.personalitytraittest.tools.services.LocalDB;

import org.junit.Test;

public class StartupTest extends AppTest {

    @Test
    public void newUserIsSentToOnBoardingAndReturningUserHome() {
        launch(SplashScreen.class, new Intent(app, SplashScreen.class));
        assertEquals(OnBoarding.class.getName(), nextStarted().getComponent().getClassName());

        LocalDB.saveData(app, "shared_pref_user_file", "NEW_USER", "false");
        launch(SplashScreen.class, new Intent(app, SplashScreen.class));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // NEW_USER is still "false" from the step above, so this case shows LOGIN_USER "true"
        // sending a returning user to login instead of home; the three steps depend on this order.
        LocalDB.saveData(app, "shared_pref_user_file", "LOGIN_USER", "true");
        launch(SplashScreen.class, new Intent(app, SplashScreen.class));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void onBoardingTermsAgreementLeadsToLoginWithThePromo() {
        OnBoarding onBoarding = launch(OnBoarding.class, new Intent(app, OnBoarding.class));
        onBoarding.findViewById(R.id.onboarding_btn_start).performClick();
        idle();
        Fragment terms = onBoarding.getSupportFragmentManager().findFragmentByTag("Helper");
        assertTrue(texts(terms.getView()).contains("Terms and conditions"));

        // The button does nothing until the box is ticked.
        terms.getView().findViewById(R.id.btn_positive).performClick();
        assertNull(nextStarted());
        terms.getView().findViewById(R.id.agree_checkbox_lyt).performClick();
        terms.getView().findViewById(R.id.btn_positive).performClick();
        idle();

        // The default "true" comes back only when NEW_USER was never written, so "false" proves
        // that agreeing stored it.
        assertEquals("false", LocalDB.readData(app, "shared_pref_user_file", "NEW_USER", "true"));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("fragment_promo_billing", login.getStringExtra(HomeActivity.FRAGMENT_NAVIGATE));
        // Masking keeps just these two bits, so other flags on the intent don't fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The terms fragment is removed once the user agrees.
        assertNull(onBoarding.getSupportFragmentManager().findFragmentByTag("Helper"));
    }
}
