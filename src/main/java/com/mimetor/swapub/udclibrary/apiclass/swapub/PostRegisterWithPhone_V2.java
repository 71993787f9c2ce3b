/*
 * Registers an account by phone number. The constructor packs the email, phone country code and
 * number, password, type, name and language into one JSON body. retryInBackground posts that body
 * to api/RegisterWithPhone_V2 through the inherited helper without a token, and onPostExecute
 * hands the raw response string to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRegisterWithPhone_V2 extends RetryableApiImpl {
	@SuppressWarnings("unused")
	private final String TAG = "PostRegisterWithPhone";
	private Context mContext;
	
	public static final int RESULT_SYSTEM_ERROR = -99;
	public static final int RESULT_ILLEGAL_STRING = -9999;
	public static final int RESULT_NAME_DUPLICATED = -1;
	public static final int RESULT_EMAIL_REGISTERED = -2;
	public static final int RESULT_WRONG_EMAIL_FORMAT = -3;
	public static final int RESULT_OK = 0;
	/**
	 * Phone-specific result codes extend the shared set: -6 for a badly formatted number and -7
	 * for a number already registered.
	 */
	public static final int IncorrectPhoneNumberFormat=-6;
	public static final int PhoneNumberRegistered=-7;

	private ApiCallback mApiCallback;
	private JSONObject dataParams = new JSONObject();

	public PostRegisterWithPhone_V2(Context context,
			ApiCallback apiCallback,
			String Email,
			String PhoneCountryCode,
			String PhoneNumber,
			String Password,
			String Type,
			String Name,
			String lang
			) {
		super(context, apiCallback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
			
		// Keys are filled in order. A JSONException stops at the failing key and keeps the earlier
		// keys in the body, which is still sent.
		try {
			dataParams.put("Email", Email);
			dataParams.put("PhoneNumberCountryCode", PhoneCountryCode);
			dataParams.put("PhoneNumber", PhoneNumber);
			dataParams.put("Password", Password);
			dataParams.put("Type", Type);
			dataParams.put("Name", Name);
			dataParams.put("lang", lang);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... arg0) {
		return getHttpPostUrlContentWithoutToken("api/RegisterWithPhone_V2", null, dataParams,SERVER.SWAPUB);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result skips the callback, so the caller hears nothing. Otherwise isRefreshCall
		// chooses onRefresh over onRespond, and both are tagged "PostRegisterWithPhone_V2".
		if(result != null){
			try {
				if(isRefreshCall())
					mApiCallback.onRefresh(this.getClass().getSimpleName(), result);                	
				else
					mApiCallback.onRespond(this.getClass().getSimpleName(), result);
			} catch (Exception e) {
				exceptionHandle(e);
			}				
		}
	}		
}
