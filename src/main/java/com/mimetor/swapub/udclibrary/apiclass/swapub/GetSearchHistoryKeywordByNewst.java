/*
 * Fetches the user's most recent search keywords from the SWAPUB server and passes the raw
 * response to the ApiCallback, through onRefresh or onRespond depending on isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * 最新的搜尋記錄
 */
public class GetSearchHistoryKeywordByNewst extends RetryableApiImpl {
	private final String TAG = "GetSearchHistoryKeywordByNewst";
	private ApiCallback mApiCallback;

	public GetSearchHistoryKeywordByNewst(Context context, ApiCallback apicallback) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		mApiCallback = apicallback;
	}

	@Override
	protected String retryInBackground(Void... param) {
		// The request takes no parameters, so every instance sends the same path.
		return getHttpGetUrlContent("api/SearchHistoryKeywordByNewst", RetryableApiImpl.SERVER.SWAPUB);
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
