/*
 * Submits the code a user received by SMS together with the phone number it was sent to. The
 * constructor packs both into a JSON body, retryInBackground posts it to the OTPVerify endpoint,
 * and onPostExecute passes any non-null reply to the callback, using onRefresh when
 * isRefreshCall() is true and onRespond otherwise.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OTP認證
 */

public class OTPVerify extends RetryableApiImpl {
	private final String TAG = "OTPVerify";

	private Context mContext;

	private ApiCallback mApiCallback;

	private JSONObject dataParams = new JSONObject();

	public OTPVerify(Context context, ApiCallback apiCallback, String verifyCode, String verifiedPhoneNumber) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		this.mContext = context;
		this.mApiCallback = apiCallback;

		// A JSONException is printed and swallowed, so the request still goes out with only the
		// fields put before the failure.
		try {
			dataParams.put("VerifyCode", verifyCode);
			dataParams.put("VerifiedPhoneNumber", verifiedPhoneNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... params) {
		return getHttpPostUrlContent("api/OTPVerify", dataParams, SERVER.SWAPUB);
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
