/*
 * Calls the SWAPUB api/GetOnlineStatusIsOpen endpoint with no parameters and relays the raw
 * response text. onPostExecute forwards a non-null result to onRefresh or onRespond depending on
 * isRefreshCall(), leaving the interpretation of the text to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetOnlineStatusIsOpen extends RetryableApiImpl {
	
	private final String TAG = "GetOnlineStatusIsOpen";
	private ApiCallback mApiCallback;
	private Context mContext;

	public GetOnlineStatusIsOpen(Context context, ApiCallback apiCallback) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
	}

	@Override
	protected String retryInBackground(Void... params) {
		String result = getHttpGetUrlContent("api/GetOnlineStatusIsOpen", SERVER.SWAPUB);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Null results are dropped silently, and an exception from the callback goes to
		// exceptionHandle.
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
