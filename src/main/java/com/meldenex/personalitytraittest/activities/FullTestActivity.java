package com.meldenex.personalitytraittest.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.tools.Config;
import com.meldenex.personalitytraittest.tools.services.FireStoreDB;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseUser;

/**
 * The full test: ShortTestActivity's card screen and scoring with the full test's own questions,
 * stored and shown with test type "F". A question may be skipped, which changes no score. The test
 * has a time limit of Config.FULL_TEST_TIME_LIMIT minutes: when it runs out, the cards answered so
 * far are scored and the result opens. Taking it uses one full-test credit.
 */
public class FullTestActivity extends ShortTestActivity {

    private final Handler timeHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            // The result may already be open when the last card was swiped just before.
            if (!isFinishing()) {
                Toast.makeText(FullTestActivity.this, R.string.msg_full_test_time_up, Toast.LENGTH_LONG).show();
                // Cards not answered in time change no score, like skipped ones.
                scoreAndShowResult(Math.min(presentCard, swipeList.size()));
            }
        }
    };

    public FullTestActivity() {
        ques_part1_res = R.array.Full_Test_Ques_Part1;
        ques_part2_res = R.array.Full_Test_Ques_Part2;
        ques_res = R.array.Full_Test_Questions;
        types_res = R.array.Full_Test_types;
        positions_res = R.array.full_test_positions;
        title_res = R.string.full_test;
        testType = "F";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MaterialButton skip_button = findViewById(R.id.skip_button);
        skip_button.setVisibility(View.VISIBLE);
        skip_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipQues();
            }
        });

        // The limit is read as minutes: as seconds it would end the 35-minute test (msg_35_mins)
        // after five.
        timeHandler.postDelayed(timeUp, Config.FULL_TEST_TIME_LIMIT * 60 * 1000L);
    }

    /**
     * Uses one full-test credit on the device and, signed in, in Firestore (where the test count
     * also goes up by one).
     */
    @Override
    protected void countTest(FirebaseUser user, int trait) {
        LocalDB.DecrementTestCount(this);
        if (user != null) {
            FireStoreDB.Update_counts_trait(this, user.getUid(), trait);
        }
    }

    @Override
    protected void onDestroy() {
        timeHandler.removeCallbacks(timeUp);
        super.onDestroy();
    }
}
