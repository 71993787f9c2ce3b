/*
 * Asks the SWAPUB server for the shipping status of one exchange, identified by changeId, through
 * api/GetShippingStatus. The constructor stores the ID, retryInBackground builds the GET path, and
 * onPostExecute passes a non-null response to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetShippingStatus extends RetryableApiImpl {

    private Context mContext;
    private ApiCallback mApiCallback;
    private String changeId;

    public GetShippingStatus(Context context, ApiCallback callback, String changeId) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        this.changeId = changeId;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        // With changeId "42" the path is api/GetShippingStatus?changeId=42. The ID is appended
        // without encoding, and a null ID becomes the text "null".
        StringBuilder httpUrl = new StringBuilder();
        httpUrl.append("api/GetShippingStatus");
        httpUrl.append("?changeId=");
        httpUrl.append(changeId);
        return getHttpGetUrlContent(httpUrl.toString(), SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // A null response produces no callback; a callback exception is routed to exceptionHandle.
        if (s != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(getClass().getSimpleName(), s);
                } else {
                    mApiCallback.onRespond(getClass().getSimpleName(), s);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
