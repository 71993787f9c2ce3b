/*
 * Reports how much bonus balance to apply before a GamaPay top-up. It sends a PUT with an empty
 * body to the payment server, with the flow ID, the integer amount of balance to use and the
 * country code in the query string. onPostExecute forwards a non-null reply to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * GamaPay使用餘額,付款儲值前呼叫的API
 */
public class PutGamaPayInfoWithBonus extends RetryableApiImpl {
	private final String TAG = "PutGamaPayInfoWithBonus";
	private Context mContext = null;
	private ApiCallback mApiCallback = null;
	private String mPaymentFlowID = null;
	private int mUseValue = -1;
	private String mCountryCode = null;

	public PutGamaPayInfoWithBonus(Context context, ApiCallback call, String paymentFlowID, int useValue, String countryCode) {
		super(context, call);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = call;
		mPaymentFlowID = paymentFlowID;
		mUseValue = useValue;
		mCountryCode = countryCode;
	}

	@Override
	protected String retryInBackground(Void... arg0) {
		// Example: flow f1, useValue 50 and country TW yield
		// ?paymentFlowID=f1&useValue=50&countryCode=TW. The values are not URL-encoded.
		return getHttpPutUrlContent(
				"api/PaymentFlow_GamaPayInfo_Bonus?paymentFlowID=" + mPaymentFlowID + "&useValue=" + mUseValue +  "&countryCode=" + mCountryCode, "", null,
				SERVER.PAYMENT);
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
