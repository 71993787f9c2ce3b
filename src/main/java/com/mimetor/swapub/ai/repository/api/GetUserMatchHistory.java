/*
 * Fetches the match history for one product with a GET on the SWAPUB server and passes the raw
 * body to the callback. retryInBackground builds the path from productId; onPostExecute routes a
 * non-null body to onRefresh or onRespond by isRefreshCall.
 */
package com.mimetor.swapub.ai.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetUserMatchHistory extends RetryableApiImpl {
    private ApiCallback mApiCallback;
    private int mAccountID;
    private Context mContext;
    private String productId;

    public GetUserMatchHistory(Context context, ApiCallback apiCallback, String productId) {
        super(context, apiCallback);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        this.productId = productId;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        // For productId "p1" the path is "api/GetUserMatchHistory?productId=p1"; the value is
        // appended as given.
        String mApiUrl = "api/GetUserMatchHistory?productId=" + productId;
        return getHttpGetUrlContent(mApiUrl, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // No callback runs for a null body, so observers of the repository handle see nothing.
        if (result == null) return;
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
