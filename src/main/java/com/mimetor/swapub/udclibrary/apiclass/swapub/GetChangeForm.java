/*
 * Fetches one change form by its ID with a GET whose query carries changeId, then forwards the
 * response text to the ApiCallback. Like the other requests, the constructor stores its inputs and
 * registers the simple class name as the launch API name. That name is also the key passed to
 * onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetChangeForm extends RetryableApiImpl {
    private Context mContext;
    private ApiCallback mApiCallback;
    private String changeId;

    public GetChangeForm(Context context, ApiCallback apiCallback, String changeId) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.changeId = changeId;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        // For ID "c1" the path is api/GetChangeForm?changeId=c1.
        return getHttpGetUrlContent("api/GetChangeForm?changeId=" + changeId, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result triggers no callback.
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
