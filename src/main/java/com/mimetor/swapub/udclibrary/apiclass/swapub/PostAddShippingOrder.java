/*
 * Posts a caller-built shipping order body to the AddShippingOrder endpoint. The constructor
 * stores the callback and body and sets the launch name, retryInBackground sends the body, and
 * onPostExecute forwards a non-empty reply to a non-null callback, via onRefresh when
 * isRefreshCall() is true and onRespond otherwise.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

/**
 * 新增運送訂單
 */

public class PostAddShippingOrder extends RetryableApiImpl {
    private ApiCallback apiCallback;

    private JSONObject jsonObject;

    public PostAddShippingOrder(Context context, ApiCallback apiCallback, JSONObject jsonObject) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;

        this.jsonObject = jsonObject;

        // Callbacks report this class's simple name as the launch name.
        setLaunchApiName(PostAddShippingOrder.class.getSimpleName());
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/AddShippingOrder", jsonObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String serverData) {
        super.onPostExecute(serverData);

        // Only a non-empty reply reaches the callback; an empty string is dropped just like null.
        if (apiCallback != null && !TextUtils.isEmpty(serverData)) {
            try {
                if (isRefreshCall() == true) {
                    apiCallback.onRefresh(getLaunchApiName(), serverData);
                } else {
                    apiCallback.onRespond(getLaunchApiName(), serverData);
                }
            } catch (Exception e) {
                // Errors from the callback are printed, then passed to the inherited
                // exceptionHandle.
                e.printStackTrace();
                exceptionHandle(e);
            }
        }
    }

}
