/*
 * Uploads an ad click event. The caller builds the whole JSON body; the constructor only keeps a
 * reference to it, retryInBackground posts it to the AddClickEvent endpoint, and onPostExecute
 * forwards any non-null reply to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

/**
 * 上傳廣告點擊事件
 */

public class PostAddClickAdModRecord extends RetryableApiImpl {
    private final String TAG = "PostOffer";

    private Context mContext;

    private ApiCallback mApiCallback;

    private JSONObject mData;

    public PostAddClickAdModRecord(Context context, ApiCallback apiCallback, JSONObject data) {
        super(context, apiCallback);
        setLaunchApiName(getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mData = data;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The body is sent as stored, so changes the caller makes to the same JSONObject before
        // the request runs are included.
        return getHttpPostUrlContent("api/AddClickEvent", mData, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String serverData) {
        super.onPostExecute(serverData);

        if (serverData != null) {
            try {
                // Both branches name the request by its runtime class's simple name.
                if (isRefreshCall() == true) {
                    mApiCallback.onRefresh(getClass().getSimpleName(), serverData);
                } else {
                    mApiCallback.onRespond(getClass().getSimpleName(), serverData);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }

}
