/*
 * Sends a retryable GET with the shared DorlelioRequest's user ID as the dorleLioOpenId parameter.
 * A non-null reply goes to the callback as a refresh or a normal response, depending on
 * isRefreshCall.
 */
package com.mimetor.swapub.bflogin.api;

import android.content.Context;

import com.mimetor.swapub.bflogin.DorlelioRequest;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * Asks api/IsBindAccount whether the dorlelio open ID in the shared DorlelioRequest is already
 * bound.
 */
public class IsBindAccount extends RetryableApiImpl {
    private final ApiCallback mApiCallback;

    public IsBindAccount(Context context, ApiCallback callback) {
        super(context, callback);

        setLaunchApiName(this.getClass().getSimpleName());

        mApiCallback = callback;
    }

    @Override
    protected String retryInBackground(Void... params) {

        // Read inside the background call rather than the constructor, so the ID sent is the one
        // present when the request runs. The shared object may therefore be filled after
        // construction.
        DorlelioRequest request = DorlelioRequest.getInstance();

        return getHttpGetUrlContent("api/IsBindAccount?dorleLioOpenId=" + request.getDorleLioUserID(), SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Exceptions thrown by the callback are passed to exceptionHandle instead of escaping.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception exception) {
                exceptionHandle(exception);
            }
        }
    }
}
