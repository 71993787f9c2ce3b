/*
 * Deletes a message by sending a DELETE, with no body, to the SWAPUB server's
 * api/DeleteWishMessage endpoint, passing the message ID in the query string. onPostExecute
 * forwards a non-null response to onRefresh or onRespond according to isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class DeleteMessage extends RetryableApiImpl {

    private final String TAG = DeleteMessage.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    private String mMsgID;

    public DeleteMessage(Context context, ApiCallback apiCallback, String msgID) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        mMsgID = msgID;
    }

    @Override
    protected String retryInBackground(Void... arg) {
        // The endpoint is DeleteWishMessage, while callbacks still receive "DeleteMessage", the
        // class's simple name. A msgID of m5 gives api/DeleteWishMessage?msgID=m5.
        String path = "api/DeleteWishMessage?msgID=" + mMsgID;
        return getHttpDeleteUrlContent(path, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips the callback, and a callback exception is passed to exceptionHandle.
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
