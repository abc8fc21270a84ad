package com.meldenex.personalitytraittest.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.models.OldUserModel;
import com.meldenex.personalitytraittest.models.User;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.meldenex.personalitytraittest.tools.services.FireStoreDB;
import com.meldenex.personalitytraittest.tools.services.LocalDB;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Sign-in page: a name and an e-mail sign the user in through FirebaseAuth. A returning user's
 * Firestore record users/<uid> is read back to the device. A user new to Firestore gets that record
 * made and its device copy, carried over from the older app's database record users/<formatted
 * e-mail> when there is one. Then the page named by FRAGMENT_NAVIGATE opens (with the trait and
 * the data given), or HomeActivity.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";

    private TextInputEditText edit_name, edit_email;
    private MaterialButton btn_sign_in;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        edit_name = findViewById(R.id.login_edit_name);
        edit_email = findViewById(R.id.login_edit_email);
        progress = findViewById(R.id.login_progress);
        btn_sign_in = findViewById(R.id.login_btn_sign_in);
        btn_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    private void signIn() {
        Editable name = edit_name.getText(), email = edit_email.getText();
        final String user_name = (name == null) ? "" : name.toString();
        String user_email = (email == null) ? "" : email.toString();

        // An empty field keeps the user on this page with an error on the field.
        if (TextUtils.isEmpty(user_name)) {
            edit_name.setError(getString(R.string.msg_login_field_blank));
            Toast.makeText(getApplicationContext(), R.string.msg_login_enter_name, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(user_email)) {
            edit_email.setError(getString(R.string.msg_login_field_blank));
            Toast.makeText(getApplicationContext(), R.string.msg_login_enter_email, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress(true);
        FirebaseAuth.getInstance().signInWithEmail(user_email, user_name)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful() && task.getResult() != null && task.getResult().getUser() != null) {
                            readUserData(task.getResult().getUser());
                        } else {
                            Log.d(TAG, "Sign in failed: " + task.getException());
                            showFailure();
                        }
                    }
                });
    }

    /**
     * Reads users/<uid>: an existing record is saved to the device, a missing one is made.
     */
    private void readUserData(final FirebaseUser user) {
        FirebaseFirestore.getInstance().collection("users")
                .document(user.getUid()).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (!task.isSuccessful() || task.getResult() == null) {
                            Log.d(TAG, "Error in reading user data: " + task.getException());
                            FirebaseAuth.getInstance().signOut();
                            showFailure();
                        } else if (task.getResult().exists()) {
                            User user_data = task.getResult().toObject(User.class);
                            if (user_data != null) {
                                Log.d(TAG, "Saving user data to Shared Preferences!");
                                LocalDB.saveUserDataToDevice(LoginActivity.this, user_data);
                            }
                            openNextPage(user);
                        } else {
                            checkOldUser(user);
                        }
                    }
                });
    }

    /**
     * A user new to Firestore may come from the older app, whose record is users/<formatted
     * e-mail> in the database. That record is carried over; otherwise a new record is made.
     */
    private void checkOldUser(final FirebaseUser user) {
        FirebaseDatabase.getInstance().getReference("users")
                .child(Helper.getFormattedMail(user.getEmail()))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        OldUserModel old_user = snapshot.exists() ? snapshot.getValue(OldUserModel.class) : null;
                        if (old_user != null) {
                            Log.d(TAG, "Old user found: " + user.getUid());
                            // The new record is stored under the signed-in uid.
                            old_user.setId(user.getUid());
                            FireStoreDB.saveUserData(LoginActivity.this, old_user);
                            LocalDB.saveUserDataToDevice(LoginActivity.this, old_user);
                            // BillingActivity's restore then looks for the older app's premium.
                            LocalDB.saveData(LoginActivity.this, LocalDB.USER_FILE, LocalDB.CHECK_OLD_PREMIUM, "true");
                        } else {
                            createNewUser(user);
                        }
                        openNextPage(user);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Log.d(TAG, "Error in retrieving old user data: " + error);
                        FirebaseAuth.getInstance().signOut();
                        showFailure();
                    }
                });
    }

    private void createNewUser(FirebaseUser user) {
        OldUserModel new_user = new OldUserModel();
        new_user.setId(user.getUid());
        new_user.setName(user.getDisplayName());
        new_user.setEmail(user.getEmail());
        // The device copy is written first, so the counts that CREATE_NEW stores on the device
        // match the new record.
        LocalDB.saveUserDataToDevice(this, new_user);
        FireStoreDB.CREATE_NEW(this, user);
    }

    /**
     * Opens the page the caller asked for, with its trait and data, or HomeActivity.
     */
    private void openNextPage(FirebaseUser user) {
        Toast.makeText(this, getString(R.string.msg_login_welcome, Helper.getFirstName(user.getDisplayName())), Toast.LENGTH_SHORT).show();

        String navigate = getIntent().getStringExtra(HomeActivity.FRAGMENT_NAVIGATE);
        if (navigate != null) {
            Helper.navigateToPage(this, navigate,
                    getIntent().getIntExtra(Trait.PERSONALITY_TRAIT, 0),
                    getIntent().getStringArrayExtra(HomeActivity.FRAGMENT_DATA));
        } else {
            Helper.restartApp(this);
        }
        finish();
    }

    private void showFailure() {
        showProgress(false);
        Toast.makeText(this, R.string.msg_login_failed, Toast.LENGTH_LONG).show();
    }

    private void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
        btn_sign_in.setEnabled(!show);
    }
}
