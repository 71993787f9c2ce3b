/*
 * Deletes a wish by sending an HTTP DELETE with the wish ID as a query parameter, then passes the
 * server's response text to the ApiCallback. The callback receives the simple class name as its
 * key. onRefresh is used instead of onRespond when the request is flagged as a refresh.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class DeleteWish extends RetryableApiImpl {
    private final String TAG = "DeleteWish";
    private String mWishID;
    private Context mContext;
    private ApiCallback mApiCallback;

    public DeleteWish(Context mContext, ApiCallback mApiCallback, String mWishID) {
        super(mContext, mApiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = mContext;
        this.mApiCallback = mApiCallback;
        this.mWishID = mWishID;
    }
    @Override
    protected String retryInBackground(Void... voids) {
        // A wish ID of "9" yields the path api/DeleteWish?wishID=9.
        return getHttpDeleteUrlContent("api/DeleteWish"+"?wishID=" + mWishID, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null responses produce no callback.
        if (result == null) return;
        try {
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
