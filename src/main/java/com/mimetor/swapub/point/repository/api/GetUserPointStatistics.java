/*
 * Requests the user's point statistics by HTTP GET from lastCreateDate and count, and passes the
 * raw reply to the ApiCallback. The reply goes to onRefresh or onRespond depending on
 * isRefreshCall(), tagged "GetUserPointStatistics".
 */
package com.mimetor.swapub.point.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetUserPointStatistics extends RetryableApiImpl {
    private final String TAG = "GetRatingCount";
    private Context mContext;
    private ApiCallback mApiCallback;
    private String lastCreateDate;
    private int count;

    public GetUserPointStatistics(Context context, ApiCallback apiCallback, String lastCreateDate, int count) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;

        this.lastCreateDate = lastCreateDate;
        this.count = count;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The path is "api/UserPointStatistics", which differs from the class name. lastCreateDate
        // is inserted as given, and a null value becomes the text "null"; count 20 adds
        // "&count=20".
        String url_api = "api/UserPointStatistics?lastCreateDate=" + lastCreateDate + "&count=" + count;
        return getHttpGetUrlContent(url_api, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // No callback runs for a null result. Callback exceptions are handed to exceptionHandle.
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
