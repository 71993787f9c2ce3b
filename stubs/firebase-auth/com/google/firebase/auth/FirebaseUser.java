// Stand-in for Firebase Authentication (firebase-auth is not served), written from this app's
// callers. Sign-in is not rebuilt: no one is signed in, and signing in answers with an error
// unless a test has set an account with FirebaseAuth.setTestAccount.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String mUid;
    private final String mEmail;
    private final String mDisplayName;
    private final Uri mPhotoUrl;

    public FirebaseUser(String uid, String email, String displayName, Uri photoUrl) {
        mUid = uid;
        mEmail = email;
        mDisplayName = displayName;
        mPhotoUrl = photoUrl;
    }

    public String getUid() {
        return mUid;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public Uri getPhotoUrl() {
        return mPhotoUrl;
    }
}
