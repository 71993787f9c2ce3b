/*
 * Requests the current user's invite link from SWAPUB and passes the raw response text to an
 * ApiCallback. onPostExecute calls onRefresh when isRefreshCall() is true and onRespond otherwise,
 * tagged with the simple class name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetUserInviteLink extends RetryableApiImpl {

    private final String TAG = "GetUserInviteLink";

    private Context mContext;
    private ApiCallback mApiCallback;

    public GetUserInviteLink(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);

        setLaunchApiName(getClass().getSimpleName());

        // Keeps the application context rather than the one passed in, so holding this object does
        // not pin a shorter-lived context such as an Activity.
        this.mContext = context.getApplicationContext();
        this.mApiCallback = apiCallback;
    }

    @Override
    protected String retryInBackground(Void... params) {
        String serviceUrl = "api/GetUserInviteLink";

        return getHttpGetUrlContent(serviceUrl, RetryableApiImpl.SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null result calls neither callback method, and callback exceptions are handed to
        // exceptionHandle.
        if (result != null) {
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
}
