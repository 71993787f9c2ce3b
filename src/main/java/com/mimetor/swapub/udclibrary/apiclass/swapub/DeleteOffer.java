/*
 * Deletes an offer by sending a DELETE to api/Change on the SWAPUB server, with the message ID as
 * a quoted string in the body. onPostExecute forwards a non-null response to onRefresh or
 * onRespond per isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * Deletes an offer
 */
public class DeleteOffer extends RetryableApiImpl {

    private final String TAG = DeleteOffer.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    private String mMsgID;


    public DeleteOffer(Context context, ApiCallback apiCallback, String msgID) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;

        // Wrapping the ID in double quotes makes the body a JSON string literal, so an ID of abc
        // is sent as "abc" with the quotes included.
        mMsgID = "\"" + msgID + "\"";
    }

    @Override
    protected String retryInBackground(Void... arg) {
        String path = "api/Change";
        // This overload takes a String, so mMsgID becomes the request body rather than part of the
        // path.
        return getHttpDeleteUrlContent(path, mMsgID, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips the callback, and a callback exception goes to exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
