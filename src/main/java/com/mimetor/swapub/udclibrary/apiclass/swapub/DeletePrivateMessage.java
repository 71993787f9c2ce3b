/*
 * Sends an HTTP DELETE to remove one private message, chosen by a message ID passed as a query
 * parameter, through the request helpers of RetryableApiImpl. The constructor stores the callback
 * and ID, retryInBackground builds the request path, and onPostExecute hands any non-null response
 * text to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class DeletePrivateMessage extends RetryableApiImpl {
    private final String TAG = "DeletePrivateMessage";
    private String mMsgID;
    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * Registers the simple class name as the launch API name. The same name is the key the
     * callback receives with the response.
     */
    public DeletePrivateMessage(Context mContext, ApiCallback mApiCallback, String mMsgID) {
        super(mContext, mApiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = mContext;
        this.mApiCallback = mApiCallback;
        this.mMsgID = mMsgID;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        // The ID is appended as given, so "42" yields the path api/Message?msgID=42.
        return getHttpDeleteUrlContent("api/Message" + "?msgID=" + mMsgID, SERVER.SWAPUB);
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result gets no callback at all, so the caller is not told about it.
        if (result == null) return;
        try {
            // isRefreshCall picks onRefresh instead of onRespond. Exceptions thrown by the
            // callback go to exceptionHandle rather than escaping.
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
