/*
 * Requests a delivery quotation. The caller builds the whole JSON body, and retryInBackground
 * posts it unchanged to api/LalaMove/Quotation. onPostExecute passes a non-empty response to the
 * callback, labelled with the launch API name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostQuotation extends RetryableApiImpl {

    private ApiCallback apiCallback;
    /**
     * Only the reference is stored, and it is read on each attempt, so changes the caller makes
     * before a retry are sent too.
     */
    private JSONObject jsonObject;

    public PostQuotation(Context context, JSONObject jsonObject, ApiCallback apiCallback) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
        this.jsonObject = jsonObject;
        setLaunchApiName(PostQuotation.class.getSimpleName());
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/LalaMove/Quotation",
                this.jsonObject,
                SERVER.SWAPUB);

    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null or "" responses are dropped, and nothing is reported when no callback was given.
        if (apiCallback != null && !TextUtils.isEmpty(result)) {
            try {
                if (isRefreshCall())
                    apiCallback.onRefresh(getLaunchApiName(), result);
                else
                    apiCallback.onRespond(getLaunchApiName(), result);
            }catch (Exception ex) {
                // Logs the stack trace first, then passes the exception to exceptionHandle.
                ex.printStackTrace();
                exceptionHandle(ex);
            }
        }
    }
}
