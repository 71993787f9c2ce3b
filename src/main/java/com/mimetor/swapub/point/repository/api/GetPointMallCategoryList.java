/*
 * Requests the category list for one country code by HTTP GET and passes the raw reply to the
 * ApiCallback. The reply goes to onRefresh when isRefreshCall() is true and to onRespond
 * otherwise, tagged with the simple class name.
 */
package com.mimetor.swapub.point.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetPointMallCategoryList extends RetryableApiImpl {
    private final String TAG = "GetRatingCount";
    private Context mContext;
    private ApiCallback mApiCallback;
    private int mAccountID;
    private String countryCode;

    public GetPointMallCategoryList(Context context, ApiCallback apiCallback, String countryCode) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        this.countryCode = countryCode;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // countryCode is appended as given, so "TW" gives
        // "api/GetPointMallCategoryList?countryCode=TW".
        String url_api = "api/GetPointMallCategoryList?countryCode=" + countryCode;
        return getHttpGetUrlContent(url_api, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null results are skipped. Exceptions from the callback, such as a Gson parse failure in
        // the repository, are handled by exceptionHandle.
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
