/*
 * Fetches one page of shipping coupons for a provider type by HTTP GET and passes the raw reply to
 * the ApiCallback. The constructor stores providerType and page, retryInBackground formats them
 * into the path, and onPostExecute delivers the reply according to isRefreshCall().
 */
package com.mimetor.swapub.point.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetShippingCoupon extends RetryableApiImpl {
    private final String TAG = "GetShippingCoupon";
    private Context mContext;
    private ApiCallback mApiCallback;
    private int providerType, page;

    public GetShippingCoupon(Context context, ApiCallback apiCallback, int providerType, int page) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        this.page = page;
        this.providerType = providerType;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Both ints are written as decimal text: providerType 3 and page 2 give
        // "api/GetShippingCoupon?providerType=3&page=2".
        String url_api = "api/GetShippingCoupon?providerType=" + providerType + "&page=" + page;
        return getHttpGetUrlContent(url_api, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null replies are ignored. Anything the callback throws is passed to exceptionHandle.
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
