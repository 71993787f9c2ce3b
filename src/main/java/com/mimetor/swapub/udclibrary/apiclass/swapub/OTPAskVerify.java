/*
 * Requests an SMS verification code from the version 1 endpoint for a phone number. The
 * constructor builds a JSON body from the phone number, country code and a language code derived
 * from the app's current configuration, retryInBackground posts it, and onPostExecute forwards any
 * non-null reply to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 發送簡訊認證 (V1)
 */

public class OTPAskVerify extends RetryableApiImpl {
	private final String TAG = "OTPAskVerify";

	private Context mContext;

	private ApiCallback mApiCallback;

	private JSONObject dataParams = new JSONObject();

	public OTPAskVerify(Context context, ApiCallback apiCallback, String phoneNumber, String countryCode) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		this.mContext = context;
		this.mApiCallback = apiCallback;

		// The language always comes from the app's resource configuration here, unlike the V2
		// request, which prefers a saved locale.
		String languageCode = LanguageCodeConverter.getLanguageCode(context.getApplicationContext().getResources().getConfiguration());

		// A JSONException is only printed; the request is still sent with whatever fields were
		// added before it.
		try {
			dataParams.put("PhoneNumber", phoneNumber);
			dataParams.put("CountryCode", countryCode);
			dataParams.put("LangCode", languageCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... params) {
		return getHttpPostUrlContent("api/OTPAskVerify", dataParams, SERVER.SWAPUB);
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
