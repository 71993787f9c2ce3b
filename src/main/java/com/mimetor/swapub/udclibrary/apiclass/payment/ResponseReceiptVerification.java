/*
 * Sends the outcome of a receipt verification to the payment server. The constructor builds a JSON
 * object holding the ID, an integer verification type and a message, and retryInBackground POSTs
 * it to ResponseReceiptVerification. onPostExecute relays a non-null reply string to the callback,
 * tagged with this class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseReceiptVerification extends RetryableApiImpl {
	private final String TAG = "ResponseReceiptVerification";
	private Context mContext = null;
	private ApiCallback mApiCallback = null;
	private String mID = null;
	private int mResponseVerifyReceiptType = -1;
	private String mMessage = null;
	private JSONObject mJsonObject = null;

	public ResponseReceiptVerification(Context context, ApiCallback call, String id, int responseVerifyReceiptType,
			String message) {
		super(context, call);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = call;
		mID = id;
		mResponseVerifyReceiptType = responseVerifyReceiptType;
		mMessage = message;
		// Created here rather than at declaration, so it is non-null only after the constructor
		// runs; retryInBackground relies on that.
		mJsonObject = new JSONObject();
		try {
			mJsonObject.put("ID", mID);
			mJsonObject.put("ResponseVerifyReceiptType", mResponseVerifyReceiptType);
			mJsonObject.put("Message", mMessage);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected String retryInBackground(Void... arg0) {

		return getHttpPostUrlContent("api/ResponseReceiptVerification", mJsonObject, SERVER.PAYMENT);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// No callback fires for a null result. Failures inside the callback are handed to
		// exceptionHandle.
		if (result != null) {
			try {
				if (isRefreshCall()) {
					mApiCallback.onRefresh(getClass().getSimpleName(), result);
				} else {
					mApiCallback.onRespond(getClass().getSimpleName(), result);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}
}
