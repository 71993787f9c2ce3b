/*
 * Fetches delivery information for one product from the SWAPUB server with a GET request and hands
 * the raw response text to the caller's ApiCallback. The constructor stores the product ID,
 * retryInBackground builds the request path from it, and onPostExecute sends a non-null result to
 * either onRefresh or onRespond, depending on isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetDeliveryByProduct extends RetryableApiImpl {
    private final String TAG = "GetDeliveryByProduct";

    private Context mContext;

    private String mProductID;

    private ApiCallback mApiCallback;

    public GetDeliveryByProduct(Context context, ApiCallback callback, String productID) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        mProductID = productID;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The product ID is appended as given, so "P1" yields
        // "api/GetDeliveryByProduct?ProductID=P1".
        String apiPath = "api/GetDeliveryByProduct?ProductID=" + mProductID;
        return getHttpGetUrlContent(apiPath, SERVER.SWAPUB);
    }
    
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result never reaches the callback from this override.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception e) {
                // Exceptions thrown inside the callback go to exceptionHandle instead of leaving
                // onPostExecute.
                exceptionHandle(e);
            }
        }
    }
}
