/*
 * Posts a caller-supplied JSON object to api/OrderPayRequest through the token-carrying helper,
 * and passes a non-empty response to the callback as onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostOrderPayRequest extends RetryableApiImpl {
    private ApiCallback apiCallback;
    private JSONObject jsonObject;

    public PostOrderPayRequest(Context context, ApiCallback apiCallback, JSONObject jsonObject) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
        // The object is kept by reference and read only when retryInBackground runs.
        this.jsonObject = jsonObject;
        // Callbacks receive this name, this class's simple name, through getLaunchApiName().
        setLaunchApiName(PostOrderPayRequest.class.getSimpleName());
    }

    @Override
    protected String retryInBackground(Void... arg0) {
        return getHttpPostUrlContent("api/OrderPayRequest", jsonObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null callback or a null or empty result skips delivery, and a callback exception is
        // printed and then passed to exceptionHandle.
        if (apiCallback != null) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    if(isRefreshCall()) {
                        apiCallback.onRefresh(getLaunchApiName(), result);
                    } else {
                        apiCallback.onRespond(getLaunchApiName(), result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    exceptionHandle(e);
                }
            }
        }
    }
}
