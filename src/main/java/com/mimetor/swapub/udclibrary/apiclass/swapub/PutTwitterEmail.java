/*
 * Submits an email address in a JSON body under the key "Email" via PUT to api/TwitterEmail,
 * retried through RetryableApiImpl. Any non-null response goes to the callback's onRefresh or
 * onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PutTwitterEmail extends RetryableApiImpl {

	private final String TAG = "PutTwitterEmail";

	private Context mContext;
	private ApiCallback mApiCallback;
	private JSONObject mJsonObject;
	private String mEmail;
	
	public PutTwitterEmail(Context context, ApiCallback callback, String email) {
        super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		
		this.mContext = context;
		this.mApiCallback = callback;
		this.mEmail = email;
		
		// Built once here and resent unchanged on every retry; a JSONException is only printed,
		// which leaves the body without the email.
		mJsonObject = new JSONObject();
		try {
			mJsonObject.put("Email", mEmail);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... params) {
		return getHttpPutUrlContent("api/TwitterEmail", "", mJsonObject, SERVER.SWAPUB);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				// A null result ends the call with no callback at all.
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
