/*
 * Requests offering lists from the SWAPUB server using a maxTime string and an integer status, and
 * relays the response text. retryInBackground puts both values into the GET query. onPostExecute
 * forwards a non-null result to onRefresh when isRefreshCall() is true and to onRespond otherwise.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetOfferingLists extends RetryableApiImpl {
	
	private final String TAG = "GetOfferingLists";
	private ApiCallback mApiCallback;
	private Context mContext;
	private String mMaxTime;
	private int mStatus;
	
	public GetOfferingLists(Context context, ApiCallback apiCallback, String maxtime, int status) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
		mMaxTime = maxtime;
		mStatus = status;
		
	}

	@Override
	protected String retryInBackground(Void... params) {
		// For maxtime T and status 1, the requested path is api/OfferingLists?maxTime=T&status=1.
		String result = getHttpGetUrlContent("api/OfferingLists?maxTime=" + mMaxTime + "&status=" + mStatus, SERVER.SWAPUB);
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
