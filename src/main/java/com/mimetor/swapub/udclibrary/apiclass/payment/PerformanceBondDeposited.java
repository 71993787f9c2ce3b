/*
 * Reports to the payment server that a performance bond was deposited for one payment flow,
 * sending the flow ID as a GET query parameter. onPostExecute passes the reply text to the
 * callback unparsed, keyed by this class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class PerformanceBondDeposited extends RetryableApiImpl {
	private final String TAG = "PerformanceBondDeposited";
	private Context mContext = null;
	private ApiCallback mApiCallback = null;
	private String mPaymentFlowID = null;

	public PerformanceBondDeposited(Context context, ApiCallback call, String paymentFlowID) {
		super(context, call);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = call;
		mPaymentFlowID = paymentFlowID;

	}

	@Override
	protected String retryInBackground(Void... arg0) {
		// The ID is appended without URL encoding. A null ID becomes the literal text null, as in
		// api/PerformanceBondDeposited?PaymentflowID=null.
		return getHttpGetUrlContent("api/PerformanceBondDeposited" + "?PaymentflowID=" + mPaymentFlowID,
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
