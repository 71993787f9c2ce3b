/*
 * Asks the SWAPUB server for the deal count of one user, identified by an encrypted user ID, and
 * passes the raw reply to the callback. The constructor encrypts the ID once, and
 * retryInBackground reuses it in every GET attempt. onPostExecute forwards non-null replies to
 * onRefresh or onRespond. The static parseResult turns reply text into a ResultInt.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDealedNum extends RetryableApiImpl {
	
	private final String TAG = "GetDealedNum";
	private Context mContext;
	/**
	 * Has no -1 default, unlike the deal list requests, so the encrypted user is sent in every
	 * request.
	 */
	private int mTargetUser;
	private String encryptId = "";
	private ApiCallback mApiCallback;
	
	public GetDealedNum(Context context, ApiCallback callback, int targetUser) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = callback;
		mTargetUser = targetUser;
		try {
			// On an exception the trace is printed and encryptId keeps its empty initial value.
			encryptId = EncryptionUtils.encrypt(Integer.toString(mTargetUser), EncryptionUtils.generatorKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected String retryInBackground(Void... params) {
		String strUrl = "api/DealedNum?Encrypt_targetUser=" + encryptId;
		String strResults = getHttpGetUrlContent(strUrl, SERVER.SWAPUB);
		return strResults;			
	}

	@Override
	protected void onPostExecute(final String msg) {
		super.onPostExecute(msg);
		if (msg != null) {
	        try {
	        	if(isRefreshCall()){
	        		mApiCallback.onRefresh(getClass().getSimpleName(), msg);
	        	}else{
	        		mApiCallback.onRespond(getClass().getSimpleName(), msg);
	        	}
	        } catch (Exception ex) {
	        	exceptionHandle(ex);
	        }
		}
	}
	
	/**
	 * Returns null when msg does not parse as a JSON object, because the JSONException is caught
	 * and only printed.
	 */
	public static ResultInt parseResult(String msg) {
		ResultInt ri = null;
		JSONObject jb;
		try {
			jb = new JSONObject(msg);
			ri = new ResultInt(jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ri; 
	}
}
