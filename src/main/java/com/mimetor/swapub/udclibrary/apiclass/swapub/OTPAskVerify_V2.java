/*
 * Requests an SMS verification code through the version 2 endpoint, optionally telling the server
 * how many times the user has retried. Both constructors funnel into setupParas, which stores the
 * callback, picks a language code and builds the JSON body; retryInBackground posts that body and
 * onPostExecute forwards any non-null reply to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 發送簡訊認證 (V2)
 */

public class OTPAskVerify_V2 extends RetryableApiImpl {
	private final String TAG = "OTPAskVerify_V2";

	/**
	 * Result codes for callers reading the reply; this class forwards the raw string and never
	 * checks them.
	 */
	public static final int UNKNOWN_ERROR = -1;
	public static final int SUCCESS = 0;
	public static final int DUPLICATE = -2;
	public static final int SEND_ERROR = -3;
	
	private Context mContext;

	private ApiCallback mApiCallback;

	private JSONObject dataParams = new JSONObject();

	public OTPAskVerify_V2(Context context, ApiCallback apiCallback, String phoneNumber, String countryCode) {
		super(context, apiCallback);
		// Passing -1 means no retry count, so the body omits RetryCount.
		setupParas(context, apiCallback, phoneNumber, countryCode, -1);
	}
	
	public OTPAskVerify_V2(Context context, ApiCallback apiCallback, String phoneNumber, String countryCode, int retryToVerify) {
		super(context, apiCallback);
		setupParas(context, apiCallback, phoneNumber, countryCode, retryToVerify);
	}

	private void setupParas(Context context, ApiCallback apiCallback, String phoneNumber, String countryCode, int retryToVerify) {
		this.mContext = context;
		this.mApiCallback = apiCallback;
		setLaunchApiName(getClass().getSimpleName());

		// 優先使用已儲存的語系，否則使用系統設定的語系
		Locale locale = SharedPrefsData.getLocale(context);
		String languageCode;
		
		// A saved locale wins only when it is non-null and renders to a non-empty string;
		// otherwise the app's current resource configuration decides the language.
		if(locale != null && !TextUtils.isEmpty(locale.toString())){
			languageCode = LanguageCodeConverter.getLanguageCode(locale);
		}else{
			languageCode = LanguageCodeConverter.getLanguageCode(context.getApplicationContext().getResources().getConfiguration());
		}
		
		try {
			dataParams.put("PhoneNumber", phoneNumber);
			dataParams.put("CountryCode", countryCode);
			dataParams.put("LangCode", languageCode);
			
			// Only positive counts are sent: 2 adds "RetryCount": 2, while 0 or the default -1
			// leaves the key out.
			if(retryToVerify > 0){
				dataParams.put("RetryCount", retryToVerify);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected String retryInBackground(Void... params) {
		return getHttpPostUrlContent("api/OTPAskVerify_V2", dataParams, SERVER.SWAPUB);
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
