/*
 * Requests the track count of one product from the SWAPUB GetProductTrackCount endpoint and
 * forwards the raw response to the ApiCallback. The constructor stores the product ID, and
 * retryInBackground builds the GET path from it unencoded. onPostExecute passes a non-null result
 * to onRefresh when isRefreshCall is true and to onRespond otherwise.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetProductTrackCount extends RetryableApiImpl {
	private final String TAG = "GetProductTrackCount";
	
    private ApiCallback mApiCallback;
    private Context mContext;
    private String mProductID;
    
    public GetProductTrackCount(Context context, ApiCallback apiCallback, String productID) {
        super(context, apiCallback);
	    setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        mProductID = productID;
    }

    @Override
    protected String retryInBackground(Void... params) {
        StringBuilder sb = new StringBuilder();
        sb.append("api/GetProductTrackCount?productID=").append(mProductID);

        return getHttpGetUrlContent(sb.toString(), SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result is dropped here, so the callback gets no call for it.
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
