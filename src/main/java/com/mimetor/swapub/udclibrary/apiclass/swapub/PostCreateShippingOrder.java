package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

/**
 * Sends a caller-built JSON shipping order to the CreateShippingOrder endpoint and hands a
 * non-empty reply to the callback, choosing onRefresh or onRespond by whether this is a refresh
 * call.
 */
public class PostCreateShippingOrder extends RetryableApiImpl {

    private ApiCallback apiCallback;
    private JSONObject jsonObject;

    public PostCreateShippingOrder(Context context, ApiCallback apiCallback, JSONObject jsonObject) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
        this.jsonObject = jsonObject;
        setLaunchApiName(PostCreateShippingOrder.class.getSimpleName());
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The body is the caller's JSONObject as it stands when the background step runs.
        String response = getHttpPostUrlContent("api/CreateShippingOrder", jsonObject, SERVER.SWAPUB);
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null callback, a null reply and an empty reply all end here with no callback made.
        if (apiCallback != null && !TextUtils.isEmpty(result)) {
            try {
                if (isRefreshCall()) {
                    apiCallback.onRefresh(getLaunchApiName(), result);
                } else {
                    apiCallback.onRespond(getLaunchApiName(), result);
                }
            } catch (Exception e) {
                // Exceptions from the callback are printed and then passed to exceptionHandle.
                e.printStackTrace();
                exceptionHandle(e);
            }
        }
    }
}
