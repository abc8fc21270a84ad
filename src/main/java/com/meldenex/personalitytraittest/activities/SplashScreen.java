/*
 * Sends the app at launch to the next screen using two text flags read from shared_pref_user_file.
 * First-time users go to OnBoarding; the others go to LoginActivity when LOGIN_USER reads true,
 * and to HomeActivity otherwise.
 */
package com.meldenex.personalitytraittest.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.meldenex.personalitytraittest.tools.services.LocalDB;

public class SplashScreen extends AppCompatActivity {
    private static final String TAG = SplashScreen.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //code for checking if user is new or not
        Boolean isNewUser = Boolean.valueOf(LocalDB.readData(SplashScreen.this, "shared_pref_user_file", "NEW_USER", "true"));
        Log.d(TAG, "New User: "+isNewUser);
        if(isNewUser){
            startActivity(new Intent(SplashScreen.this, OnBoarding.class));
        }else {
            Boolean isLoggedInUser = Boolean.valueOf(LocalDB.readData(SplashScreen.this, "shared_pref_user_file", "LOGIN_USER", "false"));
            Log.d(TAG, "LoggedIn User: "+isLoggedInUser);
            if(isLoggedInUser){
                startActivity(new Intent(SplashScreen.this, LoginActivity.class));
            }else{
                startActivity(new Intent(SplashScreen.this, HomeActivity.class));
            }
        }
        // Finished at once so that Back on the next screen does not return here.
        finish();
    }
}
