/*
 * Sends the same deposited-bond notice as a GET to the payment server, but to the SunTech endpoint
 * and carrying both the payment flow ID and an integer payment type. onPostExecute forwards a
 * non-null reply string to the stored callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class PerformanceBondDeposited_SunTech extends RetryableApiImpl {
	private final String TAG = "PerformanceBondDeposited_SunTech";
	private Context mContext = null;
	private ApiCallback mApiCallback = null;
	private String mPaymentFlowID = null;
	private int mPaymentType = -1;

	public PerformanceBondDeposited_SunTech(Context context, ApiCallback call, String paymentFlowID, int paymentType) {
		super(context, call);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = call;
		mPaymentFlowID = paymentFlowID;
		mPaymentType = paymentType;

	}

	@Override
	protected String retryInBackground(Void... arg0) {
		// Example: ID abc and type 2 give
		// api/PerformanceBondDeposited_SunTech?PaymentflowID=abc&paymentType=2. Both values are
		// concatenated without encoding.
		return getHttpGetUrlContent("api/PerformanceBondDeposited_SunTech" + "?PaymentflowID=" + mPaymentFlowID
				+ "&paymentType=" + mPaymentType, SERVER.PAYMENT);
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
