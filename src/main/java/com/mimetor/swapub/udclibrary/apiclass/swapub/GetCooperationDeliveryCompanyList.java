/*
 * Requests the cooperating delivery companies for one zone type from the SWAPUB server and passes
 * the raw reply text to the callback. The zone type is fixed at construction and put into the GET
 * query on every attempt. A null reply produces no callback call. Any other reply goes to
 * onRefresh when isRefreshCall is true, otherwise to onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetCooperationDeliveryCompanyList extends RetryableApiImpl {
	@SuppressWarnings("unused")
    private final String TAG = "GetCooperationDeliveryCompanyList";
	
	private Context mContext;
	private ApiCallback mApiCallback;
	private String mInZoneType;
	
	public GetCooperationDeliveryCompanyList(Context context, ApiCallback callback, String inZoneType) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = callback;
		mInZoneType = inZoneType;
	}
	
	@Override
	protected String retryInBackground(Void... params) {
		// For inZoneType "1" the path is "api/GetCooperationDeliveryCompanyList?inZoneType=1".
		String url = "api/GetCooperationDeliveryCompanyList?inZoneType="+mInZoneType;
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
	        	// Exceptions thrown by either callback method are handed to exceptionHandle
	        	// instead of leaving this method.
	        	exceptionHandle(ex);
	        }
		}
	}
	
}
