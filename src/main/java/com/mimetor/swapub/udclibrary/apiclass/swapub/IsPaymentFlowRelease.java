/*
 * Asks the server whether the payment flow is live for a given country. retryInBackground picks
 * one of two endpoints based on the stored login token, and onPostExecute routes any non-null
 * reply to the callback, as onRefresh when isRefreshCall() reports a refresh and onRespond
 * otherwise.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * 判斷金流是否已上線
 */

public class IsPaymentFlowRelease extends RetryableApiImpl {
    private final String TAG = "IsPaymentFlowRelease";

    private Context mContext;

    private ApiCallback mApiCallback;

    private String mCountry;

    public IsPaymentFlowRelease(Context context, ApiCallback apiCallback, String country) {
        super(context, apiCallback);
        setLaunchApiName(getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mCountry = country;
    }

    @Override
    protected String retryInBackground(Void... params) {
        String result;
        // With no usable token (empty, or equal to ApiConst.ERROR_TOKEN compared ignoring case)
        // the tokenless endpoint is called; otherwise the WithToken variant goes through
        // getHttpGetUrlContent. For country "TW" the paths are
        // "api/IsPaymentFlowRelease?Country=TW" or "api/IsPaymentFlowReleaseWithToken?Country=TW".
        if (TextUtils.isEmpty(ApiConst.getToken(mContext.getApplicationContext())) || ApiConst.getToken(mContext.getApplicationContext()).equalsIgnoreCase(ApiConst.ERROR_TOKEN)) {
            result = getHttpGetUrlContentWithoutToken("api/IsPaymentFlowRelease?Country=" + mCountry, SERVER.SWAPUB);
        } else {
            result = getHttpGetUrlContent("api/IsPaymentFlowReleaseWithToken?Country=" + mCountry, SERVER.SWAPUB);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String serverData) {
        super.onPostExecute(serverData);

        if (serverData != null) {
            try {
                if (isRefreshCall() == true) {
                    mApiCallback.onRefresh(getClass().getSimpleName(), serverData);
                } else {
                    mApiCallback.onRespond(getClass().getSimpleName(), serverData);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
