/*
 * Deletes a public message by ID through an HTTP DELETE, with the ID as the final path segment.
 * Results come back through the ApiCallback keyed by the simple class name, which the constructor
 * also registers as the launch API name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class DeletePublicMessage extends RetryableApiImpl {
    private final String TAG = "DeletePublicMessage";
    private String mID;
    private Context mContext;
    private ApiCallback mApiCallback;
    public static final int OK = 0;

    public DeletePublicMessage(Context mContext, ApiCallback mApiCallback, String id) {
        super(mContext, mApiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = mContext;
        this.mApiCallback = mApiCallback;
        this.mID = id;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        // For ID "7" the path is api/PublicMessage/7.
        return getHttpDeleteUrlContent("api/PublicMessage/" + mID, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Nothing reaches the callback when the response is null.
        if (result == null) return;
        try {
            // A refresh call is delivered through onRefresh and any other call through onRespond.
            // A callback that throws is handed to exceptionHandle instead of propagating.
            if(isRefreshCall()){
                mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
            }else {
                mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }
        } catch (Exception e) {
            exceptionHandle(e);
        }
    }
}
