/*
 * Runs Twitter login through the Twitter SDK's TwitterAuthClient, keeping the session, token, id,
 * names and a UserProfile in static fields shared by every caller. startLogin authorizes and
 * stores the session and token. It then hands the session to PostUserSettings and fetches the
 * account through TwitterAccountApiClient to build the profile and report to the LoginCallback.
 * The host activity must forward its results to onActivityResult so the authorize callback fires.
 */
package com.mimetor.swapub.udclibrary.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.apiclass.swapub.PostUserSettings;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.sdk.twitter.TwitterAccountApiClient;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

public class TwitterSDKManager {
    public static final String TAG = "TwitterSDKManager";
    /**
     * uidEmail is the numeric user id plus this suffix; for example, id 42 gives
     * "42@twitter-users.example".
     */
    public static final String TWITTER_EMAIL_DOMAIN = "@twitter-users.example";
    /**
     * String form of LoginType.TWITTER, which is "4".
     */
    public static final String TYPE_LOGIN_SWAPUB = String.valueOf(LoginType.TWITTER);

    /**
     * Created by each startLogin; until the first call it is null, and onActivityResult drops
     * results.
     */
    private static TwitterAuthClient mTwitterAuthClient;
    /**
     * Set by each successful authorize and kept until the next one; null before that.
     */
    private static TwitterAuthToken twitterAuthToken;
    /**
     * Holds the last successful session until the next authorize success; null before that.
     */
    private static Result<TwitterSession> result;
    private static LoginCallback mLoginCallback;

    /**
     * These values persist across attempts, and the authorize failure path reuses them to build a
     * profile.
     */
    private static String mTwitterUidEmail;
    private static String mTwitterId;
    private static String mTwitterUserName;
    private static String mTwitterEmail = "";

    private static UserProfile mUserProfile;

    /**
     * Returns null, after logging an error, until a login has built a profile.
     */
    public static UserProfile getUserProfile() {
        if (mUserProfile == null)
            DKLog.e(TAG, Trace.getCurrentMethod() + "Didn't get UserProfile before...");

        return mUserProfile;
    }

    public static void setLoginCallback(LoginCallback callback) {
        mLoginCallback = callback;
    }

    /**
     * Each call replaces the auth client, so results must reach the client from the latest call.
     */
    public static void startLogin(final Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mTwitterAuthClient = new TwitterAuthClient();
        mTwitterAuthClient.authorize(activity, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Inside this callback, result is the parameter, which hides the static field;
                // setTwitterSession copies this parameter into that field.
                TwitterAuthToken authToken = result.data.getAuthToken();
                setTwitterSession(result);
                setTwitterAuthToken(authToken);

                // Set twitter token
                PostUserSettings.setTwitterToken(result);

                DKLog.d(TAG, "auth token received");
                DKLog.d(TAG, "Id = " + result.data.getId() + ", UserId = " + result.data.getUserId() + ", UserName = " + result.data.getUserName());

                // Kept as a final local so the account callback uses this login's value even if
                // the static field changes in the meantime.
                final String twitterUidEmail = result.data.getUserId() + TWITTER_EMAIL_DOMAIN;
                mTwitterUidEmail = twitterUidEmail;
                // getUserId is numeric and is stored here as its decimal string.
                mTwitterId = String.valueOf(result.data.getUserId());
                mTwitterUserName = result.data.getUserName();

                TwitterAccountApiClient.MyAccountService myAccountService = new TwitterAccountApiClient(result.data).getMyAccountService();
                myAccountService.verifyCredentials(true, false, true).enqueue(new Callback<User>() {
                    @Override
                    public void success(Result<User> userResult) {
                        User user = userResult.data;

                        // A null user leaves the profile as it was and sends no result to the
                        // callback.
                        if (user != null) {
                            DKLog.d(TAG, "user.profileImageUrl = " + user.profileImageUrl);

                            // The account's display name replaces the session's user name.
                            mTwitterUserName = user.name;

                            mUserProfile = new UserProfile();
                            mUserProfile.setId(mTwitterId);
                            // Email is set only when the account returns one; otherwise
                            // getAvailiableEmail falls back to uidEmail.
                            if (user.email != null)
                                mUserProfile.setEmail(user.email);

                            mUserProfile.setUidEmail(twitterUidEmail);
                            mUserProfile.setAvatarLink(user.profileImageUrl.replace("http", "https").replace("_normal", ""));
                            mUserProfile.setName(user.name);
                            DKLog.d(TAG, Trace.getCurrentMethod() + mUserProfile.toString());

                            if (mLoginCallback != null)
                                mLoginCallback.onTwitterLoginResult(LoginCallback.Result.SUCCESS);
                        }
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        DKLog.d(TAG, "exception = " + exception.getMessage());
                        // Reports FAILED, while the session and token stored above stay set.
                        if (mLoginCallback != null)
                            mLoginCallback.onTwitterLoginResult(LoginCallback.Result.FAILED);
                    }
                });
            }

            // Builds a profile from values left by an earlier successful authorize, which are null
            // if there was none. A failure is reported to the callback when one has been set.
            @Override
            public void failure(TwitterException exception) {
                exception.printStackTrace();

                mUserProfile = new UserProfile();
                mUserProfile.setId(mTwitterId);
                mUserProfile.setUidEmail(mTwitterUidEmail);
                mUserProfile.setName(mTwitterUserName);

                if (mLoginCallback != null)
                    mLoginCallback.onTwitterLoginResult(LoginCallback.Result.FAILED);
            }
        });
    }

    private static void setTwitterAuthToken(TwitterAuthToken token)     {
        twitterAuthToken = token;
    }

    public static TwitterAuthToken getTwitterAuthToken()     {
        return twitterAuthToken;
    }

    private static void setTwitterSession(Result<TwitterSession> session)     {
        result = session;
    }

    public static Result<TwitterSession> getTwitterSession()     {
        return result;
    }

    /**
     * Unlike the Facebook manager, this client is not cleared after a result, so later results
     * keep reaching it.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass the activity result to the Twitter auth client.
        if (mTwitterAuthClient != null)
            mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Filled through setters rather than from JSON. The success and failure paths both set id,
     * uidEmail and name.
     */
    public static class UserProfile {
        private String id;
        private String avatarLink;
        private String name;
        private String email;
        private String uidEmail;
        private String gender;

        public UserProfile() {}

        public String getId() {
            return id;
        }

        public String getAvatarLink() {
            return avatarLink;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getUidEmail() {
            return uidEmail;
        }

        public String getGender() {
            return gender;
        }

        /**
         * Returns email when it is neither null nor empty, otherwise uidEmail; an account without
         * email gets, for example, "42@twitter-users.example".
         */
        public String getAvailiableEmail() {
            if (!TextUtils.isEmpty(email)) {
                return email;
            }

            return uidEmail;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAvatarLink(String avatarLink) {
            this.avatarLink = avatarLink;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setUidEmail(String uidEmail) {
            this.uidEmail = uidEmail;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        @Override
        public String toString() {
            return "UserProfile{" +
                    "id='" + id + '\'' +
                    ", avatarLink='" + avatarLink + '\'' +
                    ", name='" + name + '\'' +
                    ", email='" + email + '\'' +
                    ", uidEmail='" + uidEmail + '\'' +
                    ", gender='" + gender + '\'' +
                    '}';
        }
    }
}
