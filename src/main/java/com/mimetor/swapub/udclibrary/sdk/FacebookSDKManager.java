/*
 * Wraps the Facebook SDK for login, profile fetch and link sharing, keeping all state in static
 * fields shared by every caller. login starts the SDK login with a fresh CallbackManager, which
 * the host activity feeds through onActivityResult. On success, a Graph "me" request fills
 * mUserProfile. startLogin reports the outcome to the LoginCallback given to setLoginCallback.
 * shareToFB logs in first when there is no access token, then calls itself again to show the share
 * dialog.
 */
package com.mimetor.swapub.udclibrary.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;

public class FacebookSDKManager {
    public static final String TAG = "FacebookSDK";
    public static final String FB_EMAIL_DOMAIN = "@facebook.com";
    public static final String SWAPUB_INVITE_LINK = "https://fb.me/000000000000000";
    public static final String SWAPUB_INVITE_LINK_COVER = "http://www.exchange-app.example/images/fb_invite.jpg";
    /**
     * String form of LoginType.FACEBOOK, which is "2".
     */
    public static final String TYPE_LOGIN_SWAPUB = String.valueOf(LoginType.FACEBOOK);

    /**
     * Created anew by each login call and null until the first one.
     */
    private static CallbackManager mCallbackManager;
    private static LoginCallback mLoginCallback;
    /**
     * Replaced by each non-null Graph "me" response and read through getUserProfile; null until
     * one arrives.
     */
    private static FacebookSDKManager.UserProfile mUserProfile;

    /**
     * Only checks that a current token exists.
     */
    private static boolean isLogined() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return (accessToken != null);
    }

    /**
     * Returns null, after logging an error, when no Graph profile has been received yet.
     */
    public static UserProfile getUserProfile() {
        if (mUserProfile == null)
            DKLog.e(TAG, Trace.getCurrentMethod() + "Didn't get UserProfile before...");

        return mUserProfile;
    }

    public static void setLoginCallback(LoginCallback callback) {
        mLoginCallback = callback;
    }

    public static void shareToFB(final Activity activity, final String description, final String shareTitle, final String shareDescription, final String shareLink, final String coverLink) {
        // With a token, the share goes straight to the dialog, with shareLink as the content URL.
        if (isLogined()) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareLink))
                    .build();
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        } else {
            // Login
            login(activity, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // Reached only when there was no token. Only a non-null Graph response stores
                    // the profile and retries the share, which then takes the token branch. A
                    // cancel, an error or a null response ends the flow with just a log line.
                    GraphRequest request = GraphRequest.newMeRequest(
                            loginResult.getAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(
                                        JSONObject object,
                                        GraphResponse response) {
                                    DKLog.d(TAG, response.toString());
                                    if (object != null) {
                                        mUserProfile = new UserProfile(object);

                                        shareToFB(activity, description, shareTitle, shareDescription, shareLink, coverLink);
                                    }
                                }
                            });
                    Bundle parameters = new Bundle();
                    // Asks Graph for id, name and email only.
                    parameters.putString("fields", "id, name, email");
                    request.setParameters(parameters);
                    request.executeAsync();
                }

                @Override
                public void onCancel() {
                    Log.e(TAG, Trace.getCurrentMethod());
                }

                @Override
                public void onError(FacebookException error) {
                    Log.e(TAG, Trace.getCurrentMethod());
                }
            });
        }
    }

    /**
     * setLoginCallback must be called before this, because the result paths call mLoginCallback
     * without a null check. A cancelled login reports nothing to the callback.
     */
    public static void startLogin(final Activity activity) {
        login(activity,  new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                DKLog.d(TAG, Trace.getCurrentMethod() + loginResult.getAccessToken());

                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response) {
                                DKLog.d(TAG, response.toString());

                                if (object != null) {
                                    mUserProfile = new UserProfile(object);
                                    DKLog.d(TAG, Trace.getCurrentMethod() + mUserProfile.toString());
                                    // SUCCESS is sent only after the profile is stored, so the
                                    // callback can already read it through getUserProfile.
                                    mLoginCallback.onFacebookLoginResult(LoginCallback.Result.SUCCESS);
                                } else {
                                    mLoginCallback.onFacebookLoginResult(LoginCallback.Result.FAILED);
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id, name, email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                DKLog.d(TAG, Trace.getCurrentMethod());
            }

            @Override
            public void onError(FacebookException error) {
                DKLog.d(TAG, Trace.getCurrentMethod() + error.getMessage());
                // Drop the stale session on authorization errors
                if ((error instanceof FacebookAuthorizationException) && AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                }

                // The error message is shown to the user before FAILED is reported, whatever the
                // error type.
                Toast.makeText(activity, "Problem connecting to Facebook: " + error.getMessage(), Toast.LENGTH_LONG).show();

                mLoginCallback.onFacebookLoginResult(LoginCallback.Result.FAILED);
            }
        });
    }

    /**
     * Each call replaces mCallbackManager, so only the latest login receives results. The callback
     * is registered after the login starts, and the result arrives later through onActivityResult,
     * so it is still caught. The permissions asked for are public_profile and email.
     */
    public static void login(final Activity activity , FacebookCallback<LoginResult> loginCallback) {
        DKLog.d(TAG, Trace.getCurrentMethod() + activity.toString());

        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));

        LoginManager.getInstance().registerCallback(mCallbackManager, loginCallback);
    }

    /**
     * The host activity must forward its results here. Before any login, or once its result was
     * handled, there is no manager, and results are ignored.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCallbackManager != null && mCallbackManager.onActivityResult(requestCode, resultCode, data))
            mCallbackManager = null;
    }

    /**
     * Ends the SDK session only; mUserProfile keeps its last value.
     */
    public static void logOut() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Profile built from a Graph "me" JSON object.
     */
    public static class UserProfile {
        private String id;
        private String avatarLink;
        private String name;
        private String email;
        private String uidEmail;
        private String gender;

        public UserProfile() {}

        /**
         * optString gives "" for a missing key, so a response without an id leaves avatarLink and
         * uidEmail null. Any exception, including one from a null argument, is caught and leaves
         * the remaining fields null. Gender is not among the requested fields, so it is "" unless
         * the response carries it anyway.
         */
        public UserProfile(JSONObject jsonAccount) {
            try {
                id = jsonAccount.optString("id");

                if (!TextUtils.isEmpty(id)) {
                    URL profileImageUrl = new URL("https://graph.facebook.com/" + id + "/picture?width=720");
                    avatarLink = profileImageUrl.toString();

                    uidEmail = id + FacebookSDKManager.FB_EMAIL_DOMAIN;
                }

                name = jsonAccount.optString("name");
                email = jsonAccount.optString("email");
                gender = jsonAccount.optString("gender");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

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

        public String getAvailiableEmail() {
            if (!TextUtils.isEmpty(email)) {
                return email;
            }

            return uidEmail;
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
