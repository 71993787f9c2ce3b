/*
 * Posts a response to a performance bond request to the payment server. The constructor puts flow
 * ID, response type, change ID, currency, amount and payment type into a JSON body, and
 * retryInBackground sends it to the ReponsePerformanceBond endpoint. onPostExecute passes a
 * non-null reply to onRefresh or onRespond of the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponsePerformanceBond extends RetryableApiImpl {
	private final String TAG = "ResponsePerformanceBond";
	private Context mContext = null;
	private ApiCallback mApiCallback = null;
	/**
	 * Built once in the constructor and reused by retryInBackground, so the body reflects the
	 * constructor arguments only.
	 */
	private JSONObject dataParams = new JSONObject();
	private String mPaymentFlowID = null;
	private int mResponseType = -1;
	private String mChangeId = null;
	private int mCurrency = -1;
	private String mValue = null;
	private int mPaymentType = -1;

	public ResponsePerformanceBond(Context context, ApiCallback call, String paymentFlowID, int responseType,
			String ChangeId, int currency, String value, int paymentType) {
		super(context, call);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = call;
		mPaymentFlowID = paymentFlowID;
		mResponseType = responseType;
		mChangeId = ChangeId;
		mCurrency = currency;
		mValue = value;
		mPaymentType = paymentType;

		try {
			dataParams.put("PaymentFlowID", mPaymentFlowID);
			dataParams.put("ResponseType", mResponseType);
			// The key is ChangeID with a capital ID. Value is sent as a string, while the other
			// numeric fields go as JSON integers. A null string argument drops its key.
			dataParams.put("ChangeID", mChangeId);
			dataParams.put("Currency", mCurrency);
			dataParams.put("Value", mValue);
			dataParams.put("PaymentType", mPaymentType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected String retryInBackground(Void... arg0) {

		return getHttpPostUrlContent("api/ReponsePerformanceBond", dataParams, SERVER.PAYMENT);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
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
