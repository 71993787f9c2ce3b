/*
 * Requests rating data for one account from the SWAPUB server, sending the account ID in encrypted
 * form, and hands the raw response to the ApiCallback. The ID is encrypted once in the
 * constructor, and retryInBackground reuses that string on every retry.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class GetRatingCount extends RetryableApiImpl {
	private final String TAG = "GetRatingCount";
	private Context mContext;
	private ApiCallback mApiCallback;
	private String encryptAccountID;
	private int mAccountID;

	public GetRatingCount(Context context, ApiCallback apicallback, int accountID) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		mContext = context;
		mApiCallback = apicallback;
		mAccountID = accountID;

		// If encryption throws, the trace is printed and encryptAccountID stays null, which the
		// string concatenation in retryInBackground then writes into the query as the text "null".
		try {
			encryptAccountID = EncryptionUtils.encrypt(Integer.toString(mAccountID), EncryptionUtils.generatorKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... param) {
		return getHttpGetUrlContent("api/Rating?Encrypt_accountID=" + encryptAccountID, RetryableApiImpl.SERVER.SWAPUB);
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
