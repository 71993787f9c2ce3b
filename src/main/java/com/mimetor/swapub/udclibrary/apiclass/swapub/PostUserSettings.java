/*
 * Builds and posts the user's settings to the api/UserSettings endpoint. retryInBackground adds
 * the app version, OS name, both push switches and sign-in provider fields to the caller's JSON,
 * then posts it. onPostExecute passes a non-null response to the callback. For a Twitter login to
 * carry an id, setTwitterToken must have stored a session in the static field before the request
 * runs; that field is shared by every instance.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.mimetor.swapub.custm.Util.SharedPrefsDataV2;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;

import org.json.JSONException;
import org.json.JSONObject;

public class PostUserSettings extends RetryableApiImpl {

    private final String TAG = "PostUserSettings";

    private final String SSO_FACEBOOK = "Facebook";
    private final String SSO_TWITTER = "Twitter";
    private final String SSO_WEIBO = "Weibo";

    private Context mContext;
    private ApiCallback mApiCallback;

    private JSONObject dataParams;
    /**
     * Static, so one session is shared by all instances. It is read only for login type 4, and
     * while it is null the Twitter provider fields are left out.
     */
    private static Result<TwitterSession> result;

    /**
     * The caller's JSON object is kept by reference, so the puts in retryInBackground change that
     * same object.
     */
    public PostUserSettings(Context context, ApiCallback apiCallback, JSONObject data) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        dataParams = data;
    }

    public static void setTwitterToken(Result<TwitterSession> mResult) {
        result = mResult;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Used only when the package lookup below throws NameNotFoundException.
        String appVersion = "1.43.3";

        try {
            appVersion = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;
            // Keeps only digits and dots, so a name like 1.2.3-beta is sent as 1.2.3.
            appVersion = appVersion.replaceAll("[^\\d.]", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // If a put throws JSONException, the remaining puts are skipped, but the request is still
        // posted with the fields added so far.
        try {
            dataParams.put("Version", appVersion);
            dataParams.put("OperatingSystem", "Android");
            // Both push switches are sent as the caller passed them, false when it passed none.
            dataParams.put("TurnOffSmartMatchPush", dataParams.optBoolean("TurnOffSmartMatchPush", false));
            dataParams.put("TurnOffDealedPush", dataParams.optBoolean("TurnOffDealedPush", false));

            // The stored login type decides which provider fields are added. A value outside the
            // listed ones adds none.
            int iLoginType = SharedPrefsData.getLoginType(mContext.getApplicationContext());

            // login types: 2 Facebook, 4 Twitter, 1 Swapub, 7 Google, 8 DorleLio
            if(iLoginType == 2) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                // A missing token or an empty user id only logs, and no provider fields are sent.
                if(accessToken != null) {
                    String userId = accessToken.getUserId();
                    if(TextUtils.isEmpty(userId)) {
                        DKLog.d(TAG, Trace.getCurrentMethod() + "Can't get Facebook UserId");
                    } else {
                        DKLog.d(TAG, Trace.getCurrentMethod() + "Facebook UserId = " + accessToken.getUserId());
                        dataParams.put("SSO_Provider_Name", SSO_FACEBOOK);
                        dataParams.put("SSO_Provider_Id", userId);
                    }
                }
            } else if(iLoginType == 4) {
                if(result == null) {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "Can't get Twitter UserId");
                } else {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "Twitter UserId = " + result.data.getUserId());
                    dataParams.put("SSO_Provider_Name", SSO_TWITTER);
                    // The Twitter user id is converted to text, so both social providers send the
                    // id as a string.
                    dataParams.put("SSO_Provider_Id", String.valueOf(result.data.getUserId()));
                }
            } else if(iLoginType == 1) {
                dataParams.put("SSO_Provider_Name", "Swapub");
                // A plain account sends the provider name with an empty id.
                dataParams.put("SSO_Provider_Id", "");
            } else if(iLoginType == 7) {
                dataParams.put("SSO_Provider_Name", "Google");
                // Google and DorleLio read the same stored OPEN_ID value, and send an empty string
                // if nothing is stored.
                dataParams.put("SSO_Provider_Id", SharedPrefsDataV2.INSTANCE.getString("OPEN_ID", ""));
            }
            else if(iLoginType == 8) {
                dataParams.put("SSO_Provider_Name", "DorleLio");
                dataParams.put("SSO_Provider_Id", SharedPrefsDataV2.INSTANCE.getString("OPEN_ID", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return getHttpPostUrlContent("api/UserSettings", dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches neither callback. Otherwise isRefreshCall picks onRefresh or
        // onRespond, and an exception thrown by the callback goes to exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception ex){
                exceptionHandle(ex);
            }
        }
    }
}
