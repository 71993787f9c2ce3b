/*
 * Fetches one page of the user's coupons with an HTTP GET and hands the raw reply to the
 * ApiCallback. The constructor stores type and page, retryInBackground builds the path from them,
 * and onPostExecute delivers a non-null body tagged "GetMyCoupon".
 */
package com.mimetor.swapub.point.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetMyCoupon extends RetryableApiImpl {
    private final String TAG = "GetMyCoupon";
    private Context mContext;
    private ApiCallback mApiCallback;
    private int type, page;

    public GetMyCoupon(Context context, ApiCallback apiCallback, int type, int page) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        this.page = page;
        this.type = type;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Both ints become decimal text: type 2 and page 1 give "api/GetMyCoupon?type=2&page=1".
        String url_api = "api/GetMyCoupon?type=" + type + "&page=" + page;
        return getHttpGetUrlContent(url_api, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result calls no callback from this method. Anything the callback throws goes to
        // exceptionHandle instead of propagating.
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
