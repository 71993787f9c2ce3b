/*
 * Submits remittance details for a performance bond. The constructor packs flow ID, currency,
 * amount and payment type into one JSON object, and retryInBackground POSTs it to the
 * PaymentFlowRemittance endpoint of the payment server. The body is built only once, in the
 * constructor, so the request reflects the constructor arguments. onPostExecute relays a non-null
 * reply to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送出匯款資料
 */
public class PerformanceBondRemittance extends RetryableApiImpl {
	private final String TAG = "PerformanceBondRemittance";
	private Context mContext = null;
	private ApiCallback mApiCallback = null;
	private String mPaymentFlowID = null;
	private int mCurrency = -1;
	private String mValue = null;
	private int mPaymentType = -1;
	/**
	 * Filled once per instance and reused on every run of retryInBackground, so each attempt sends
	 * the same body.
	 */
	private JSONObject dataParams = new JSONObject();

	public PerformanceBondRemittance(Context context, ApiCallback call, String paymentFlowID, int currency,
			String value, int paymentType) {
		super(context, call);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = call;
		mPaymentFlowID = paymentFlowID;
		mCurrency = currency;
		mValue = value;
		mPaymentType = paymentType;

		try {
			dataParams.put("PaymentFlowID", mPaymentFlowID);
			dataParams.put("Currency", mCurrency);
			// The amount travels as a JSON string, not a number. A null value drops the Value key,
			// because org.json put with a null value removes the mapping.
			dataParams.put("Value", mValue);
			dataParams.put("PaymentType", mPaymentType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected String retryInBackground(Void... arg0) {

		return getHttpPostUrlContent("api/PaymentFlowRemittance", dataParams, SERVER.PAYMENT);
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
