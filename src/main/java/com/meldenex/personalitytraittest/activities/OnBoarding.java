package com.meldenex.personalitytraittest.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.tools.Helper;

/**
 * First-run screen that SplashScreen opens for a new user. Its button opens the terms sheet
 * (TermsConditionBottomFrag), which stores NEW_USER as "false" on agreement and goes on to
 * LoginActivity.
 */
public class OnBoarding extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        findViewById(R.id.onboarding_btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.navigateToPage(OnBoarding.this, "bottom_frag_terms");
            }
        });
    }
}
