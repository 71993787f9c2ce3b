/*
 * Fetches the private message list from the SWAPUB server, passing a maxtime string, and relays
 * the response text. retryInBackground adds the value as the maxtime query parameter.
 * onPostExecute forwards a non-null result to onRefresh or onRespond according to isRefreshCall(),
 * with the class's simple name as the tag.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetPrivateMessageList extends RetryableApiImpl {
	
	private final String TAG = "GetPrivateMessageList";
	private ApiCallback mApiCallback;
	private Context mContext;
	private String mMaxtime;
	
	public GetPrivateMessageList(Context context, ApiCallback apiCallback, String maxtime) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
		mMaxtime = maxtime;
		
	}

	@Override
	protected String retryInBackground(Void... params) {
		// For example, maxtime T gives api/GetPrivateMessageList?maxtime=T.
		String result = getHttpGetUrlContent("api/GetPrivateMessageList?maxtime=" + mMaxtime, SERVER.SWAPUB);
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
