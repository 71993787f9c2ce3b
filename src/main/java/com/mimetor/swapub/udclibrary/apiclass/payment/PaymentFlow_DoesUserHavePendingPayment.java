/*
 * Asks the payment server whether the user has a pending payment. retryInBackground issues a GET
 * with no parameters to the PaymentFlow_DoesUserHavePendingPayment endpoint, and onPostExecute
 * hands any non-null reply to the ApiCallback given to the constructor, which it calls without a
 * null check.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class PaymentFlow_DoesUserHavePendingPayment extends RetryableApiImpl {
	private final String TAG = "PaymentFlow_DoesUserHavePendingPayment";
	private Context mContext = null;
	private ApiCallback mApiCallback = null;

	public PaymentFlow_DoesUserHavePendingPayment(Context context, ApiCallback call) {
		super(context, call);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = call;
	}

	@Override
	protected String retryInBackground(Void... arg0) {
		return getHttpGetUrlContent("api/PaymentFlow_DoesUserHavePendingPayment", SERVER.PAYMENT);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result calls neither callback. An exception thrown by the callback goes to
		// exceptionHandle instead of propagating.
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
