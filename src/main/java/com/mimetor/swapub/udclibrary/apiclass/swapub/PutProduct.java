/*
 * Sends the caller's product JSON with a PUT to api/Product. onPostExecute passes a non-null
 * response to the callback's onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PutProduct extends RetryableApiImpl {

    private static final String TAG = "PutProduct";

    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * The constructor replaces this empty object with the caller's object, which is kept by
     * reference.
     */
    private JSONObject dataParams = new JSONObject();

    public PutProduct(Context context, ApiCallback apiCallback, JSONObject data) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.dataParams = data;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The string argument is null and the product JSON is the payload.
        return getHttpPutUrlContent("api/Product", null, dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback. Callback exceptions are passed to exceptionHandle.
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
