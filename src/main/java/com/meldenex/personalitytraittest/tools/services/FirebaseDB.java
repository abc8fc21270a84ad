/*
 * Writes to and removes nodes in Firebase Realtime Database on behalf of the app: deleting one or
 * all of the signed-in user's test records, deleting the user's records and user entry, setting a
 * premium flag, saving feedback and incrementing an article's like counter. Most methods first
 * read the current user from FirebaseAuth and do nothing when no one is signed in. Record deletes
 * use the records database instance, feedback and likes use the content instance, and the premium
 * flag uses the default instance. Every write is asynchronous, and only the single-record delete
 * and the like transaction attach completion callbacks.
 */
package com.meldenex.personalitytraittest.tools.services;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.models.FeedbackItems;
import com.meldenex.personalitytraittest.tools.Helper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

/**
 * Methods to interact with FirebaseDatabase
 */
public class FirebaseDB {

    /*######################## Variable declarations ##########################*/

    private static final String TAG = "FirebaseDB";


    /*######################## Methods ##########################*/

    // Delete a saved test record of the current user from database
    public static void deleteTestRecord(final Context mContext, String record_id) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // With no signed-in user, nothing is removed and no toast is shown.
        if (user != null) {
            FirebaseDatabase.getInstance("https://app-records.example/").getReference("tests")
                    .child(user.getUid()).child(record_id)
                    .removeValue(new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                            // The early return keeps the success toast from also appearing after a
                            // failure.
                            if (databaseError != null) {
                                Log.d(TAG, "Delete Test Record: onComplete:" + databaseError);
                                Toast.makeText(mContext, R.string.msg_went_wrong, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(mContext, R.string.msg_delete_successfully, Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    // Revoke old premium benefits by setting the user's premium flag to NO
    public static void revokeOldPremiumBenefits() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null) {
            // The premium and users nodes are keyed by this formatted email rather than the uid,
            // so any code reading them must format the email the same way.
            String email = Helper.getFormattedMail(user.getEmail()); // Formatted EmailID as a String
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference premium_ref = database.getReference();

            // The write goes to the path premium/<email>/premium with no completion listener, so a
            // failure is not reported.
            premium_ref.child("premium").child(email).child("premium").setValue("NO");
        }
    }

    // Delete all test records of the current user
    public static void deleteAllTestRecords() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null) {
            // Removing the uid node deletes every record stored beneath it in a single write.
            FirebaseDatabase.getInstance("https://app-records.example/").getReference("tests")
                    .child(user.getUid()).removeValue();
        }
    }

    // Delete the user's test records and user entry from database
    public static void deleteUserAccount() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null) {
            // This delete and the users delete below are separate writes, so one can succeed while
            // the other fails.
            FirebaseDatabase.getInstance("https://app-records.example/").getReference("tests")
                    .child(user.getUid()).removeValue();

            String email = Helper.getFormattedMail(user.getEmail()); // Formatted EmailID as a String
            FirebaseDatabase.getInstance("https://app-records.example/").getReference("users")
                    .child(email).removeValue();
        }
    }

    // Saves the User Feedback on Database
    public static void submitFeedback(final Context mContext, String feedback) {
        // A null feedback writes nothing and shows the generic error toast instead.
        if (feedback != null) {
            DatabaseReference feedback_ref = FirebaseDatabase.getInstance("https://app-content.example/").
                    getReference().child("feedback").child("normal");
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            FeedbackItems feedbackItems;

            // When no one is signed in, these placeholders are stored; user_id is the literal text
            // "null", not a null value.
            String user_id = "null", user_mail = "not logged in";

            if (user != null) {
                user_id = user.getUid();
                user_mail = user.getEmail();

                // Only signed-in ads-free users are routed to the priority node; everyone else,
                // including signed-out users, goes to normal.
                if (Helper.isAdsFree(mContext)) {
                    feedback_ref = FirebaseDatabase.getInstance("https://app-content.example/").
                            getReference().child("feedback").child("priority");
                }
            }

            feedbackItems = new FeedbackItems(user_id, user_mail, feedback);
            // push() creates a new unique child key, so each submission is stored as a separate
            // entry.
            feedback_ref.push().setValue(feedbackItems);

            // The thank-you toast appears as soon as the write is queued, before the server
            // confirms it.
            Toast.makeText(mContext, "Thanks for your valuable feedback!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.msg_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    // Increments the numbers of likes of selected article by 1 in firebase database
    public static void updateArticleLikes(Context mContext, String Trait_Name, String property) {
        // With Trait_Name "INTJ" and property "career", the path ends in
        // /en/INTJ/desc/career/likes.
        String likes_ref_Url = "https://app-content.example/content/strings/values/en/"
                + Trait_Name + "/desc/" +  property + "/likes";

        DatabaseReference likes_ref = FirebaseDatabase.getInstance("https://app-content.example/")
                .getReferenceFromUrl(likes_ref_Url);

        // A transaction reruns doTransaction if the value changes on the server meanwhile, so
        // simultaneous likes are not lost.
        likes_ref.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                Integer likes = mutableData.getValue(Integer.class);

                // A missing count means this is the first like, so it is written as 1.
                if (likes == null) {
                    mutableData.setValue(1);
                } else {
                    // For example, a stored count of 4 is written back as 5.
                    mutableData.setValue(likes+1);
                }
                return Transaction.success(mutableData);
            }

            // onComplete only logs; the error is null on success, and the committed flag and
            // snapshot are ignored.
            @Override
            public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                // Transaction completed
                Log.d("FirebaseDB", "Update Article Likes: postTransaction:onComplete:" + databaseError);
            }
        });
    }

}
