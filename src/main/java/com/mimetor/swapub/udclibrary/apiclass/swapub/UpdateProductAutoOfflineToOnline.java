/*
 * Calls api/UpdateProductAutoOfflineToOnline with a PUT whose only input is the product ID in the
 * query string, sent through getHttpPutUrlContentWithoutToken. Non-null responses go to the
 * callback, and callers can test them with isSuccess.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class UpdateProductAutoOfflineToOnline extends RetryableApiImpl {

	private Context mContext;
	private ApiCallback mApiCallback;
	private String productId;

	
	public UpdateProductAutoOfflineToOnline(Context context, ApiCallback callback, String productId) {
        super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		
		this.mContext = context;
		this.mApiCallback = callback;
		this.productId = productId;
	}

	@Override
	protected String retryInBackground(Void... params) {
		// The ID is inserted as given, so productId "42" gives
		// api/UpdateProductAutoOfflineToOnline?productId=42.
		return getHttpPutUrlContentWithoutToken("api/UpdateProductAutoOfflineToOnline?productId=" + productId);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				if(isRefreshCall()){
					mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
				}
				else{
					mApiCallback.onRespond(this.getClass().getSimpleName(), result);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}

	/**
	 * True only for a case-insensitive "true"; null input throws NullPointerException.
	 */
	public static boolean isSuccess(String result) {

		return result.equalsIgnoreCase("true");
	}

}
