/*
 * Shows the payment confirmation layout and, when its single button is tapped, hands control back
 * to the app's start through Helper.restartApp.
 */
package com.meldenex.personalitytraittest.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.tools.Helper;

/**
 * Confirmation page that BillingActivity opens after a plan is granted. Its button goes back to
 * HomeActivity.
 */
public class PaymentSuccess extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);

        findViewById(R.id.payment_success_btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.restartApp(PaymentSuccess.this);
                // Finishing this page takes the confirmation off the back stack, so Back from the
                // restarted app does not land on it again.
                finish();
            }
        });
    }
}
