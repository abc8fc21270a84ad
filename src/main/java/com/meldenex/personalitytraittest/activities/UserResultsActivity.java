/*
 * Lists the signed-in user's saved test results from the Realtime Database node tests/<uid> and
 * lets each result be opened, downloaded or deleted. onCreate attaches two readers to that node. A
 * value listener swaps between the list and an empty-profile view, and a FirebaseRecyclerAdapter
 * binds each child to a ResultsViewHolder card. Card taps and popup-menu actions start other
 * activities or remove data, using getTraitPosition to turn the stored code into an index. The
 * options menu clears the whole node, onDestroy detaches both readers, and a banner ad is loaded
 * for non-premium or signed-out users.
 */
package com.meldenex.personalitytraittest.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.meldenex.personalitytraittest.MainActivity;
import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.pojo.UserTest;
import com.meldenex.personalitytraittest.utils.Utils;
import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class UserResultsActivity extends AppCompatActivity {

    private FirebaseAuth auth;
    private DatabaseReference mDatabase;
    private RecyclerView mRecyclerView;
    private FirebaseRecyclerAdapter<UserTest, ResultsViewHolder> firebaseRecyclerAdapter;
    private RelativeLayout mEmptyProfile;
    private RecyclerView.AdapterDataObserver mObserver;
    private LinearLayout mRootView;
    private AdView mAdView;
    /**
     * uid and mDatabase are set only on the signed-in path of onCreate; the delete and clear-all
     * actions and onDestroy rely on them.
     */
    private String uid;
    /**
     * Written by getTraitPosition and kept between calls, so an unmatched code returns the index
     * found by the previous lookup, or 0 before any match.
     */
    private int trait_pos;
    private RelativeLayout rlayout;
    /**
     * Held so onDestroy can detach the same listener instance that was registered.
     */
    private ValueEventListener mPostListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_result_activity);
        // getSupportActionBar returns null when the activity theme provides no action bar, so
        // these calls assume one exists.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("User Results");

        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mEmptyProfile = (RelativeLayout) findViewById(R.id.emypty_profile);
        rlayout = (RelativeLayout) findViewById(R.id.rlayout);


