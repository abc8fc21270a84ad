package com.google.firebase.auth;

import android.net.Uri;

/**
 * Stand-in for Firebase Auth's UserProfileChangeRequest: the display name and photo a profile
 * update sets; what the builder was not given stays as it is.
 */
public class UserProfileChangeRequest {

    private final String displayName;
    private final Uri photoUri;
    private final boolean setsDisplayName;
    private final boolean setsPhotoUri;

    private UserProfileChangeRequest(Builder builder) {
        displayName = builder.displayName;
        photoUri = builder.photoUri;
        setsDisplayName = builder.setsDisplayName;
        setsPhotoUri = builder.setsPhotoUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    boolean setsDisplayName() {
        return setsDisplayName;
    }

    boolean setsPhotoUri() {
        return setsPhotoUri;
    }

    public static class Builder {

        private String displayName;
        private Uri photoUri;
        private boolean setsDisplayName;
        private boolean setsPhotoUri;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            setsDisplayName = true;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            setsPhotoUri = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(this);
        }
    }
}
