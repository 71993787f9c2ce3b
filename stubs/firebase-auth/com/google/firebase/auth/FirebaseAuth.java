// Stand-in for Firebase Authentication (firebase-auth is not served), written from this app's
// callers. Sign-in is not rebuilt: no one is signed in, and signing in answers with an error
// unless a test has set an account with FirebaseAuth.setTestAccount.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth sInstance = new FirebaseAuth();
    private static volatile FirebaseUser sTestAccount;

    private FirebaseUser mCurrentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return sInstance;
    }

    /** For tests only: the account that the next sign-in hands back (null: sign-in fails). */
    public static void setTestAccount(FirebaseUser account) {
        sTestAccount = account;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public String getUid() {
        return mCurrentUser == null ? null : mCurrentUser.getUid();
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser account = sTestAccount;
        if (account == null) {
            return Tasks.forException(new Exception("Sign-in is not available in this build."));
        }
        mCurrentUser = account;
        return Tasks.forResult(new AuthResult() {
        });
    }
}
