/*
 * Requests a verification email through a GET to api/SendVerifiEmailForSSO, with the email and
 * language as query parameters. Any non-null response goes to the callback's onRefresh or
 * onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class SendVerificationEmailForSSO extends RetryableApiImpl {

	private final String TAG = "SendVerificationEmailForSSO";

	private Context mContext;
	private ApiCallback mApiCallback;
	private String mEmail;
	private String mLanguage;

	public SendVerificationEmailForSSO(Context context, ApiCallback callback, String email, String language) {
        super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());

		this.mContext = context;
		this.mApiCallback = callback;
		this.mEmail = email;
		this.mLanguage = language;
	}

	@Override
	protected String retryInBackground(Void... params) {

		return getHttpGetUrlContent("api/SendVerifiEmailForSSO?Email=" + mEmail + "&lang=" + mLanguage, SERVER.SWAPUB);

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (result != null) {
			try {
				// With a null result neither onRefresh nor onRespond is called.
				if(isRefreshCall()){
					mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
				}
				else{
					mApiCallback.onRespond(this.getClass().getSimpleName(), result);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}
}
