/*
 * Writes the app's user and test data to Firestore and has one Storage upload path for profile
 * pictures. User profiles live in users/{uid}. Most methods merge single fields or counters there;
 * only CREATE_NEW and the OldUserModel saveUserData replace the whole document. Test results go to
 * tests/{uid}/records/{recordId}. saveTestData and saveTestDataWithUploadPicUrl call each other: a
 * local file URL is uploaded first, and the download URL, or a placeholder on failure, is passed
 * back into saveTestData, which then writes the record.
 */
package com.meldenex.personalitytraittest.tools.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.meldenex.personalitytraittest.models.NewUserModel;
import com.meldenex.personalitytraittest.models.OldUserModel;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.Trait;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class FireStoreDB {


    private final static String TAG = "FireStoreDB";


    /**
     * Creates a fresh profile for a signed-in user with a full test count of zero. The set call
     * has no merge, so any existing document under that uid is replaced. The local flags are
     * written at the same time without waiting for the remote write.
     */
    public static void CREATE_NEW(Context mContext, FirebaseUser fbAuth_user) {
        //validate and store the user data in firestore
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Map<String, Object> save_user = new HashMap<>();
        save_user.put(NewUserModel.NAME, fbAuth_user.getDisplayName());
        save_user.put(NewUserModel.EMAIL, fbAuth_user.getEmail());
        // The first name is derived from the display name through Helper.getFirstName, so it stays
        // consistent with NAME.
        save_user.put(NewUserModel.FIRST_NAME, Helper.getFirstName(fbAuth_user.getDisplayName()));
        save_user.put(NewUserModel.TIMESTAMP, FieldValue.serverTimestamp());
        save_user.put(NewUserModel.FULL_TEST_COUNT, 0);

        firestore.collection("users")
                .document(fbAuth_user.getUid())
                .set(save_user);

        LocalDB.saveData(mContext, "shared_pref_user_file", "HAS_TEST_RECORDS", "false");
        LocalDB.saveData(mContext, "full_test_count", 0);

    }

    /**
     * Copies a profile from the older local storage into Firestore. It overwrites the whole user
     * document and resets FULL_TEST_COUNT to 0.
     */
    public static void saveUserData(Context mContext, OldUserModel old_user) {
        //validate and store the user data in firestore
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Map<String, Object> save_user = new HashMap<>();
        save_user.put(NewUserModel.NAME, old_user.getName());
        save_user.put(NewUserModel.EMAIL, old_user.getEmail());
        save_user.put(NewUserModel.FIRST_NAME, Helper.getFirstName(old_user.getName()));
        save_user.put(NewUserModel.TIMESTAMP, FieldValue.serverTimestamp());
        save_user.put(NewUserModel.FULL_TEST_COUNT, 0);
        //Check If user has taken test or not (in Old SharedPreferences)
        if (old_user.getTrait_pos() != null) {
            save_user.put(NewUserModel.TRAIT_NO, Integer.parseInt(old_user.getTrait_pos()));
            save_user.put(NewUserModel.TEST_TYPE, old_user.getTest_type());
            save_user.put(NewUserModel.TRAIT_1_Percent, Integer.parseInt(old_user.getExtro_per()));
            save_user.put(NewUserModel.TRAIT_2_Percent, Integer.parseInt(old_user.getSensing_per()));
            save_user.put(NewUserModel.TRAIT_3_Percent, Integer.parseInt(old_user.getThinking_per()));
            save_user.put(NewUserModel.TRAIT_4_Percent, Integer.parseInt(old_user.getJudging_per()));
        }

        firestore.collection("users")
                .document(old_user.getId())
                .set(save_user);

    }

    /**
     * The merged write changes only these fields. It moves one unit from FULL_TEST_COUNT to
     * TEST_COUNT with server-side increments, so concurrent updates are not lost.
     */
    public static void Update_counts_trait(Context mContext, String userUID, int TRAIT_POS) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Map<String, Object> data = new HashMap<>();

        // Ad-free users also unlock the trait at TRAIT_POS; the index must be within
        // Trait.GET_PREMIUM_TRAIT or an ArrayIndexOutOfBoundsException is thrown first.
        if (Helper.isAdsFree(mContext)) {
            data.put(Trait.GET_PREMIUM_TRAIT[TRAIT_POS], true);
        }
        data.put(NewUserModel.FULL_TEST_COUNT, FieldValue.increment(-1));
        data.put(NewUserModel.TEST_COUNT, FieldValue.increment(1));

        db.collection("users")
                .document(userUID)
                .set(data, SetOptions.merge());

    }

    /**
     * Unlike the merged set calls, Firestore update fails when the user document does not exist
     * yet; no listener is attached to report it.
     */
    public static void incrementTestCount(String userUID) {
        FirebaseFirestore.getInstance().collection("users")
                .document(userUID)
                .update(NewUserModel.TEST_COUNT, FieldValue.increment((long) 1));
    }

    public static void incrementFullTestCount(String userUID) {
        FirebaseFirestore.getInstance().collection("users")
                .document(userUID)
                .update(NewUserModel.FULL_TEST_COUNT, FieldValue.increment((long) 1));
    }

    /**
     * Adds one to the article's overview_01 counter. The thank-you toast is shown at once, whether
     * or not the write later succeeds.
     */
    public static void updateArticleLikes(Context mContext, int item_position, String docID) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        final DocumentReference reference = db.collection("articles")
                .document(docID);

        reference.update("overview_01", FieldValue.increment(1));
        Toast.makeText(mContext, "Thanks for the feedback!", Toast.LENGTH_SHORT).show();


    }


    /**
     * SAVE/STORE test data using UID in Firestore database
     *
     * @param mContext      context
     * @param FIELD_DOC_UID fieldDoc UID (actually To store under this parent ID)
     * @param NAME          name of the test taker
     * @param IMG_URL       profile img url
     * @param TRAIT_POS     trait position
     * @param TEST_TYPE     test type
     * @param TRAIT_1       trait 1 %
     * @param TRAIT_2       trait 2 %
     * @param TRAIT_3       trait 3 %
     * @param TRAIT_4       trait 4 %
     * @param UID           record id (timestamp)
     */

    public static void saveTestData(Context mContext, String FIELD_DOC_UID, String NAME, String IMG_URL,
                                    int TRAIT_POS, String TEST_TYPE, int TRAIT_1, int TRAIT_2, int TRAIT_3,
                                    int TRAIT_4, long UID) {

        if (IMG_URL.startsWith("file:///")) {
            //Save image online before proceeding to save it
            //UPLOAD PROFILE PIC URL and generate an URL for it
            saveTestDataWithUploadPicUrl(mContext, FIELD_DOC_UID, NAME, IMG_URL, TRAIT_POS,
                    TEST_TYPE, TRAIT_1, TRAIT_2, TRAIT_3, TRAIT_4, UID);

        } else {
            Map<String, Object> user = new HashMap<>();
            user.put(NewUserModel.UID, UID);
            user.put(NewUserModel.NAME, NAME);
            user.put(NewUserModel.IMAGEURL, IMG_URL);
            user.put(NewUserModel.TRAIT_NO, TRAIT_POS);
            user.put(NewUserModel.TEST_TYPE, TEST_TYPE);
            user.put(NewUserModel.TIMESTAMP, FieldValue.serverTimestamp());
            user.put(NewUserModel.TRAIT_1_Percent, TRAIT_1);
            user.put(NewUserModel.TRAIT_2_Percent, TRAIT_2);
            user.put(NewUserModel.TRAIT_3_Percent, TRAIT_3);
            user.put(NewUserModel.TRAIT_4_Percent, TRAIT_4);
            // The record id is the UID rendered as text, so a UID of 42 becomes document "42" and
            // reusing a UID overwrites that record.
            user.put(NewUserModel.LAYOUT_DESIGN, 310); //Localized design (Default)

            FirebaseFirestore.getInstance().collection("tests")
                    .document(FIELD_DOC_UID)
                    .collection("records")
                    .document(String.valueOf(UID))
                    .set(user);

        }
    }

    /**
     * Uploads the picture from IMG_URL, then calls saveTestData again with the resulting URL. If
     * any step fails, the record is still written, with the placeholder "username_img_url" as its
     * image URL.
     */
    private static void saveTestDataWithUploadPicUrl(final Context mContext, final String FIELD_DOC_UID,
                                                     final String NAME, String IMG_URL, final int TRAIT_POS,
                                                     final String TEST_TYPE, final int TRAIT_1, final int TRAIT_2,
                                                     final int TRAIT_3, final int TRAIT_4, final long UID) {
        try {
            // The file name embeds the record UID, so UID 42 gives
            // users/{FIELD_DOC_UID}/tests/profile_pic42.jpg, one picture per record.
            final StorageReference filepath = FirebaseStorage.getInstance()
                    .getReference()
                    .child("users")
                    .child(FIELD_DOC_UID)
                    .child("tests")
                    .child("profile_pic" + UID + ".jpg");
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.parse(IMG_URL));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compressed to JPEG at quality 25 before upload to keep the stored file small.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 25, stream);
            byte[] data = stream.toByteArray();
            final UploadTask uploadTask = filepath.putBytes(data);

            uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) {

                    // A failed upload skips the download URL request; the completion listener
                    // below then sees an unsuccessful task.
                    if (!task.isSuccessful()) {
                        return null;
                    }

                    // Continue with the task to get the download URL
                    return filepath.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {

                    if (task.isSuccessful()) {
                        final Uri userPicUri = task.getResult();
                        final String IMG_URL = userPicUri.toString();

                        saveTestData(mContext, FIELD_DOC_UID, NAME, IMG_URL, TRAIT_POS,
                                TEST_TYPE, TRAIT_1, TRAIT_2, TRAIT_3, TRAIT_4, UID);

                    } else {
                        saveTestData(mContext, FIELD_DOC_UID, NAME, "username_img_url", TRAIT_POS,
                                TEST_TYPE, TRAIT_1, TRAIT_2, TRAIT_3, TRAIT_4, UID);
                    }

                }
            });
        } catch (Exception e) {
            // Covers synchronous failures such as reading the bitmap from the content resolver,
            // which happen before any upload starts.
            saveTestData(mContext, FIELD_DOC_UID, NAME, "username_img_url", TRAIT_POS,
                    TEST_TYPE, TRAIT_1, TRAIT_2, TRAIT_3, TRAIT_4, UID);
        }
    }


    /**
     * Save parent user data
     *
     * @param FIELD_DOC_UID   parent user UID
     * @param TRAIT_POS       trait position
     * @param TEST_TYPE       test type
     * @param TRAIT_1         extro percent
     * @param TRAIT_2         sensor percent
     * @param TRAIT_3         thinking percent
     * @param TRAIT_4         judging percent
     * @param Last_Test_Time- Last Test Time
     */

    public static void saveUserData(String FIELD_DOC_UID, int TRAIT_POS, String TEST_TYPE,
                                    int TRAIT_1, int TRAIT_2, int TRAIT_3, int TRAIT_4, String Last_Test_Time) {

        // A merged write, so only the trait results and last test time change and other profile
        // fields are kept.
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();

        Map<String, Object> save_user = new HashMap<>();
        save_user.put(NewUserModel.TRAIT_NO, TRAIT_POS);
        save_user.put(NewUserModel.TEST_TYPE, TEST_TYPE);
        save_user.put(NewUserModel.LAST_TEST_TIME, Last_Test_Time);
        save_user.put(NewUserModel.TRAIT_1_Percent, TRAIT_1);
        save_user.put(NewUserModel.TRAIT_2_Percent, TRAIT_2);
        save_user.put(NewUserModel.TRAIT_3_Percent, TRAIT_3);
        save_user.put(NewUserModel.TRAIT_4_Percent, TRAIT_4);
        firestore.collection("users")
                .document(FIELD_DOC_UID)
                .set(save_user, SetOptions.merge());


    }


    /**
     * Deletes from the signed-in user's own records; if no user is signed in, nothing happens and
     * no message is shown.
     */
    public static void deleteTestRecord(final Context mContext, String UID) {
        FirebaseUser fbAuth_USER = FirebaseAuth.getInstance().getCurrentUser();
        if (fbAuth_USER != null) {
            FirebaseFirestore.getInstance().collection("tests")
                    .document(fbAuth_USER.getUid())
                    .collection("records")
                    .document(UID)
                    .delete()
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Toast.makeText(mContext, "Deleted successfully", Toast.LENGTH_SHORT).show();
                            Log.d(TAG, "DocumentSnapshot successfully deleted!");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Toast.makeText(mContext, "Failed to delete record. Try Again!", Toast.LENGTH_SHORT).show();
                            Log.w(TAG, "Error deleting document", e);
                        }
                    });

        }
    }


    /**
     * Save Premium Benefits
     *
     * @param FIELD_DOC_UID         your UID
     * @param premium               premium type
     * @param premium_added_counter added free test count
     * @param timestamp             premium validity timestamp
     */
    public static void savePremiumBenefits(String FIELD_DOC_UID, String premium,
                                           int premium_added_counter, long timestamp) {
        // FULL_TEST_COUNT grows by premium_added_counter with a server-side increment. The premium
        // type and end timestamp are replaced as given.
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Map<String, Object> data = new HashMap<>();
        data.put(NewUserModel.PREMIUM, premium);
        data.put(NewUserModel.PREMIUM_UNTIL, timestamp);
        data.put(NewUserModel.FULL_TEST_COUNT, FieldValue.increment(premium_added_counter));

        firestore.collection("users")
                .document(FIELD_DOC_UID)
                .set(data, SetOptions.merge());

    }


    /**
     * Save Premium Traits
     *
     * @param page_id trait position
     */
    public static void savePremiumTraits(int page_id) {
        // Marks the trait at page_id as unlocked for the signed-in user. The index must be within
        // Trait.GET_PREMIUM_TRAIT, and nothing is written when signed out.
        FirebaseUser f_AUTH_USER = FirebaseAuth.getInstance().getCurrentUser();
        if (f_AUTH_USER != null) {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Map<String, Object> data = new HashMap<>();
            data.put(Trait.GET_PREMIUM_TRAIT[page_id], true);

            firestore.collection("users")
                    .document(f_AUTH_USER.getUid())
                    .set(data, SetOptions.merge());

        }
    }

    /**
     * Merges only the first name, leaving NAME unchanged; saveFullName below does the reverse.
     */
    public static void saveFirstName(String UID, String FIRST_NAME) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Map<String, Object> data = new HashMap<>();
        data.put(NewUserModel.FIRST_NAME, FIRST_NAME);

        firestore.collection("users")
                .document(UID)
                .set(data, SetOptions.merge());
    }

    public static void saveFullName(String UID, String FULL_NAME) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Map<String, Object> data = new HashMap<>();
        data.put(NewUserModel.NAME, FULL_NAME);

        firestore.collection("users")
                .document(UID)
                .set(data, SetOptions.merge());
    }

    /**
     * Only the premium type is set to "expired"; PREMIUM_UNTIL and the test counts keep their
     * stored values.
     */
    public static void revokePremiumAccess() {
        FirebaseUser userAuth = FirebaseAuth.getInstance().getCurrentUser();
        if (userAuth != null) {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Map<String, Object> data = new HashMap<>();
            data.put(NewUserModel.PREMIUM, "expired");
            firestore.collection("users")
                    .document(userAuth.getUid())
                    .set(data, SetOptions.merge());
        }
    }

}
