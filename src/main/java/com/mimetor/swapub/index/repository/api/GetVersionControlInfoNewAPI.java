/*
 * Retrieves version-control information with a GET that has no parameters, sent to
 * "api/GetVersionControlInfoNew" on the SWAPUB server. The response string arrives in the result
 * step: refresh calls reach onRefresh and other calls onRespond, each with the simple class name
 * as the API name. A null response is dropped without any callback, and an exception from the
 * callback goes to exceptionHandle.
 */
package com.mimetor.swapub.index.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetVersionControlInfoNewAPI extends RetryableApiImpl {
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mMaxTime;
    private int mTargetUser;
    private String encryptId = "";

    public GetVersionControlInfoNewAPI(Context aContext, ApiCallback aApiCallback) {
        super(aContext, aApiCallback);
        // Uses the same simple class name that the callbacks below receive as their API name.
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = aContext;
        mApiCallback = aApiCallback;
        mTargetUser = -1;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpGetUrlContent("api/GetVersionControlInfoNew",  SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String aResult) {
        super.onPostExecute(aResult);

        if (aResult != null) {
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
