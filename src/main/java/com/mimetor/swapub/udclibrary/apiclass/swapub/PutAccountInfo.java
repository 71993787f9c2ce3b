/*
 * Sends the caller's JSON to api/User with a PUT on the SWAPUB server. onPostExecute passes a
 * non-null response to the callback's onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PutAccountInfo extends RetryableApiImpl {

    private final String TAG = "PutOffer";

    private Context mContext;
    private ApiCallback mApiCallback;

    private String mMsgID;

    /**
     * Kept by reference, so changes the caller makes before the request runs are sent.
     */
    private JSONObject dataParams;

    public PutAccountInfo(Context context, ApiCallback apiCallback, JSONObject data) {
        super(context, apiCallback);
        setLaunchApiName(getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.dataParams = data;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The string argument is null, and the caller's JSON is the only payload passed.
        return getHttpPutUrlContent("api/User", null, dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback. Exceptions thrown by the callback go to
        // exceptionHandle.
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
