/*
 * Fetches the current user's settings from SWAPUB at a fixed path and passes the raw response text
 * to an ApiCallback. It uses onRefresh when isRefreshCall() is true and onRespond otherwise,
 * tagged with the simple class name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetUserSettings extends RetryableApiImpl {

    private final String TAG = "GetUserSettings";

    private Context mContext;
    private ApiCallback mApiCallback;

    public GetUserSettings(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);


        setLaunchApiName(getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
    }

    @Override
    protected String retryInBackground(Void... params) {
        String serviceUrl = "api/UserSettings";

        return getHttpGetUrlContent(serviceUrl, RetryableApiImpl.SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null result calls neither callback method, and any exception from the callback is
        // routed to exceptionHandle.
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
