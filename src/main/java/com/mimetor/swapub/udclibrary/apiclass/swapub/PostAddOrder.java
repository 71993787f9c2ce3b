/*
 * Posts a caller-built order body to the api/LalaMove/AddOrder endpoint. The constructor keeps the
 * body (note the argument order: context, body, callback), retryInBackground sends it, and
 * onPostExecute hands a non-empty reply to the callback under the launch name, choosing onRefresh
 * or onRespond by isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

/**
 * LalaMove API adds a new order
 */

public class PostAddOrder extends RetryableApiImpl {
    private ApiCallback apiCallback;

    private JSONObject jsonObject;

    public PostAddOrder(Context context, JSONObject jsonObject, ApiCallback apiCallback) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;

        this.jsonObject = jsonObject;

        // Callbacks report this class's simple name, which the caller's loading dialog is tagged
        // with.
        setLaunchApiName(PostAddOrder.class.getSimpleName());
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/LalaMove/AddOrder", jsonObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String serverData) {
        super.onPostExecute(serverData);

        // A null callback or a null or empty reply means nothing is delivered; callback failures
        // are printed and passed to exceptionHandle.
        if (apiCallback != null && !TextUtils.isEmpty(serverData)) {
            try {
                if (isRefreshCall() == true) {
                    apiCallback.onRefresh(getLaunchApiName(), serverData);
                } else {
                    apiCallback.onRespond(getLaunchApiName(), serverData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                exceptionHandle(e);
            }
        }
    }

}
