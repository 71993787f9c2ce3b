/*
 * Calls the SWAPUB token-refresh endpoint with no parameters and passes the raw response to the
 * ApiCallback. onPostExecute sends it to onRefresh or onRespond, depending on isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetRefreshToken extends RetryableApiImpl {
	private final String TAG = "GetRefreshToken";
	private Context mContext;
	private ApiCallback mApiCallback;

	public GetRefreshToken(Context context, ApiCallback apicallback) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		mContext = context;
		mApiCallback = apicallback;
	}

	@Override
	protected String retryInBackground(Void... param) {
		// Uses getHttpGetUrlContent, not the WithoutToken variant that GetRemindBubbleInfo calls.
		return getHttpGetUrlContent("api/RefreshToken", RetryableApiImpl.SERVER.SWAPUB);
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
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
