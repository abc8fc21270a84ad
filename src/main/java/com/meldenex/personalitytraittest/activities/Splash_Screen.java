/*
 * Shows the splash layout and, the first time its window gains focus, plays a two-second zoom-in
 * on the app logo. When that animation ends, it reads the first-time flag from shared settings and
 * opens FirstLaunchActivity or LoginActivity. It finishes itself in both cases, so the splash
 * cannot be returned to.
 */
package com.meldenex.personalitytraittest.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.utils.Utils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

public class Splash_Screen extends Activity {
    /**
     * Stops the animation from replaying, since the window can gain focus many times, for example
     * when returning from the background.
     */
    private boolean playAnimation = true;
    private boolean isUserFirstTime;
    /**
     * Key of the shared setting that decides whether the intro screen is shown.
     */
    public static final String PREF_USER_FIRST_TIME = "FIRST_TIME";
    private static final String TAG = "SplashScreen";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "Called : onCreate()");
        setContentView(R.layout.splash_screen);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "Called : onWindowFocusChanged");
        // Starts the animation on the first focus gain, once the window is on screen, rather than
        // in onCreate.
        if (hasFocus && playAnimation) {
            firstAnimation();
            playAnimation = false;
        }
    }

    // Showing first animation
    private void firstAnimation() {
        Log.d(TAG, "Called : firstAnimation()");
        YoYo.with(Techniques.ZoomInDown)
                .duration(2000)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {

                        // The setting defaults to "true" when it has never been written.
                        // Boolean.valueOf yields true only for "true" in any letter case, so any
                        // other stored string leads to the login screen.
                        isUserFirstTime = Boolean.valueOf(Utils.readSharedSetting(Splash_Screen.this, PREF_USER_FIRST_TIME, "true"));
                        Intent introIntent = new Intent(Splash_Screen.this, FirstLaunchActivity.class);
                        introIntent.putExtra(PREF_USER_FIRST_TIME, isUserFirstTime);

                        if (isUserFirstTime) {
                            Intent i = new Intent(Splash_Screen.this, FirstLaunchActivity.class); //intro
                            Log.d(TAG, "Called : FirstLaunchActivity Class");
                            startActivity(i);
                            finish();
                            Log.d(TAG, "Called : Finished");
                        } else {
                            Intent i = new Intent(Splash_Screen.this, LoginActivity.class);
                            startActivity(i);
                            Log.d(TAG, "Called : Login Activity Class");
                            finish();
                            Log.d(TAG, "Called : Finished");
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .playOn(findViewById(R.id.applogo));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Called : onDestroy");
        // Requests a garbage collection once the splash is gone.
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "Called : onPause()");
    }
}
