/*
 * Asks the server whether an email address is already registered for a given account type. The
 * constructor puts the email into an ordered map, retryInBackground posts that map to the
 * IsEmailRegisted endpoint with the type in the query string through the tokenless POST helper,
 * and onPostExecute forwards any non-null reply to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * IsEmailRegisted
 */

public class IsRegistered extends RetryableApiImpl {
	private final String TAG="IsRegistered";
	
	/**
	 * Account-type codes for the type argument, sent unchanged as the type query value;
	 * TYPE_GOOGLE makes the path "api/IsEmailRegisted?type=7".
	 */
	public static final String TYPE_FACEBOOK="2";
	public static final String TYPE_WEIBO="3";
	public static final String TYPE_TWITTER="4";
	public static final String TYPE_GOOGLE="7";
	public static final String TYPE_BF="8";
	
	/**
	 * Result codes exposed to callers; this class only forwards the raw reply string and never
	 * compares against them.
	 */
	public static final int RESULT_FAIL=0;
	public static final int RESULT_REGISTERED=1;
	
	private Context mContext;

	private ApiCallback mApiCallback;

	private String mEmail;
	
	private String mType;
	
	private List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
    
    private final LinkedHashMap<String, String> dataParams = new LinkedHashMap<String, String>();

	public IsRegistered(Context context, ApiCallback apiCallback, String email, String type) {
		super(context, apiCallback);

		// Exceptions during setup are printed and swallowed, so construction continues.
		try {
			setLaunchApiName(getClass().getSimpleName());
			this.mContext = context;
			this.mApiCallback = apiCallback;
			this.mType = type;
			this.mEmail = email;
			dataParams.put("", email);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... params) {
		 return getHttpPostUrlContentWithoutTokenByHishMap("api/IsEmailRegisted?type="+mType, dataParams, SERVER.SWAPUB);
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
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}

}
