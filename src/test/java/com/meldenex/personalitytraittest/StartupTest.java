package com.meldenex.personalitytraittest;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.meldenex.personalitytraittest.activities.HomeActivity;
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
    }
}
