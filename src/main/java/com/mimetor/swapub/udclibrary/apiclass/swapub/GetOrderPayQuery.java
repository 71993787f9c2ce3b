/*
 * Sends an order ID to the SWAPUB OrderPayQuery endpoint and relays the response text.
 * retryInBackground passes the ID as a query parameter. onPostExecute forwards the result to
 * onRefresh or onRespond according to isRefreshCall(), tagged with the launch name set in the
 * constructor.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetOrderPayQuery extends RetryableApiImpl {

    private ApiCallback apiCallback;
    private String orderId;

    public GetOrderPayQuery(Context context, ApiCallback apiCallback, String orderId) {
        super(context, apiCallback);
        this.apiCallback = apiCallback;
        this.orderId = orderId;
        setLaunchApiName(GetOrderPayQuery.class.getSimpleName());
    }

    @Override
    protected String retryInBackground(Void... params) {
        // For example, orderId A1 requests api/OrderPayQuery?orderId=A1.
        String result = getHttpGetUrlContent("api/OrderPayQuery?orderId=" + orderId, SERVER.SWAPUB);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // This check skips empty responses as well as null ones, and a null callback is skipped
        // instead of causing a NullPointerException.
        if (apiCallback != null && !TextUtils.isEmpty(result)) {
            try {
                if (isRefreshCall()) {
                    // Callers receive the launch name set in the constructor: this class's name.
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
