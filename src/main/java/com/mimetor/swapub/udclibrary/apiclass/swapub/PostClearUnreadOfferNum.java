/*
 * Sends the offer type as a query parameter to the unread-offer-count endpoint, with an empty JSON
 * object as the body, and forwards any non-null reply to the callback as a refresh or a normal
 * response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostClearUnreadOfferNum extends RetryableApiImpl {

    private final String TAG = "PostClearUnreadOfferNum";

    private int mType;
    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * Nothing ever puts into this object, so the POST body is always an empty JSON object and all
     * input travels in the URL.
     */
    private JSONObject dataParams = new JSONObject();

    public PostClearUnreadOfferNum(Context context, ApiCallback apiCallback, int type) {
        super(context, apiCallback);

        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;
        mType = type;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The int is appended in decimal: type 2 gives "api/UnreadOfferNum?type=2", and a negative
        // type such as -1 gives "?type=-1".
        String response = getHttpPostUrlContent("api/UnreadOfferNum" + "?type=" + mType, dataParams, SERVER.SWAPUB);
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Only a null result is dropped; an exception thrown by either callback method is handed
        // to exceptionHandle.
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
