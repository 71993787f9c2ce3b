/*
 * Asks the SWAPUB server for the tracking URL of a shipment, given a delivery method and a
 * tracking number, and delivers the raw reply to the callback. Both inputs are URL-encoded once in
 * the constructor. Every attempt of retryInBackground reuses them unchanged. onPostExecute
 * forwards non-null replies to onRefresh or onRespond, chosen by isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetCooperationDeliveryTrackingUrl extends RetryableApiImpl {
	
	@SuppressWarnings("unused")
    private final String TAG = "GetCooperationDeliveryTrackingUrl";
	
	private ApiCallback mApiCallback;
	private Context mContext;
	private String mDeliveryMethod;
	private String mTrackingNum;
	
	public GetCooperationDeliveryTrackingUrl(Context context, ApiCallback callback, String deliveryMethod, String trackingNum) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		try {
			mContext = context;
			mApiCallback = callback;
			
			// UTF8 encode
			mDeliveryMethod = URLEncoder.encode(deliveryMethod, "UTF-8");
			// Form-style encoding turns a space into + and & into %26. So tracking number "AB 1&2"
			// is sent as "AB+1%262" and cannot split the query into extra parameters.
			mTrackingNum = URLEncoder.encode(trackingNum, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			e.printStackTrace();
		}
	}
	
	@Override
	protected String retryInBackground(Void... params) {
		// For example, method "home" and number "AB 1" give
		// "api/GetCooperationDeliveryTrackingUrl?deliveryMethod=home&trackingNum=AB+1".
		String url = "api/GetCooperationDeliveryTrackingUrl?deliveryMethod=" + mDeliveryMethod + "&trackingNum=" + mTrackingNum;
		String strResults = getHttpGetUrlContent(url, SERVER.SWAPUB);
		return strResults;			
	}

	@Override
	protected void onPostExecute(final String msg) {
		super.onPostExecute(msg);
		if (msg != null) {
	        try {
				if(isRefreshCall()){
					mApiCallback.onRefresh(getClass().getSimpleName(), msg);
				}else{
					mApiCallback.onRespond(getClass().getSimpleName(), msg);
				}
	        } catch (Exception ex) {
	        	exceptionHandle(ex);
	        }
		}
	}
}
