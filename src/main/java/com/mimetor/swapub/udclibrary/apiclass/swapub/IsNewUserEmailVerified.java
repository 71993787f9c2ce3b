/*
 * Asks the server whether a newly registered user's email has been verified, identified by a check
 * token. The constructor stores the token, retryInBackground sends it as a query parameter through
 * getHttpGetUrlContentWithoutToken, and onPostExecute hands any non-null reply to the callback,
 * via onRefresh when isRefreshCall() is true and onRespond otherwise.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * 查詢新用戶Email是否已驗證
 */

public class IsNewUserEmailVerified extends RetryableApiImpl {
	private final String TAG="isEmailVerified";

	private Context mContext;

	private ApiCallback mApiCallback;

	private String mCheckToken;
	
	public IsNewUserEmailVerified(Context context, ApiCallback apiCallback, String checkToken) {
		super(context, apiCallback);
		 setLaunchApiName(getClass().getSimpleName());
		this.mContext=context;
		this.mApiCallback=apiCallback;
		mCheckToken=checkToken;
	}

	@Override
	protected String retryInBackground(Void... params) {
		// The token is appended as given: a token "abc" yields the path
		// "api/IsNewUserEmailVerified?CheckToken=abc".
		return getHttpGetUrlContentWithoutToken("api/IsNewUserEmailVerified?CheckToken="+mCheckToken, SERVER.SWAPUB);
	}

	@Override
	protected void onPostExecute(String serverData) {
		super.onPostExecute(serverData);
		
		if (serverData != null) {
			try {
				if (isRefreshCall()==true) {
					mApiCallback.onRefresh(getClass().getSimpleName(), serverData);
				} else {
					mApiCallback.onRespond(getClass().getSimpleName(), serverData);
				}
			}catch ( Exception e) {
				exceptionHandle(e);
			}
		}
	}

}
