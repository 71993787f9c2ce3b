/*
 * Registers an account by email, with optional SSO provider fields. The constructor builds the
 * whole request body up front, and retryInBackground posts it to api/Register_V2 without a token.
 * onPostExecute forwards a non-null response to the callback under the class name. The body is
 * fixed at construction, so every retry sends the same JSON.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers by email. Client settings are nested under "UserSettings", while the DorleLio id and
 * email sit at the top level of the body.
 */
public class PostRegister_V2 extends RetryableApiImpl {
	@SuppressWarnings("unused")
	private final String TAG = "PostRegister";
	private Context mContext;
	
	public static final int RESULT_SYSTEM_ERROR = -99;
	public static final int RESULT_ILLEGAL_STRING = -9999;
	public static final int RESULT_NAME_DUPLICATED = -1;
	public static final int RESULT_EMAIL_REGISTERED = -2;
	public static final int RESULT_WRONG_EMAIL_FORMAT = -3;
	public static final int RESULT_OK = 0;

	private ApiCallback mApiCallback;
	private JSONObject dataParams = new JSONObject();

	public PostRegister_V2(Context context,
			ApiCallback apiCallback,
			String Email,
			String Password,
			String Type,
			String Name,
			String lang,
			String bfid,
			String bfemail,
			String cc,
			String ver,
			String provider_Name,
			String provider_Id
			) {
		super(context, apiCallback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;

		// This object is filled first and inserted last, so it is complete when it is attached
		// under "UserSettings".
		JSONObject userSettings = new JSONObject();
		
		try {
			
			// The language is sent twice: here as LangCode and again at the top level as "lang".
			userSettings.put("LangCode", lang);
			userSettings.put("CountryCode", cc);
			// Both push switches always start as false for a new account, and callers cannot set
			// them through this constructor.
			userSettings.put("TurnOffSmartMatchPush", false);
			userSettings.put("TurnOffDealedPush", false);
			userSettings.put("Version", ver);
			// OperatingSystem is fixed to "ANDROID" whatever the caller passes.
			userSettings.put("OperatingSystem", "ANDROID");
			
			userSettings.put("SSO_Provider_Name", provider_Name);
			userSettings.put("SSO_Provider_Id", provider_Id);
			
			dataParams.put("Email", Email);
			dataParams.put("Password", Password);
			dataParams.put("Type", Type);
			dataParams.put("Name", Name);
			dataParams.put("lang", lang);
			// The bfid and bfemail arguments are sent under the DorleLio keys, not under names
			// that match the parameters.
			dataParams.put("DorleLioOpenID", bfid);
			dataParams.put("DorleLioEMail", bfemail);
			dataParams.put("UserSettings", userSettings);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... arg0) {
		return getHttpPostUrlContentWithoutToken("api/Register_V2", null, dataParams, SERVER.SWAPUB);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Null responses are dropped without a callback. For any other response, isRefreshCall
		// decides between onRefresh and onRespond.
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
