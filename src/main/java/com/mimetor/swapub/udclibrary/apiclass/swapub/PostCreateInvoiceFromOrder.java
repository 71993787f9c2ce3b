/*
 * Posts a JSON body supplied by the caller to the CreateInvoiceFromOrder endpoint. A non-empty
 * reply goes to the callback, through onRefresh on a refresh call and through onRespond otherwise.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

public class PostCreateInvoiceFromOrder extends RetryableApiImpl {

    private ApiCallback apiCallback;
    private JSONObject jsonObject;

    public PostCreateInvoiceFromOrder(Context context, ApiCallback apiCallback, JSONObject jsonObject) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
        this.jsonObject = jsonObject;
        // Set after the fields, from the class literal, so onPostExecute reports under
        // "PostCreateInvoiceFromOrder".
        setLaunchApiName(PostCreateInvoiceFromOrder.class.getSimpleName());
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The stored JSONObject is read at send time, so the caller's later edits to it before the
        // task runs reach the server.
        String response = getHttpPostUrlContent("api/CreateInvoiceFromOrder", jsonObject, SERVER.SWAPUB);
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Skips delivery when there is no callback or the reply is null or "".
        if (apiCallback != null && !TextUtils.isEmpty(result)) {
            try {
                if (isRefreshCall()) {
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
