/*
 * Fetches a user's matches for one product with a GET on the SWAPUB server, sending productId and
 * the bUsedPoint flag, and passes the raw body to the callback. retryInBackground builds the path;
 * onPostExecute routes a non-null body to onRefresh or onRespond by isRefreshCall.
 */
package com.mimetor.swapub.ai.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetUserMatch extends RetryableApiImpl {
    private ApiCallback mApiCallback;
    private int mAccountID;
    private Context mContext;
    private String productId;
    private boolean bUsedPoint;

    public GetUserMatch(Context context, ApiCallback apiCallback, String productId, boolean bUsedPoint) {
        super(context, apiCallback);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        this.productId = productId;
        this.bUsedPoint = bUsedPoint;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        // The boolean concatenates as text: productId "p1" with bUsedPoint true gives
        // "api/GetUserMatch?productId=p1&bUsedPoint=true".
        String mApiUrl = "api/GetUserMatch?productId=" + productId + "&bUsedPoint=" + bUsedPoint;
        return getHttpGetUrlContent(mApiUrl, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null body returns without any callback, so the repository's handle stays empty.
        if (result == null) return;
        try {
            if (isRefreshCall()) {
                mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
            } else {
                mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }
        } catch (Exception e) {
            // Exceptions from the callback, such as a Gson parse failure in onRespond, are passed
            // here.
            exceptionHandle(e);
        }
    }
}
