/*
 * Requests the api/Product2 record for one product ID from the SWAPUB server and passes the raw
 * response string to the caller's ApiCallback. The constructor stores the ID. retryInBackground
 * builds the relative GET path from it. onPostExecute forwards a non-null result to onRefresh or
 * onRespond, depending on isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetProductDealTarget extends RetryableApiImpl {
    private final String TAG = "GetProductDealTarget";

    private ApiCallback mApiCallback;
    private Context mContext;
    private String mProductID;

    public GetProductDealTarget(Context context, ApiCallback apiCallback, String productID){
        super(context, apiCallback);
	    setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        mProductID = productID;
    }

    @Override
    protected String retryInBackground(Void... params) {
        StringBuilder sb = new StringBuilder();
	    // The product ID goes into the query as given, with no URL encoding.
	    sb.append("api/Product2?productID=").append(mProductID);

        return getHttpGetUrlContent(sb.toString(), SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result is not forwarded here, so neither callback method is called for it.
        if (result != null) {
            try {
                if (isRefreshCall())
                    mApiCallback.onRefresh(getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(getClass().getSimpleName(), result);
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
