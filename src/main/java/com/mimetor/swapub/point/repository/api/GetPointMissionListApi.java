/*
 * Requests the point-mission list by HTTP GET and passes the raw reply to the ApiCallback, tagged
 * "GetPointMissionListApi". The constructor takes no request values, and onPostExecute picks
 * onRefresh or onRespond from isRefreshCall().
 */
package com.mimetor.swapub.point.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetPointMissionListApi extends RetryableApiImpl {
    private final String TAG = "GetPointMissionListApi";
    private Context mContext;
    private ApiCallback mApiCallback;
    private int mAccountID;
    private String countryCode;

    public GetPointMissionListApi(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The path is fixed and has no query string, so every instance requests the same resource.
        String url_api = "api/GetPointMissionList";
        return getHttpGetUrlContent(url_api, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result calls nothing here. Callback exceptions, including a failure while
        // building the repository's mission map, go to exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception ex) {
                exceptionHandle(ex);
            }
        }
    }
}
