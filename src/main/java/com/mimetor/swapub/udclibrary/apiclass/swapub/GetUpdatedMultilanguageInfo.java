/*
 * Downloads remote string entries for a language above a given version and stores each key/value
 * pair in RemoteGetString before notifying an ApiCallback. Unlike the other requests here, it
 * fetches through getHttpGetUrlContentWithoutToken. onPostExecute parses the response as a JSON
 * array and converts each value with convertIosStringAndroid before storing it. It also raises the
 * shared static RemoteGetString.mStringVersion to the highest version seen. The callback fires
 * only after every entry has been stored.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUpdatedMultilanguageInfo extends RetryableApiImpl {

    private final String TAG = "GetUpdatedMultilanguageInfo";

    private String mLanguage;
    private int mVersion;

    private Context mContext;
    private ApiCallback mApiCallback;

    public GetUpdatedMultilanguageInfo(Context context, ApiCallback apiCallback, String language, int version) {
        super(context, apiCallback);

        setLaunchApiName(getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mLanguage = language;
        this.mVersion = version;
    }

    @Override
    protected String retryInBackground(Void... params) {
        String serviceUrl = "api/GetUpdatedMultilanguageInfo?Language=" + mLanguage + "&Version=" + mVersion;

        return getHttpGetUrlContentWithoutToken(serviceUrl, RetryableApiImpl.SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
            // Null or empty text skips everything. A malformed array, or an element that is not an
            // object, aborts into exceptionHandle and skips the callback, while entries already
            // stored stay in place. For a non-object element, optJSONObject gives null and the
            // next optString throws NullPointerException.
            if (!TextUtils.isEmpty(result)) {
                JSONArray arr = new JSONArray(result);

                for (int index = 0; index < arr.length(); ++index) {
                    JSONObject object = arr.optJSONObject(index);

                    String key = object.optString("key");
                    String value = object.optString("value");
                    // A missing version field reads as 0.
                    int version = object.optInt("version");

                    RemoteGetString.putRemoteString(key, RemoteGetString.convertIosStringAndroid(value));
                    DKLog.d(TAG, TAG + " #" + index + ": key = " + key + ", value = " + RemoteGetString.getRemoteString(mContext, key) + ", version = " + version);
                    // Keeps a running maximum, so entries with versions 4, 7 and 5 leave
                    // mStringVersion at 7 if it started lower.
                    if (version > RemoteGetString.mStringVersion) {
                        RemoteGetString.mStringVersion = version;
                    }
                }

                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            }
        } catch (Exception e) {
            exceptionHandle(e);
        }
    }
}
