/*
 * Shows a developer contact screen whose button opens an email app with the address filled in.
 */
package com.meldenex.personalitytraittest.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.meldenex.personalitytraittest.R;

public class AboutDeveloper extends AppCompatActivity {

    private TextView ad_dialog_card_btn;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_developer);

        //Start email client to get connect to the developer
        ad_dialog_card_btn = findViewById(R.id.ad_dialog_card_btn);
        ad_dialog_card_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SENDTO with a mailto URI limits the choice to email apps; if none is
                    // installed, startActivity throws and the catch only logs it, so the tap does
                    // nothing.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:developer@mail.example"));
                    startActivity(emailIntent);
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish after the default back handling makes sure this screen closes.
        finish();
    }
}
