/*
 * Requests the products of one category by HTTP GET and passes the raw reply to the ApiCallback,
 * tagged "GetPointMallProductList". The reply goes to onRefresh or onRespond depending on
 * isRefreshCall().
 */
package com.mimetor.swapub.point.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetPointMallProductList extends RetryableApiImpl {
    private final String TAG = "GetRatingCount";
    private Context mContext;
    private ApiCallback mApiCallback;
    private int mAccountID;
    private String categoryId;

    public GetPointMallProductList(Context context, ApiCallback apiCallback, String categoryId) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        this.categoryId = categoryId;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // categoryId is appended unchanged: "5" gives "api/getPointMallProductList?categoryId=5",
        // and a null id gives "categoryId=null".
        String url_api = "api/getPointMallProductList?categoryId=" + categoryId;
        return getHttpGetUrlContent(url_api, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result produces no callback here. Callback exceptions are routed to
        // exceptionHandle.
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
