/*
 * Posts a text reply to a wish. The constructor builds the JSON body once, with msgStr and
 * ReplyType. retryInBackground puts the wish id in the query string of api/AddWishMessageWishType,
 * and onPostExecute passes a non-null response to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PostWishMessage extends RetryableApiImpl {

    private final String TAG      = "PostWishMessage";

    private Context      mContext      = null;
    private ApiCallback  mApiCallback  = null;

    private String       mWishID       = "";
    private String       mMessage      = "";
    private int          mReplyType   = 0;
    /**
     * Built only in the constructor, so every retry sends the same body.
     */
    private JSONObject   dataParams = new JSONObject();


    public PostWishMessage(Context context, ApiCallback apiCallback, String wishID, String message, int replyType) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext      = context;
        mApiCallback  = apiCallback;
        mWishID       = wishID;
        mMessage      = message;
        mReplyType    = replyType;

        // If a put throws JSONException, the body keeps only the fields added before it and is
        // still sent.
        try {
            dataParams.put("msgStr", message);
            dataParams.put("ReplyType", mReplyType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The wish id is appended to the query string as given.
        return getHttpPostUrlContent("api/AddWishMessageWishType?wishID=" + mWishID, dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback. Otherwise isRefreshCall picks onRefresh or
        // onRespond.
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
