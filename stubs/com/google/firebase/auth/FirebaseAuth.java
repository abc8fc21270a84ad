package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth (the sign-in service is not rebuilt): it remembers who is signed in
 * on this device while the app runs. signInWithEmail signs a user in at once; the uid is made from
 * the e-mail, so the same e-mail always gets the same uid and finds its records again.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** Signs in the user of this e-mail with the given display name and no photo. */
    public synchronized Task<AuthResult> signInWithEmail(String email, String displayName) {
        currentUser = new FirebaseUser(uidFor(email), email, displayName);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    private static String uidFor(String email) {
        byte[] bytes = email.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8);
        return UUID.nameUUIDFromBytes(bytes).toString().replace("-", "").substring(0, 28);
    }
}
