/*
 * Looks up a tracking URL for a shipment on the SWAPUB server, identified by delivery method and
 * tracking number. Both values are URL-encoded once in the constructor, so every call to
 * retryInBackground sends the same encoded query. onPostExecute then forwards any non-null
 * response text to the callback as either a refresh or a normal response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetDeliveryTrackingUrl extends RetryableApiImpl {
    private final String TAG = "GetDeliveryTrackingUrl";

    private Context mContext;

    private String mDeliveryMethod;

    private String mTrackingNum;
    
    private ApiCallback mApiCallback;

    public GetDeliveryTrackingUrl(Context context, ApiCallback callback, String deliveryMethod, String trackingNum) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        
        try {
            mContext = context;
            mApiCallback = callback;
            // URLEncoder turns spaces into "+" and escapes reserved characters, so a method "Home
            // Delivery" is sent as "Home+Delivery" and an "&" inside a tracking number cannot
            // split the query.
            mDeliveryMethod = URLEncoder.encode(deliveryMethod, "UTF-8");
            mTrackingNum = URLEncoder.encode(trackingNum, "UTF-8");
            
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        String apiPath = "api/GetDeliveryTrackingUrl?deliveryMethod=" + mDeliveryMethod + "&trackingNum=" + mTrackingNum;
        return getHttpGetUrlContent(apiPath, SERVER.SWAPUB);
    }
    
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
