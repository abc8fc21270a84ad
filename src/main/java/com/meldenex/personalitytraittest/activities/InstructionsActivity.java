/*
 * Shows the pre-test instructions for either the quick test or the complete test, chosen by the
 * "full_test" extra, and greets the user by name with their picture. onCreate reads the caller's
 * extras into fields, fills the views, requests a banner ad for non-premium users and shows a
 * snackbar when no connection is detected. The start button in onClick reuses those fields and the
 * bmp bitmap to forward the same user details to ShortTest or FullTestActivity, then closes this
 * screen. Back navigation and the toolbar arrow both go through a confirmation dialog before the
 * screen finishes.
 */
package com.meldenex.personalitytraittest.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.meldenex.personalitytraittest.MainActivity;
import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.utils.ConnectionDetector;
import com.meldenex.personalitytraittest.utils.ImageHelper;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

/**
 * Handles both of its buttons itself in onClick, telling them apart by view id.
 */
public class InstructionsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Picture forwarded to the test: it starts as the bundled person icon and is replaced only
     * when the profile arrives as a byte array.
     */
    private Bitmap bmp;
    private String image;
    private String name;
    private String user_id;
    /**
     * Boxed, but always set from getBooleanExtra with a default of false, so it is never null when
     * it is compared.
     */
    private Boolean full_test;
    private TextView WelcomeUser;
    private TextView TextViewsubTitle;
    private TextView Instruction_title;
    private CircleImageView UserImg;
    private CardView card_btn;
    private TextView cancel_btn;
    private TextView ins1, ins2, ins3, ins4, ins5, ins_tool_name;
    private ConnectionDetector cd;
    private boolean isInternetPresent;
    private CoordinatorLayout coordinatorLayout;
    private AdView mAdView;
    private InterstitialAd mFullScreenAds;

    static {
        // Lets AppCompat use vector drawable resources in places such as compound drawables on
        // older platform versions; the static block runs when the class is initialised, before any
        // instance inflates its views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instructions_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.ins_toolbar);
        setSupportActionBar(toolbar);
        ins_tool_name = (TextView) findViewById(R.id.ins_tool_name);
        // Sends the toolbar arrow through onBackPressed so it gets the same quit confirmation as
        // the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mAdView = (AdView) findViewById(R.id.adView);
        // An ad is requested only when the premium flag is known and false; a null flag shows no
        // ad either.
        if (MainActivity.cUserPremium != null && !MainActivity.cUserPremium) {
            MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The banner is made visible only once an ad has loaded, so a failed request leaves it
            // in its layout state.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        ins1 = (TextView) findViewById(R.id.instruction1);
        ins2 = (TextView) findViewById(R.id.instruction2);
        ins3 = (TextView) findViewById(R.id.instruction3);
        ins4 = (TextView) findViewById(R.id.instruction4);
        ins5 = (TextView) findViewById(R.id.instruction5);

        UserImg = (CircleImageView) findViewById(R.id.UserImg);
        WelcomeUser = (TextView) findViewById(R.id.WelcomeUser);
        TextViewsubTitle = (TextView) findViewById(R.id.TextViewsubTitle);
        Instruction_title = (TextView) findViewById(R.id.Instruction_title);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Rosemary.ttf");
        WelcomeUser.setTypeface(tf);
        TextViewsubTitle.setTypeface(tf);
        Instruction_title.setTypeface(tf);
        ins_tool_name.setTypeface(tf);

        // Default picture, kept whenever user_id is not "0"; in that case the PNG sent on to the
        // test is this icon, not the picture Glide shows.
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.personicon);

        Intent intent = getIntent();
        this.name = intent.getStringExtra("name");
        this.user_id = intent.getStringExtra("user_id");
        this.image = intent.getStringExtra("profile_pic");
        this.full_test = intent.getBooleanExtra("full_test", false);

        // Only the toolbar label and the first instruction differ between the two modes.
        if (full_test == false) {
            ins_tool_name.setText(R.string.quick_test);
            ins1.setText(R.string.Instruction1);
        }
        else
        {
            ins_tool_name.setText(R.string.complete_test_label);
            ins1.setText(R.string.Instruction11);
        }

        WelcomeUser.setText("Hi, " + name);
        // A user_id of "0" means the picture came as raw bytes in "profile_pic_byte_array"; any
        // other id loads the "profile_pic" string with Glide, falling back to no_image_found on
        // error.
        if (user_id.equalsIgnoreCase("0")) {

            byte[] byteArray = getIntent().getExtras().getByteArray("profile_pic_byte_array");
            bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            // bmp now holds the decoded picture, which onClick later re-encodes and forwards.
            UserImg.setImageBitmap(ImageHelper.getRoundedCornerBitmap(bmp, 120));

        } else {
            Glide.with(this).load(image).error(R.drawable.no_image_found).into(UserImg);
        }

        card_btn = (CardView) findViewById(R.id.card_button);
        cancel_btn = (TextView) findViewById(R.id.cancel_btn);
        card_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

        // The remaining texts do not follow the view numbering: ins5 gets Instruction2 and ins2
        // gets Instruction5, while ins3 and ins4 match.
        ins5.setText(R.string.Instruction2);
        ins3.setText(R.string.Instruction3);
        ins4.setText(R.string.Instruction4);
        ins2.setText(R.string.Instruction5);

        cd = new ConnectionDetector(getApplicationContext());
        // The connection is checked once, here, so the snackbar does not reappear if connectivity
        // changes while this screen is open.
        isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG)
                    .setAction("ACTIVATE", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the system settings screen, launched with request code 0.
                            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                        }
                    });

            snackbar.setActionTextColor(Color.YELLOW);
            View sbView = snackbar.getView();
            // Looks up the message view inside the support library's snackbar layout to colour the
            // text white.
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.card_button:
                // Re-encodes bmp as lossless PNG (the quality of 100 has no effect on PNG), so the
                // next activity receives the picture in the same "profile_pic_byte_array" extra
                // that this screen reads.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                // Both branches pass identical extras and differ only in the target activity and
                // in what they catch. The quick test catches only ActivityNotFoundException, the
                // full test catches any Exception; on failure a toast appears and this screen
                // stays open.
                if (full_test == false) {
                    try {
                        Intent intent = new Intent(v.getContext(), ShortTest.class);
                        intent.putExtra("profile_pic", image);
                        intent.putExtra("name", name);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("profile_pic_byte_array", byteArray);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        v.getContext().startActivity(intent);
                        // Finishing right after the launch removes the instructions from the back
                        // stack, so leaving the test does not return here.
                        finish();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(v.getContext(), "Unable to launch test! Kindly try after sometime.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        Intent intent = new Intent(v.getContext(), FullTestActivity.class);
                        intent.putExtra("profile_pic", image);
                        intent.putExtra("name", name);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("profile_pic_byte_array", byteArray);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        v.getContext().startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(v.getContext(), "Unable to launch test! Kindly try after sometime.", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            // Cancel closes the screen directly, without the confirmation that back navigation
            // shows.
            case R.id.cancel_btn:
                finish();
        }
    }

    /**
     * Replaces the default back behaviour: super is never called, so the activity closes only when
     * QUIT is confirmed, and CANCEL just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        {

            SweetAlertDialog pDialog = new SweetAlertDialog(InstructionsActivity.this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Sure to quit test ?");
            pDialog.setContentText("This Test will be terminated !!");
            pDialog.setConfirmText("QUIT");
            pDialog.setCancelText("CANCEL");
            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // The dialog is dismissed before the activity that owns it is finished.
                    sweetAlertDialog.dismissWithAnimation();
                    finish();
                }
            });
            pDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy AdView
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Requests a garbage collection as the screen goes away; the VM may ignore the request.
        System.gc();
    }
}
