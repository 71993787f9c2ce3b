/*
 * Calls api/UserHideProduct with a PUT carrying only the product ID in the query string, through
 * getHttpPutUrlContentWithoutToken. Any non-null response goes to the callback, and isSuccess
 * tests it.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class UserHideProduct extends RetryableApiImpl {

	private Context mContext;
	private ApiCallback mApiCallback;
	private String productId;

	
	public UserHideProduct(Context context, ApiCallback callback, String productId) {
        super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		
		this.mContext = context;
		this.mApiCallback = callback;
		this.productId = productId;
	}

	@Override
	protected String retryInBackground(Void... params) {
		// productId is appended as given, e.g. "42" gives api/UserHideProduct?productId=42.
		return getHttpPutUrlContentWithoutToken("api/UserHideProduct?productId=" + productId);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				// Refresh calls go to onRefresh and others to onRespond.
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
	 * Only a case-insensitive "true" counts as success; null input throws.
	 */
	public static boolean isSuccess(String result) {

		return result.equalsIgnoreCase("true");
	}

}
