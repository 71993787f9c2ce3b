/*
 * Fetches public-message data for one product from the SWAPUB server and hands the raw response
 * text to the caller's ApiCallback. The base class calls retryInBackground to do the request, then
 * onPostExecute routes a non-null result to onRefresh for a refresh call or to onRespond
 * otherwise, tagged with the class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetPublicMessageCount extends RetryableApiImpl {
	private final String TAG = "GetPublicMessageCount";
	private Context mContext;
	private ApiCallback mApiCallback;
	private String mProductID;

	public GetPublicMessageCount(Context context, ApiCallback apicallback, String productID) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		mContext = context;
		mApiCallback = apicallback;
		mProductID = productID;
	}

	@Override
	protected String retryInBackground(Void... param) {
		return getHttpGetUrlContent("api/PublicMessage?productID=" + mProductID, RetryableApiImpl.SERVER.SWAPUB);
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result reaches neither callback, and an exception thrown while dispatching goes
		// to exceptionHandle rather than up the stack.
		if (result != null) {
			try {
				if(isRefreshCall()){
					mApiCallback.onRefresh(getClass().getSimpleName(), result);
				}else{
					mApiCallback.onRespond(getClass().getSimpleName(), result);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}
}
