/*
 * Requests block-word updates from SWAPUB for a language and a version number and hands the raw
 * response text to an ApiCallback. retryInBackground builds the query and fetches it.
 * onPostExecute routes a non-null result to onRefresh when isRefreshCall() is true and to
 * onRespond otherwise, tagged with the simple class name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetUpdatedBlockWordInfo extends RetryableApiImpl {

    private final String TAG = "GetUpdatedBlockWordInfo";

    private String mLanguage;
    private int mVersion;

    private Context mContext;
    private ApiCallback mApiCallback;

    public GetUpdatedBlockWordInfo(Context context, ApiCallback apiCallback, String language, int version) {
        super(context, apiCallback);

        setLaunchApiName(getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mLanguage = language;
        this.mVersion = version;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Both values are appended without encoding, so language "en" with version 3 yields
        // api/GetUpdatedBlockWordInfo?Language=en&Version=3.
        String serviceUrl = "api/GetUpdatedBlockWordInfo?Language=" + mLanguage + "&Version=" + mVersion;

        return getHttpGetUrlContent(serviceUrl, RetryableApiImpl.SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null result is dropped silently, and an exception raised inside the callback is routed
        // to exceptionHandle rather than thrown to the caller.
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
}
