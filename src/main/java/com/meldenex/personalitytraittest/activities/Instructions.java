/*
 * Gates a feature behind an interstitial ad: the screen shows fixed instructions and a locked
 * status, and the user earns access when an interstitial sends them out of the app. That event
 * sets the in-memory clicked flag and a persisted "click" flag in TinyDB. onCreate restores those
 * flags, and onResume, the card button and the permission result read them to open the next
 * screen: LoadingActivity for activity code 0 or DownloadTraits for code 1. Both flags are cleared
 * once that screen starts. initPage shows a prompt dialog and sets up a second interstitial that
 * is always tried before the first. A connectivity receiver, registered from onCreate and
 * unregistered in onDestroy, shows or hides a "NO INTERNET" snackbar.
 */
package com.meldenex.personalitytraittest.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenex.personalitytraittest.MainActivity;
import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.utils.TinyDB;
import com.meldenex.personalitytraittest.utils.Utils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.auth.FirebaseAuth;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Acts as its own click listener for the card and cancel buttons, and onClick dispatches on the
 * view id.
 */
public class Instructions extends AppCompatActivity implements View.OnClickListener {
    private FirebaseAuth auth;
    private CircleImageView UserImg;
    private TextView ins1, ins2, ins3, ins4, ins5, Instruction_title, WelcomeUser, TextViewsubTitle, ins_tool_name, card_button_text;
    private ImageView img1, img2, img3, img4, img5;
    private Bitmap bmp;
    private Boolean isPrimaryVideo = false, full_test;
    private String name, user_id, image;
    private TextView cancel_btn;
    /**
     * act_code comes from the "activity_code" extra and picks the dialog text and the destination
     * screen; trait_pos is only forwarded to DownloadTraits as the "trait" extra.
     */
    private int act_code, trait_pos;
    private CardView card_btn;
    /**
     * Holds the most recently built dialog; the YES button of initPage's dialog cancels through
     * this field rather than its own dialog argument.
     */
    private AlertDialog alertd;
    /**
     * Interstitial with a fixed unit, created in onCreate; the button and the LOTER fallback use
     * it only when mFullScreenAds1 has no ad loaded.
     */
    private InterstitialAd mFullScreenAds;
    /**
     * Interstitial created in initPage with the unit chosen for act_code; it is offered first
     * wherever an ad is shown.
     */
    InterstitialAd mFullScreenAds1;
    private String mFullSreenAdsUnit1 = "ca-app-pub-0000000000000000/0000000000";
    private RewardedVideoAd rewardedVideoAd;
    private AdView adView;
    /**
     * 1 once an ad has taken the user out of the app, otherwise 0; every write is paired with a
     * write of the TinyDB "click" key so the two stay in step.
     */
    private int clicked = 0;
    private TinyDB tinyDB;
    private BroadcastReceiver broadcastReceiver;
    private CoordinatorLayout coordinatorLayout;
    private Snackbar snackbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instructions_activity);
        // Must be looked up before installListener, because the snackbar built there is attached
        // to this layout.
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        Intent i = getIntent();
        // A missing extra defaults to 0, which sends the user down the LoadingActivity path.
        act_code = i.getIntExtra("activity_code", 0);
        trait_pos= i.getIntExtra("trait",0);

        installListener();

        auth = FirebaseAuth.getInstance();
        Toolbar toolbar = findViewById(R.id.ins_toolbar);
        setSupportActionBar(toolbar);
        ins_tool_name = findViewById(R.id.ins_tool_name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tinyDB = new TinyDB(this);
        // The banner loads only when premium status is known and false; a null status skips this
        // block.
        if (MainActivity.cUserPremium != null) {
            if (!MainActivity.cUserPremium) {
                MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
                final AdView mAdView = (AdView) findViewById(R.id.adView);
                adView = mAdView;
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                // The banner is made visible only after an ad has actually loaded, so a failed
                // load leaves the view as the layout defines it.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mAdView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        mFullScreenAds = new InterstitialAd(this);
        mFullScreenAds.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mFullScreenAds.setAdListener(new AdListener() {
            // Closing the ad requests a fresh one right away, since a shown interstitial cannot be
            // shown again; the toast fires only if the user closed it without leaving the app.
            @Override
            public void onAdClosed() {
                rFullScreenAds();
                if (clicked == 0) {
                    Toast.makeText(Instructions.this, "Oops! you missed the free deal. Install recommended app to continue!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Toast.makeText(Instructions.this, "Congratulations! You have earned one Free Deal. Hit Install to complete task and navigate back to app.", Toast.LENGTH_LONG).show();
                tinyDB.putBoolean("click", true);
                clicked = 1;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        // First load, so an ad can be ready by the time the user taps UNLOCK or LATER.
        rFullScreenAds();

        // Signed-out users get the banner regardless of premium status.
        if (auth.getCurrentUser() == null) {
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
            final AdView mAdView = (AdView) findViewById(R.id.adView);
            adView = mAdView;
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        ins1 = findViewById(R.id.instruction1);
        ins2 = findViewById(R.id.instruction2);
        ins3 = findViewById(R.id.instruction3);
        ins4 = findViewById(R.id.instruction4);
        ins5 = findViewById(R.id.instruction5);

        ins1.setText(getString(R.string.ains1));
        ins2.setText(getString(R.string.ains2));
        ins3.setText(getString(R.string.ains3));
        ins4.setText(getString(R.string.ains4));
        ins5.setText(getString(R.string.ains5));

        img1 = findViewById(R.id.Img1);
        img2 = findViewById(R.id.Img2);
        img3 = findViewById(R.id.Img3);
        img4 = findViewById(R.id.Img4);
        img5 = findViewById(R.id.Img5);

        Glide.with(this).load(R.drawable.one).into(img1);
        Glide.with(this).load(R.drawable.two).into(img2);
        Glide.with(this).load(R.drawable.three).into(img3);
        Glide.with(this).load(R.drawable.four).into(img4);
        Glide.with(this).load(R.drawable.five).into(img5);

        UserImg = findViewById(R.id.UserImg);
        WelcomeUser = findViewById(R.id.WelcomeUser);
        TextViewsubTitle = findViewById(R.id.TextViewsubTitle);
        Instruction_title = findViewById(R.id.Instruction_title);
        card_button_text = findViewById(R.id.card_button_text);

        Glide.with(this).load(R.drawable.lock).into(UserImg);
        TextViewsubTitle.setText(getString(R.string.ains0));

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Rosemary.ttf");

        WelcomeUser.setTypeface(tf);
        TextViewsubTitle.setTypeface(tf);
        Instruction_title.setTypeface(tf);
        ins_tool_name.setTypeface(tf);

        card_btn = findViewById(R.id.card_button);
        cancel_btn = findViewById(R.id.cancel_btn);

        card_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

        // Locked labels are the default; the stored flag check below overwrites them.
        ins_tool_name.setText("FREE DEAL");
        WelcomeUser.setText("Status : Locked");
        cancel_btn.setText("CANCEL");
        card_button_text.setText("UNLOCK");

        // Builds and shows the prompt dialog straight away and starts loading the second
        // interstitial.
        initPage(act_code);

        // A deal earned earlier is remembered across launches
        Boolean check = tinyDB.getBoolean("click", false);
        // Because onResume always runs after onCreate, a restored flag makes onResume open the
        // destination almost at once.
        if (check) {
            clicked = 1;
            WelcomeUser.setText("Status : Unlocked!");
            cancel_btn.setText("");
            card_button_text.setText("START");
            ins_tool_name.setText("FREE DEAL COMPLETED");
        }
    }

    /**
     * Chooses dialog text and ad unit from act_code, shows a modal prompt, then creates and loads
     * mFullScreenAds1.
     */
    private void initPage(int act_code) {
        String fullScreenUnit, alertTitle, alertContent;
        // Only code 1 changes the dialog message (the PDF variant); code 0 and any unknown code
        // use the same content.
        switch (act_code) {
            case 0:
                alertTitle = getString(R.string.free_deal_title);
                alertContent = getString(R.string.free_deal_content);
                fullScreenUnit = "ca-app-pub-0000000000000000/0000000000";
                break;
            case 1:
                alertTitle = getString(R.string.free_deal_title);
                alertContent = getString(R.string.free_deal_content_pdf);
                fullScreenUnit = "ca-app-pub-0000000000000000/0000000000";
                break;
            default:
                alertTitle = getString(R.string.free_deal_title);
                alertContent = getString(R.string.free_deal_content);
                fullScreenUnit = "ca-app-pub-0000000000000000/0000000000";
                break;
        }

        // The dialog cannot be dismissed by back or outside touch, so a button must be pressed. It
        // is shown before mFullScreenAds1 is assigned below. Its buttons only run after this
        // method returns, when the field is already set.
        alertd = new AlertDialog.Builder(this)
                .setTitle(alertTitle)
                .setMessage(alertContent)
                .setCancelable(false)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        alertd.cancel();
                    }
                })
                .setNegativeButton("LATER", new DialogInterface.OnClickListener() {
                    // LATER offers an ad if one is ready, preferring the act-specific unit, and
                    // closes the screen whether or not an ad was shown.
                    public void onClick(DialogInterface dialog, int id) {
                        if (mFullScreenAds1.isLoaded()) {
                            mFullScreenAds1.show();
                        } else if (mFullScreenAds.isLoaded()) {
                            mFullScreenAds.show();
                        }
                        finish();
                    }
                })
                .show();

        mFullScreenAds1 = new InterstitialAd(this);
        mFullScreenAds1.setAdUnitId(fullScreenUnit);
        // Same behaviour as mFullScreenAds's listener: reload on close, warning toast if nothing
        // was earned, and earning the deal on leaving the app.
        mFullScreenAds1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewFullScreenAds();
                if (clicked == 0) {
                    Toast.makeText(Instructions.this, "Oops! you missed the free deal. Install recommended app to continue!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Toast.makeText(Instructions.this, "Congratulations! You have earned one Free Deal. Hit Install to complete task and navigate back to app.", Toast.LENGTH_LONG).show();
                tinyDB.putBoolean("click", true);
                clicked = 1;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        // Initial load of the act-specific interstitial.
        requestNewFullScreenAds();
    }

    /**
     * Requests a new ad for mFullScreenAds1, needed after each show before it can report isLoaded
     * again.
     */
    private void requestNewFullScreenAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mFullScreenAds1.loadAd(adRequest);
    }

    /**
     * Requests a new ad for mFullScreenAds, called at start-up and after each close.
     */
    private void rFullScreenAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mFullScreenAds.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // The cancel button opens a help dialog only when the card label reads "NOT
                // WORKING"; with any other label it just closes the screen.
                if ("NOT WORKING".equals(card_button_text.getText())) {
                    String alertTitle, alertContent;
                    alertTitle = "NOT WORKING";
                    alertContent = "Kindly read the instructions and follow it step by step. If you are still facing any issues, kindly report to us and get premium account for free, if issues found is genuine. ";
                    alertd = new AlertDialog.Builder(this)
                            .setTitle(alertTitle)
                            .setMessage(alertContent)
                            .setCancelable(false)
                            .setPositiveButton("REPORT ISSUE", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // If no app handles mailto, startActivity throws, and this
                                    // catch keeps the dialog click from crashing the activity.
                                    try {
                                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                        emailIntent.setData(Uri.parse("mailto:support@app.example"));
                                        startActivity(emailIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    finish();
                }
                break;
            case R.id.card_button:
                // The earned case mirrors onResume. For example, clicked = 1 and act_code = 0
                // starts LoadingActivity with full_test = true, clears both flags and finishes
                // this screen.
                if (clicked == 1 && act_code == 0) {
                    try {
                        Boolean full_test = true;
                        Intent intent = new Intent(Instructions.this, LoadingActivity.class);
                        intent.putExtra("full_test", full_test);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        // Clearing both flags makes one earned deal open the destination once.
                        clicked = 0;
                        tinyDB.putBoolean("click", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Unable to open load test", Toast.LENGTH_LONG).show();
                    }
                    finish();
                }else if (clicked == 1 && act_code == 1) {
                    try {
                        boolean result=Utils.checkReadExternalStoragePermission(Instructions.this);
                        if(result) {
                            Intent i = new Intent(Instructions.this,DownloadTraits.class);
                            i.putExtra("trait",trait_pos);
                            startActivity(i);

                            clicked = 0;
                            tinyDB.putBoolean("click", false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Not yet earned: try the act-specific ad, then the generic one, and show a
                    // toast only when neither has loaded.
                    if (mFullScreenAds1.isLoaded()) {
                        mFullScreenAds1.show();
                    } else if (mFullScreenAds.isLoaded()) {
                        mFullScreenAds.show();
                    } else {
                        Toast.makeText(this, "Currently we are running out of offers. Kindly try after sometime.", Toast.LENGTH_LONG).show();
                    }
                }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs both after onCreate and when the user returns from the app the ad opened, so an
        // earned deal is acted on without a tap.
        if (clicked == 1 && act_code == 0) {
            try {
                Boolean full_test = true;
                Intent intent = new Intent(Instructions.this, LoadingActivity.class);
                intent.putExtra("full_test", full_test);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                clicked = 0;
                tinyDB.putBoolean("click", false);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to open load test", Toast.LENGTH_LONG).show();
            }
            // finish() runs even when starting LoadingActivity failed, so the user is never left
            // on this screen in that case.
            finish();
        }else if (clicked == 1 && act_code == 1) {
            try {
                boolean result=Utils.checkReadExternalStoragePermission(Instructions.this);
                if(result) {
                    Intent i = new Intent(Instructions.this,DownloadTraits.class);
                    i.putExtra("trait",trait_pos);
                    startActivity(i);

                    clicked = 0;
                    tinyDB.putBoolean("click", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Handles only request code 123. An empty grantResults, as for an interrupted request,
            // falls into the denied branch.
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Intent i = new Intent(Instructions.this,DownloadTraits.class);
                        i.putExtra("trait",trait_pos);
                        // Extras and flags match the other DownloadTraits launches except for
                        // NEW_TASK, and the flags are cleared the same way.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                        clicked = 0;
                        tinyDB.putBoolean("click", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar mySnackbar = Snackbar.make(coordinatorLayout,
                            "PERMISSION DENIED!", Snackbar.LENGTH_LONG)
                            .setAction("SETTING", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Starting from the application context requires
                                    // FLAG_ACTIVITY_NEW_TASK, which is added below.
                                    Context context = getApplicationContext();
                                    Intent i = new Intent();
                                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    i.addCategory(Intent.CATEGORY_DEFAULT);
                                    // A "package:" URI makes the settings screen open on this
                                    // app's own details page, where the permission can be granted.
                                    i.setData(Uri.parse("package:" + context.getPackageName()));
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    context.startActivity(i);
                                }
                            });
                    mySnackbar.show();
                }
            }
        }
    }

    private void installListener() {
        // An indefinite snackbar stays up until onNetworkUp dismisses it. It is created before the
        // receiver so both network handlers can rely on it being non-null.
        snackbar = Snackbar.make(coordinatorLayout, "NO INTERNET", Snackbar.LENGTH_INDEFINITE)
                .setAction("ACTIVATE", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                    }
                });
        // The null guard keeps the receiver from being registered twice.
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // CONNECTIVITY_ACTION is sticky, so registration delivers the current state
                    // right away and the snackbar appears at once if the device is offline.
                    NetworkInfo info = (NetworkInfo) intent.getExtras().getParcelable(ConnectivityManager.EXTRA_NETWORK_INFO);
                    NetworkInfo.State state = info.getState();
                    Log.d("IBroadcastReceiver", info.toString() + " " + state.toString());
                    // Any state other than CONNECTED, including CONNECTING, is treated as offline.
                    if (state == NetworkInfo.State.CONNECTED) {
                        onNetworkUp();
                    } else {
                        onNetworkDown();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    private void onNetworkDown() {
        // The isShown check avoids re-showing a snackbar that is already visible on repeated down
        // broadcasts.
        if (!snackbar.isShown()) {
            snackbar.show();
        }
    }

    private void onNetworkUp() {
        // The snackbar is only dismissed when visible, so up broadcasts while online do nothing.
        if (snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // adView is set only when a banner branch ran, hence the null check before releasing it.
        if (adView != null) {
            adView.destroy();
        }
        if (broadcastReceiver != null) {
            // Pairs with the registration in installListener; the null check covers the case where
            // the receiver was never created.
            unregisterReceiver(broadcastReceiver) ;
        }
        super.onDestroy();
        // Only a hint to the runtime; the collection may not run.
        Runtime.getRuntime().gc();
    }
}
