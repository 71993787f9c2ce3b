/*
 * Requests stock entries by HTTP GET, filtered by status and optionally by type and shipping type,
 * and passes the raw reply to the ApiCallback. The path takes one of two forms, chosen in
 * retryInBackground from the stored filters. Delivery then follows isRefreshCall(), as in the
 * other request classes.
 */
package com.mimetor.swapub.point.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetPointMallStockList extends RetryableApiImpl {
    private final String TAG = "GetRatingCount";
    private Context mContext;
    private ApiCallback mApiCallback;

    private int status;
    private String type, shippingtype;

    public GetPointMallStockList(Context context, ApiCallback apiCallback, int status, String type, String shippingtype) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        this.status = status;
        this.type = type;
        this.shippingtype = shippingtype;
    }

    @Override
    protected String retryInBackground(Void... params) {
        String url_api = null;
        // The short form is used only when both filters are null: status 0 gives
        // "api/GetPointMallStockList?status=0". Otherwise both filters are appended, so type "A"
        // with a null shippingtype ends "&type=A&shippingtype=null".
        if (type == null && shippingtype == null) {
            url_api = "api/GetPointMallStockList?status=" + status;
        } else {
            url_api = "api/GetPointMallStockList?status=" + status + "&type=" + type + "&shippingtype=" + shippingtype;
        }

        return getHttpGetUrlContent(url_api, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips the callback. Exceptions from the callback go to exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception ex) {
                exceptionHandle(ex);
            }
        }
    }
}
