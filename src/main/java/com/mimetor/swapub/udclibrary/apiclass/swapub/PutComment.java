/*
 * Updates a message's comment with a PUT to api/Message. The message id goes in the query string
 * and the comment, quoted as a JSON string, is the string payload. onPostExecute passes a non-null
 * response to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PutComment extends RetryableApiImpl {

    private final String TAG = "PutComment";

    private Context mContext;
    private ApiCallback mApiCallback;


    private String mMsgID;
    private String mComment;

    public PutComment(Context context, ApiCallback apiCallback, String msgID, String comment) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mMsgID = msgID;
        // Sends the text as a JSON string, e.g. nice becomes "nice" and a quote or backslash inside
        // the comment is escaped.
        this.mComment = JSONObject.quote(comment);
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The message id is appended as given. The quoted comment goes in the string slot and the
        // JSON slot is null.
        return getHttpPutUrlContent("api/Message?msgID=" + mMsgID, mComment, null, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback. Otherwise isRefreshCall picks onRefresh or
        // onRespond, and callback exceptions go to exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception ex){
                exceptionHandle(ex);
            }
        }
    }
}
