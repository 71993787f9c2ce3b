/*
 * Redeems one product with an HTTP POST and passes the raw reply to the ApiCallback, which in the
 * repository reads it as an integer. The reply is delivered to onRefresh or onRespond according to
 * isRefreshCall().
 */
package com.mimetor.swapub.point.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class RedeemPointMallProduct extends RetryableApiImpl {
    private final String TAG = "GetRatingCount";
    private Context mContext;
    private ApiCallback mApiCallback;
    private int mAccountID;
    private String productId;

    public RedeemPointMallProduct(Context context, ApiCallback apiCallback, String productId) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        this.productId = productId;
    }

    @Override
    protected String retryInBackground(Void... params) {
        String url_api = "api/RedeemPointMallProduct?productId=" + productId;
        // The POST body is the empty string, so the product id travels only in the query string.
        return getHttpPostUrlContent(url_api, "", SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips the callback. A NumberFormatException thrown by the repository's
        // parsing ends in exceptionHandle.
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
