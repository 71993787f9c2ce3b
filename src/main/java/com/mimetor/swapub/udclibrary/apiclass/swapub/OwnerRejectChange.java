/*
 * Sends the owner's rejection of a change request. The change ID goes in the query string of a PUT
 * issued by getHttpPutUrlContentWithoutToken, which, unlike the GET and POST helpers in the other
 * requests, takes no SERVER argument; any non-null reply goes to onRefresh or onRespond depending
 * on isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * 拒絕換匯
 */

public class OwnerRejectChange extends RetryableApiImpl {
	private final String TAG = "OwnerRejectChange";

	private Context mContext;

	private ApiCallback mApiCallback;

	private String changeId;

	public OwnerRejectChange(Context context, ApiCallback apiCallback, String changeId) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		this.mContext = context;
		this.mApiCallback = apiCallback;

		this.changeId = changeId;
	}

	@Override
	protected String retryInBackground(Void... params) {
		// An ID "42" yields "api/OwnerRejectChange?changeID=42".
		return getHttpPutUrlContentWithoutToken("api/OwnerRejectChange?changeID=" + changeId);
	}

	@Override
	protected void onPostExecute(String serverData) {
		super.onPostExecute(serverData);

		if (serverData != null) {
			try {
				if (isRefreshCall() == true) {
					mApiCallback.onRefresh(getClass().getSimpleName(), serverData);
				} else {
					mApiCallback.onRespond(getClass().getSimpleName(), serverData);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}

	}

}
