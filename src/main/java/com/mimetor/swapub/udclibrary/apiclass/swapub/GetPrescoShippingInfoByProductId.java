/*
 * Requests delivery information for one product from the SWAPUB api/Delivery endpoint and relays
 * the response text. The product ID from the constructor becomes the ProductID query parameter.
 * onPostExecute forwards a non-null result to onRefresh or onRespond depending on isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetPrescoShippingInfoByProductId extends RetryableApiImpl {
	
	private final String TAG = "GetPrescoShippingInfoByProductId";
	private ApiCallback mApiCallback;
	private Context mContext;
	private String mProductID;

	public GetPrescoShippingInfoByProductId(Context context, ApiCallback apiCallback, String productID) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
		mProductID = productID;
	}

	@Override
	protected String retryInBackground(Void... params) {
		// For example, productID P9 yields api/Delivery?ProductID=P9, with the ID inserted
		// unchanged.
		String result = getHttpGetUrlContent("api/Delivery?ProductID=" + mProductID, SERVER.SWAPUB);
		return result;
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
				// Exceptions thrown by the callback are passed to exceptionHandle.
				exceptionHandle(e);
			}
		}
	}
	
}
