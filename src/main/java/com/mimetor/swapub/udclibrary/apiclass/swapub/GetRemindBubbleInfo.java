/*
 * Fetches reminder-bubble information from the SWAPUB server and forwards the raw response text to
 * the ApiCallback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetRemindBubbleInfo extends RetryableApiImpl {
	private final String TAG = "GetRemindBubbleInfo";
	private Context mContext;
	private ApiCallback mApiCallback;

	public GetRemindBubbleInfo(Context context, ApiCallback apicallback) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		mContext = context;
		mApiCallback = apicallback;
	}

	@Override
	protected String retryInBackground(Void... param) {
		// This request uses getHttpGetUrlContentWithoutToken, so it goes out whether or not a
		// token is stored, unlike GetRemindBubbleInfo_V2, which checks for one first.
		return getHttpGetUrlContentWithoutToken("api/GetRemindBubbleInfo", RetryableApiImpl.SERVER.SWAPUB);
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
