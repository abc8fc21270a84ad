package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Auth's FirebaseUser: the signed-in account's uid, e-mail, display name and
 * photo. updateProfile changes the name and photo at once.
 */
public class FirebaseUser {

    private final String uid;
    private final String email;
    private String displayName;
    private Uri photoUrl;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public synchronized String getDisplayName() {
        return displayName;
    }

    public synchronized Uri getPhotoUrl() {
        return photoUrl;
    }

    /** Sets the fields the request sets (a null value clears one) and leaves the others. */
    public synchronized Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.setsDisplayName()) {
            displayName = request.getDisplayName();
        }
        if (request.setsPhotoUri()) {
            photoUrl = request.getPhotoUri();
        }
        return Tasks.forResult(null);
    }
}
