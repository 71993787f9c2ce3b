/*
 * Sends an HTTP POST for one stock id and passes the raw reply to the ApiCallback, which in the
 * repository reads it as a Boolean. Delivery follows isRefreshCall(), as in the other request
 * classes.
 */
package com.mimetor.swapub.point.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class UnUsedPointMallStock extends RetryableApiImpl {
    private final String TAG = "GetRatingCount";
    private Context mContext;
    private ApiCallback mApiCallback;
    private String stockId;

    public UnUsedPointMallStock(Context context, ApiCallback apiCallback, String stockId) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        this.stockId = stockId;
    }

    @Override
    protected String retryInBackground(Void... params) {
        String url_api = "api/UnusedPointMallStock?stockId=" + stockId;
        // The path is spelled "UnusedPointMallStock", and the body is the empty string; stockId
        // goes only in the query string.
        return getHttpPostUrlContent(url_api, "", SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null results fire no callback, and callback exceptions reach exceptionHandle.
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
