/*
 * Fetches version control info for the Android app from the base URL supplied by ApiConst and
 * passes the raw JSON to the callback. The static parseResult turns such a body into an
 * AndroidVersion. The fetch runs in retryInBackground, and onPostExecute routes a non-null result
 * to onRefresh or onRespond depending on whether the call is a refresh.
 */
package com.mimetor.swapub.udclibrary.apiclass.dependency;

import android.content.Context;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.AndroidVersion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * We use this api to get the swapub android version
 */

public class GetSwapubAndroidVersion extends RetryableApiImpl {
    private final String TAG = "IpApiGeolocation";
    @SuppressWarnings("unused")
	private Context mContext;
    private ApiCallback mApiCallback;

    public GetSwapubAndroidVersion(Context context, ApiCallback callback) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
    }

    @Override
    protected String retryInBackground(Void... voids) {

        boolean isChinaVersion = DevelopeConsts.isChinaVersion;

        // The base URL from ApiConst.getSwapubServerUrl is joined to the path by plain
        // concatenation, so it has to end with "/".
        return getHttpGetExternalUrlContentWithoutToken(ApiConst.getSwapubServerUrl() + "api/GetVersionControlInfo");
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // On a null result the callback is skipped entirely.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }

            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }

    /**
     * Returns null when the content is not a valid JSON object, so callers must handle null before
     * reading version fields.
     */
    public static AndroidVersion parseResult(String content) {

        try {
            JSONObject jsonObject = new JSONObject(content);
            return new AndroidVersion(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
