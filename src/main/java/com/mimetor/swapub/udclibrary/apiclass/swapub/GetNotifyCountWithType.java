/*
 * Requests a notification count from the SWAPUB server, sending the unRead flag as a query
 * parameter. retryInBackground fetches the response text. onPostExecute hands a non-null result to
 * the callback's onRefresh or onRespond, depending on isRefreshCall(), with the class's simple
 * name as the tag.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetNotifyCountWithType extends RetryableApiImpl {
	
	private final String TAG = "GetNotifyCountWithType";
	private ApiCallback mApiCallback;
	private Context mContext;
	private boolean mUnRead = true;
	
	public GetNotifyCountWithType(Context context, ApiCallback apiCallback) {
		// Delegates with unRead set to true, so the request carries ?unRead=true.
		this (context, apiCallback, true);
	}
	
	public GetNotifyCountWithType(Context context, ApiCallback apiCallback, boolean unRead) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
		mUnRead = unRead;
	}

	@Override
	protected String retryInBackground(Void... params) {
		// String concatenation prints the boolean, so unRead false yields
		// api/Notification/GetNotifyCountWithType?unRead=false.
		String result = getHttpGetUrlContent("api/Notification/GetNotifyCountWithType?unRead=" + mUnRead, SERVER.SWAPUB);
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
