/*
 * Looks up another app user by login email in Firebase Realtime Database and adds them to the
 * signed-in user's friends list. The single button's label serves as the screen's state: "SEARCH"
 * runs the lookup, "ADD TO LIST" writes a friend entry, and "LOGIN TO CONTINUE" sends the user to
 * LoginActivity. A successful search stores the found user's picture, name and email in fields
 * that the add step reads later. getFormattedMail turns each email into a database key, both for
 * the users node being searched and for the current user's friends node.
 */
package com.meldenex.personalitytraittest.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.pojo.Friend_Info;
import com.meldenex.personalitytraittest.models.OldUserModel;
import com.bumptech.glide.Glide;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class FindFriendDailogBox extends AppCompatActivity implements View.OnClickListener {
    private CircleImageView profile_icon;
    private TextView profile_icon_label;
    private TextView profile_icon_email;
    private EditText editEmail;
    private CardView main_card_button;
    private TextView card_button_text;
    private String mEmail;
    private boolean one_time = false;
    private FirebaseAuth auth;
    /**
     * Details of the user found by the last search; they stay null until a lookup succeeds, and
     * the add step requires all three.
     */
    private String uImage, uName, uEmail;
    private String editText_email;
    private DatabaseReference mDatabaseUser;
    /**
     * Points at friends/<own key> and is set only when a user with an email was signed in at
     * creation.
     */
    private DatabaseReference mDatabase;
    private DatabaseReference mDatabaseAdd;
    private String frnd_email_id;
    private String current_user_email;
    private String mUserid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_friend_dialog_box);
        auth = FirebaseAuth.getInstance();
        FirebaseUser mUser = auth.getCurrentUser();
        // With nobody signed in, mDatabase stays null; search still works, but a hit relabels the
        // button "LOGIN TO CONTINUE" instead of offering to add.
        if (mUser != null) {
            // Without an email no database key can be built, so both the Firebase and the Facebook
            // sessions are ended and the task is cleared before returning to login.
            if (mUser.getEmail() == null) {
                Toast.makeText(this, "Kindly re-authenticate to continue!", Toast.LENGTH_LONG).show();
                auth.signOut();
                LoginManager.getInstance().logOut();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
            }
            mEmail = mUser.getEmail();
            mUserid = getFormattedMail(mEmail);
            mDatabase = FirebaseDatabase.getInstance().getReference().child("friends").child(mUserid);
        }


        profile_icon = findViewById(R.id.profile_icon);
        profile_icon_label = findViewById(R.id.profile_icon_label);
        profile_icon_email = findViewById(R.id.profile_icon_email);
        editEmail = findViewById(R.id.editEmail);
        main_card_button = findViewById(R.id.main_card_button);
        card_button_text = findViewById(R.id.card_button_text);

        main_card_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_card_button:
                // Labels are compared as exact strings, so these literals must match the text
                // passed to setText elsewhere in onClick.
                if (card_button_text.getText().equals("SEARCH")) {
                    final String email = editEmail.getText().toString().trim();
                    if (TextUtils.isEmpty(email)) {
                        Toast.makeText(getApplicationContext(), "Kindly enter your friend's LOGIN Email address of app", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The only format check is that an '@' is present; "a@" passes and is simply
                    // not found.
                    if (!(email.contains("@"))) {
                        Toast.makeText(getApplicationContext(), "Kindly Enter a valid Email Address", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The same non-cancellable dialog is later turned into the success or error
                    // dialog instead of being dismissed, so it needs no separate dismissal on
                    // those paths.
                    final SweetAlertDialog pDialog = new SweetAlertDialog(v.getContext(), SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText("Loading..");
                    pDialog.setCancelable(false);
                    pDialog.show();

                    auth = FirebaseAuth.getInstance();
                    FirebaseDatabase.getInstance();
                    final FirebaseUser mUser = auth.getCurrentUser();
                    editText_email = email;
                    // Searches under the formatted key, so the typed email must match the stored
                    // one character for character, apart from the replaced symbols.
                    String userId = getFormattedMail(email);
                    mDatabaseUser = FirebaseDatabase.getInstance().getReference().child("users").child(userId);
                    // A single-value read fires exactly once, with either onDataChange or
                    // onCancelled.
                    mDatabaseUser.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // getValue returns null when no node exists at users/<key>, which is
                            // the not-found branch.
                            OldUserModel user = dataSnapshot.getValue(OldUserModel.class);
                            if (user != null) {
                                uImage = user.getProfile_pic();
                                uName = user.getName();
                                uEmail = user.getEmail();
                                Glide.with(FindFriendDailogBox.this).load(uImage)
                                        .into(profile_icon);
                                profile_icon_label.setText(uName);
                                profile_icon_email.setText(uEmail);
                                pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText(getString(R.string.find_friend_dialogbox_found_title));
                                pDialog.setContentText(getString(R.string.find_friend_dialogbox_found_subtitle));
                                pDialog.show();
                                // Uses the sign-in state captured when the search began, not the
                                // state when the result arrives.
                                if (mUser != null) {
                                    card_button_text.setText("ADD TO LIST");
                                } else {
                                    card_button_text.setText("LOGIN TO CONTINUE");
                                }
                                // Hiding the field stops the email from being edited, so the
                                // stored fields keep describing the user that will be added.
                                editEmail.setVisibility(View.INVISIBLE);
                            } else {
                                pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                pDialog.setTitleText(getResources().getString(R.string.user_not_found));

                                pDialog.setContentText("Kindly check email id or invite user for Personality Match");
                                pDialog.show();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // On cancellation the label stays "SEARCH", so the user can simply try
                            // again.
                            pDialog.dismiss();
                        }
                    });
                } else {
                    if (card_button_text.getText().equals("ADD TO LIST")) {
                        card_button_text.setClickable(false);
                        // If the user signed out after the search, this block is skipped and the
                        // button becomes "LOGIN TO CONTINUE" below.
                        if (auth.getCurrentUser() != null) {
                            auth = FirebaseAuth.getInstance();

                            String current_email = auth.getCurrentUser().getEmail();
                            // Adding oneself is refused using a case-insensitive comparison; the
                            // early return keeps the label at "ADD TO LIST".
                            if (uEmail != null && uEmail.equalsIgnoreCase(current_email)) {
                                Toast.makeText(getApplicationContext(), "Seems Like You Have entered Your Email Itself.. \nGOT YOU !!", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                if (uName != null && uImage != null && uEmail != null) {
                                    // push() creates a new unique child key, and the same key is
                                    // passed into Friend_Info along with the node it is written
                                    // to. Adding the same person twice creates two separate
                                    // entries.
                                    String newkey = mDatabase.push().getKey();
                                    Log.d("SHORT TEST", newkey);
                                    Friend_Info fn = new Friend_Info(uEmail, uName, uImage, null,newkey);
                                    // The write is asynchronous, and the activity finishes without
                                    // waiting for it to complete.
                                    mDatabase.child(newkey).setValue(fn);
                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Unable to add this user to your list", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        // Reached only when no user is signed in at add time.
                        card_button_text.setText("LOGIN TO CONTINUE");
                    }
                    else {
                        if (card_button_text.getText().equals("LOGIN TO CONTINUE")) {
                            // The new-task and clear-task flags remove this screen and everything
                            // beneath it, so login starts from a fresh stack.
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // Replaces the characters that are not allowed in Firebase database keys.
    public String getFormattedMail(String current_user_email){
        String userId = current_user_email;
        if(userId.contains(".")){
            userId = userId.replace(".","_");
        }
        if(userId.contains("#")){
            userId = userId.replace("#","_");
        }
        if(userId.contains("$")){
            userId = userId.replace("$","_");
        }
        if(userId.contains("[")){
            userId = userId.replace("[","_");
        }
        if(userId.contains("]")){
            userId = userId.replace("]","_");
        }
        return userId;
    }
}
