/*
 * Posts a JSON body supplied by the caller to the LalaMove order-check endpoint and relays a
 * non-empty reply to the callback, either as a refresh or as a normal response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostCheckLalaMoveOrder extends RetryableApiImpl {

    private ApiCallback apiCallback;
    private JSONObject jsonObject;

    public PostCheckLalaMoveOrder(Context context, JSONObject jsonObject, ApiCallback apiCallback) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
        this.jsonObject = jsonObject;
        // The class literal keeps the launch name "PostCheckLalaMoveOrder" even in a subclass, and
        // onPostExecute reports under this name.
        setLaunchApiName(PostCheckLalaMoveOrder.class.getSimpleName());
    }

    @Override
    protected String retryInBackground(Void... params) {
        String response = getHttpPostUrlContent("api/LalaMove/CheckLalaMoveOrder", jsonObject, SERVER.SWAPUB);
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Delivery is skipped when the callback is null or the result is null or empty, because
        // TextUtils.isEmpty treats "" the same as null.
        if (apiCallback != null && !TextUtils.isEmpty(result)) {
            try {
                if (isRefreshCall()) {
                    apiCallback.onRefresh(getLaunchApiName(), result);
                } else {
                    apiCallback.onRespond(getLaunchApiName(), result);
                }
            } catch (Exception e) {
                // The stack trace is printed before exceptionHandle receives the exception.
                e.printStackTrace();
                exceptionHandle(e);
            }
        }
    }
}
