/*
 * Listener for each login and sign-up method, pairing a start notification with a result that
 * carries SUCCESS or FAILED. FacebookSDKManager reports through onFacebookLoginResult, and
 * TwitterSDKManager reports through onTwitterLoginResult.
 */
package com.mimetor.swapub.udclibrary.sdk;

public interface LoginCallback {
    enum Result {
        SUCCESS, FAILED
    }

    void onDorlelioLogin();

    void onDorlelioLoginResult(Result result);

    void onFacebookLogin();
    void onFacebookLoginResult(Result result);

    void onWeiboLogin();
    void onWeiboLoginResult(Result result);

    void onTwitterLogin();
    void onTwitterLoginResult(Result result);

    void onGoogleLogin();
    void onGoogleLoginResult(Result result);

    void onNormalJoin();
    void onNormalJoinResult(Result result);

    void onNormalLogin();
    void onNormalLoginResult(Result result);
}
