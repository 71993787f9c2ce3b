/*
 * Fetches the full client configuration by posting an empty body to the "api/GetClientConfigAll"
 * endpoint on the SWAPUB server in the background step of RetryableApiImpl, then returns the raw
 * response string in the result step. A refresh call goes to onRefresh and any other call to
 * onRespond, each tagged with the simple class name. A null result produces no callback at all.
 */
package com.mimetor.swapub.index.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetClientConfigAll extends RetryableApiImpl {
    private Context mContext;
    private ApiCallback mApiCallback;

    public GetClientConfigAll(Context aContext, ApiCallback aApiCallback) {
        super(aContext, aApiCallback);
        setLaunchApiName(getClass().getSimpleName());
        mContext = aContext;
        mApiCallback = aApiCallback;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpPostUrlContent("api/GetClientConfigAll", "", SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String aResult){
        super.onPostExecute(aResult);

        if (aResult != null){
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), aResult);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), aResult);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
