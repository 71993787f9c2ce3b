// Stand-in for Firebase Authentication (firebase-auth is not served), written from this app's
// callers. Sign-in is not rebuilt: no one is signed in, and signing in answers with an error
// unless a test has set an account with FirebaseAuth.setTestAccount.
package com.google.firebase.auth;

public class AuthCredential {
    AuthCredential() {
    }
}
