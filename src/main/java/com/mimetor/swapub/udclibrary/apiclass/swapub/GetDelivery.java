/*
 * Fetches delivery information for one delivery ID from the SWAPUB server by GET and passes the
 * raw reply to the callback. The ID is fixed at construction and placed into the query on every
 * attempt. onPostExecute forwards non-null replies to onRefresh or onRespond, depending on
 * isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetDelivery extends RetryableApiImpl {
	
	@SuppressWarnings("unused")
    private final String TAG = "GetDelivery";
	
	private ApiCallback mApiCallback;
	private Context mContext;
	private String mDeliveryID;
	
	/**
	 * 依DeliveryID取得物流資訊
	 */
	public GetDelivery(Context context, ApiCallback callback, String deliveryID) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = callback;
		mDeliveryID = deliveryID;
	}
	
	@Override
	protected String retryInBackground(Void... params) {
		// For example, deliveryID "D1" gives "api/GetDelivery?DeliveryID=D1".
		String url = "api/GetDelivery?DeliveryID="+mDeliveryID;
		String strResults = getHttpGetUrlContent(url, SERVER.SWAPUB);
		return strResults;			
	}

	@Override
	protected void onPostExecute(final String msg) {
		super.onPostExecute(msg);
		// A null reply stops here, so neither callback method is called for it.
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
