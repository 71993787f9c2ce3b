/*
 * Fetches offering data for one change ID from the SWAPUB server and relays the response text to
 * the callback. The ID given to the constructor becomes the changeId query parameter in
 * retryInBackground. onPostExecute sends a non-null result to onRefresh or onRespond depending on
 * isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetOfferingData extends RetryableApiImpl {
	
	private final String TAG = "GetOfferingData";
	private ApiCallback mApiCallback;
	private Context mContext;
	private String mChangeID;
	
	public GetOfferingData(Context context, ApiCallback apiCallback, String changeID) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
		mChangeID = changeID;
		
	}

	@Override
	protected String retryInBackground(Void... params) {
		String result = getHttpGetUrlContent("api/OfferingData?changeId=" + mChangeID, SERVER.SWAPUB);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result triggers no callback at all, so the caller is not notified here.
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