//        Remove Ads Method
        if (MainActivity.cUserPremium != null && !MainActivity.cUserPremium) {
            // On the signed-in path the banner is set up only when the flag is explicitly false; a
            // null flag skips it.
            MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
            // Kept in the mAdView field so onBackPressed can destroy it.
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    // The 70 pixels of bottom padding go onto rlayout only after an ad arrives, so
                    // no space is reserved when loading fails.
                    rlayout.setPadding(0, 0, 0, 70);
                }
            });

        }

        auth = FirebaseAuth.getInstance();
        FirebaseDatabase.getInstance();
        FirebaseUser mUser = auth.getCurrentUser();

        if (mUser != null) {
            // The uid is read once here; a later sign-out or account switch does not change which
            // node this screen reads or deletes.
            uid = auth.getCurrentUser().getUid();

            // Every result for this user is a child under tests/<uid>; the list adapter, the value
            // listener and the clear-all action all use this one reference.
            mDatabase = FirebaseDatabase.getInstance().getReference("tests").child(uid);

            ValueEventListener postListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Show the list only when there are saved results
                    UserTest st = dataSnapshot.getValue(UserTest.class);
                    // Firebase's getValue returns null when nothing is stored at the node, so
                    // removing the last result switches to the empty view on the next change.
                    if (st != null) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyProfile.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mEmptyProfile.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            };
            mDatabase.addValueEventListener(postListener);
            mPostListener = postListener;

            // The adapter listens to the children of mDatabase itself, so each stored test becomes
            // one row, and rows are added or removed as the database changes. populateViewHolder
            // runs on every bind, including when a recycled holder is reused.
            firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<UserTest, ResultsViewHolder>
                    (UserTest.class, R.layout.user_result_card, ResultsViewHolder.class, mDatabase) {
                @Override
                protected void populateViewHolder(ResultsViewHolder viewHolder, final UserTest model, int position) {
                    viewHolder.setName(model.getTest_taker_name());
                    // getTraitDesc needs a non-null code and returns null for a code not found in
                    // arrTrait; setText then shows empty text.
                    String trait_desc = getTraitDesc(model.getTrait());
                    viewHolder.setUserTrait(trait_desc);
                    // The test type must be non-null. "S" and "F" in either case become readable
                    // labels, and any other value is shown as stored.
                    if (model.getTest_type().equalsIgnoreCase("S")) {
                        viewHolder.setTesttype("Short Test");
                    } else if (model.getTest_type().equalsIgnoreCase("F")) {
                        viewHolder.setTesttype("Full Test");
                    } else {
                        viewHolder.setTesttype(model.getTest_type());
                    }
                    viewHolder.setTestdate(model.getTest_date());
                    viewHolder.setUserImage(UserResultsActivity.this, model.getUser_pic());

                    // Listeners are set again on each bind, so a reused holder acts on its current
                    // model rather than on the one it showed earlier.
                    viewHolder.overflow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopupMenu popup = new PopupMenu(v.getContext(), v);
                            MenuInflater inflater = popup.getMenuInflater();
                            inflater.inflate(R.menu.menu_user_results, popup.getMenu());
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.action_download:

                                            // Download runs only when cUserPremium is exactly
                                            // true. A false or null flag sends the user to
                                            // PremiumDialogActivity instead, passing activity 2
                                            // and the trait index.
                                            if (MainActivity.cUserPremium != null && MainActivity.cUserPremium) {
                                                try {
                                                    // When the permission check returns false, nothing
                                                    // is started here. Any answer for request code 123
                                                    // arrives in onRequestPermissionsResult, which does
                                                    // not retry the download.
                                                    boolean result = Utils.checkReadExternalStoragePermission(UserResultsActivity.this);
                                                    if (result) {
                                                        String t = model.getTrait();
                                                        int tp = getTraitPosition(t);
                                                        Intent i = new Intent(UserResultsActivity.this, DownloadTraits.class);
                                                        i.putExtra("trait", tp);
                                                        startActivity(i);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(UserResultsActivity.this, "Some Unknown Error Occured. Kindly Restart App.", Toast.LENGTH_LONG).show();

                                                }
                                            } else {
                                                try {
                                                    String t = model.getTrait();
                                                    int tp = getTraitPosition(t);
                                                    Intent i = new Intent(UserResultsActivity.this, PremiumDialogActivity.class);
                                                    i.putExtra("activity", 2);
                                                    i.putExtra("trait", tp);
                                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(i);
                                                } catch (ActivityNotFoundException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(UserResultsActivity.this, "Unable to open load test", Toast.LENGTH_LONG).show();
                                                }
                                            }

                                            break;
                                        case R.id.action_delete:

                                            // Deletion happens only after the user confirms;
                                            // cancel just dismisses the dialog.
                                            final SweetAlertDialog pDialog = new SweetAlertDialog(UserResultsActivity.this, SweetAlertDialog.WARNING_TYPE);
                                            pDialog.setTitleText("Delete Record ?");
                                            pDialog.setContentText("Record will be permanently lost !!");
                                            pDialog.setConfirmText("DELETE");
                                            pDialog.setCancelText("CANCEL");
                                            pDialog.show();
                                            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    pDialog.dismissWithAnimation();
                                                }
                                            });
                                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(final SweetAlertDialog sweetAlertDialog) {
                                                    // Removes only tests/<uid>/<test_id>. The row
                                                    // disappears through the adapter's own child
                                                    // listener once the removal reaches the database,
                                                    // and the value listener shows the empty view if
                                                    // that was the last result.
                                                    String test_uid = model.getTest_id();

                                                    DatabaseReference mDeleteDatabase = FirebaseDatabase.getInstance().
                                                            getReference("tests").child(uid).child(test_uid);

                                                    mDeleteDatabase.removeValue(new DatabaseReference.CompletionListener() {
                                                        @Override
                                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {

                                                            if (databaseError != null) {
                                                                Toast.makeText(UserResultsActivity.this, "Unable to delete record", Toast.LENGTH_LONG).show();
                                                                return;
                                                            }
                                                            String img = model.getUser_pic();
                                                            Toast.makeText(UserResultsActivity.this, "Record Deleted Successfully", Toast.LENGTH_LONG).show();

                                                        }
                                                    });
                                                    // The dialog closes as soon as the removal is
                                                    // issued; the outcome is reported later by the
                                                    // completion toast.
                                                    pDialog.dismissWithAnimation();
                                                }
                                            });
                                            // Returning true marks the delete item as handled; the
                                            // download branch breaks out and reaches return false.
                                            return true;
                                        default:
                                            break;
                                    }
                                    return false;
                                }
                            });
                            popup.show();


                        }

                    });

                    // Tapping a card opens TraitResultActivity with the stored name, user id,
                    // picture, code and test type, plus the trait index from getTraitPosition.
                    viewHolder.user_results_card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int t = getTraitPosition(model.getTrait());
                            Intent in = new Intent(v.getContext(), TraitResultActivity.class);
                            in.putExtra("username", model.getTest_taker_name());
                            in.putExtra("user_id", model.getUid());
                            in.putExtra("profile_pic", model.getUser_pic());
                            in.putExtra("pt", model.getTrait());
                            in.putExtra("test_type", model.getTest_type());
                            in.putExtra("trait_pos", t);
                            startActivity(in);
                        }
                    });
                    setAnimation(viewHolder.user_results_card, position);
                }
            };
            mRecyclerView.setAdapter(firebaseRecyclerAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyProfile.setVisibility(View.VISIBLE);

            MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    rlayout.setPadding(0, 0, 0, 70);
                }
            });


        }

    }

    /**
     * Matches the code case-insensitively against arrTrait and returns the array's own spelling
     * joined to the matching arrTraitTag entry with " - ". Both arrays must hold at least 16
     * entries in the same order, and null is returned when nothing matches.
     */
    private String getTraitDesc(String trait) {
        String[] arrTrait = getResources().getStringArray(R.array.arrTrait);
        String[] arrTraitTag = getResources().getStringArray(R.array.arrTraitTag);
        for (int i = 0; i <= 15; i++) {
            if (trait.equalsIgnoreCase(arrTrait[i])) {
                return (arrTrait[i] + " - " + arrTraitTag[i]);
            }
        }
        return null;
    }

    private void setAnimation(View viewToAnimate, int position) {
        Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), android.R.anim.slide_in_left);
        // Later rows slide in more slowly: position 0 takes 1000 ms, and position 4 takes 4 × 50 +
        // 1000 = 1200 ms.
        animation.setDuration(position * 50 + 1000);
        viewToAnimate.startAnimation(animation);
    }

    /**
     * Returns the first index in arrTrait that matches the code case-insensitively; that index is
     * what the trait extras of the started activities receive. A null code matches nothing,
     * because equalsIgnoreCase(null) is false, so the previous trait_pos comes back.
     */
    private int getTraitPosition(String trait) {

        String arrTrait[] = getResources().getStringArray(R.array.arrTrait);

        for (int i = 0; i <= 15; i++) {
            if (arrTrait[i].equalsIgnoreCase(trait)) {
                trait_pos = i;
                break;
            }
        }
        return trait_pos;
    }

    /**
     * Holds one card's views. The card and overflow icon are kept as fields so populateViewHolder
     * can attach listeners, while each setter looks its text or image view up again by id.
     */
    public static class ResultsViewHolder extends RecyclerView.ViewHolder {

        View mview;
        private CardView user_results_card;
        private ImageView overflow;

        public ResultsViewHolder(View itemView) {
            super(itemView);
            mview = itemView;
            user_results_card = (CardView) mview.findViewById(R.id.user_results_card_layout);
            overflow = (ImageView) mview.findViewById(R.id.overflow);

        }

        public void setName(String name) {
            TextView uname = (TextView) mview.findViewById(R.id.user_results_name);
            uname.setText(name);
        }

        public void setUserTrait(String trait) {
            TextView utrait = (TextView) mview.findViewById(R.id.user_results_trait);
            utrait.setText(trait);
        }

        public void setTesttype(String test) {
            TextView utesttype = (TextView) mview.findViewById(R.id.user_results_testtype);
            utesttype.setText(test);
        }

        public void setTestdate(String date) {
            TextView utestdate = (TextView) mview.findViewById(R.id.user_results_testdate);
            utestdate.setText(date);
        }

        public void setUserImage(Context context, String img) {
            ImageView image = (ImageView) mview.findViewById(R.id.user_results_UserImg);
            // Glide loads the picture asynchronously into the card and shows error_profile if
            // loading fails.
            Glide.with(context).load(img).error(R.drawable.error_profile).into(image);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu_user_results, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clearing removes the whole tests/<uid> node in one call, so the adapter empties and the
        // value listener switches to the empty view.
        if (item.getItemId() == R.id.action_clear) {
            final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Are you Sure ?");
            pDialog.setContentText("All Saved Resutls will be lost !!");
            pDialog.setConfirmText("CLEAR ALL");
            pDialog.show();
            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    pDialog.dismissWithAnimation();
                }
            });
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(final SweetAlertDialog sDialog) {
                    // The success state is shown as soon as the removal is issued, without waiting
                    // for it to finish; a signed-out user just gets the dialog closed.
                    if (auth.getCurrentUser() != null) {
                        mDatabase.removeValue();
                        sDialog.setTitleText("All Records Cleared!")
                                .setConfirmClickListener(null)
                                .setConfirmText("OK")
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    } else {
                        pDialog.dismissWithAnimation();
                    }
                }
            });

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both readers keep listening to the database until removed, so they are detached here.
        // mPostListener is non-null only on the signed-in path, which also set mDatabase.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.cleanup();
        }
        if (mPostListener != null) {
            mDatabase.removeEventListener(mPostListener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The banner is destroyed only on back navigation; leaving the screen any other way skips
        // this call.
        if (mAdView != null) {
            mAdView.destroy();
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only request code 123 is handled, and other codes are ignored. A grant does not
            // resume the download: the toast asks the user to tap it again.
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.ShortToast("Hit Download once again!", this);

                } else {
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

}
