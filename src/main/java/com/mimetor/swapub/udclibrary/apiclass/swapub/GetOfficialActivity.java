/*
 * Fetches official activity data from the fixed SWAPUB path held in URL and relays the response
 * text. No parameters are sent. onPostExecute passes a non-null result to the callback's onRefresh
 * or onRespond, chosen by isRefreshCall(), with the class's simple name as the tag.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetOfficialActivity extends RetryableApiImpl {
	
	private ApiCallback apiCallback;
	private final String URL = "api/GetOfficialActivity";
	
	public GetOfficialActivity(Context context, ApiCallback apiCallback) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		this.apiCallback = apiCallback;
	}

	@Override
	protected String retryInBackground(Void... params) {
		String result = getHttpGetUrlContent(URL, SERVER.SWAPUB);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				if (isRefreshCall()) {
					apiCallback.onRefresh(this.getClass().getSimpleName(), result);
				} else {
					apiCallback.onRespond(this.getClass().getSimpleName(), result);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}
	
}
