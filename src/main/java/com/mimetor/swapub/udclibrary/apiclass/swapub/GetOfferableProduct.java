/*
 * Requests offerable products from the SWAPUB server with a date filter and a count, and relays
 * the response text. retryInBackground sends both values as query parameters. onPostExecute passes
 * a non-null result to onRefresh or onRespond according to isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetOfferableProduct extends RetryableApiImpl {
	
	private final String TAG = "GetOfferableProduct";
	private ApiCallback mApiCallback;
	private Context mContext;
	private String mFilterDate;
	private int mCount;
	
	public GetOfferableProduct(Context context, ApiCallback apiCallback, String filterDate, int count) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
		mFilterDate = filterDate;
		mCount = count;
	}

	@Override
	protected String retryInBackground(Void... params) {
		// Values are concatenated as given. For example, filterDate X and count 20 give
		// api/GetOfferableProduct?filterDate=X&count=20, and a null filterDate would appear as the
		// text null.
		String result = getHttpGetUrlContent("api/GetOfferableProduct?filterDate=" + mFilterDate + "&count=" + mCount, SERVER.SWAPUB);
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
				exceptionHandle(e);
			}
		}
	}
	
}
