/*
 * Queries the payment server whether the user must fill in invoice details, using a GET with no
 * parameters built in retryInBackground. onPostExecute routes any non-null reply text to onRefresh
 * or onRespond of the stored callback, tagged with this class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class PaymentFlow_DoesUserNeedFillInvoice extends RetryableApiImpl {
	private final String TAG = "PaymentFlow_DoesUserNeedFillInvoice";
	private Context mContext = null;
	private ApiCallback mApiCallback = null;

	public PaymentFlow_DoesUserNeedFillInvoice(Context context, ApiCallback call) {
		super(context, call);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = call;
	}

	@Override
	protected String retryInBackground(Void... arg0) {
		return getHttpGetUrlContent("api/PaymentFlow_DoesUserNeedFillInvoice", SERVER.PAYMENT);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				// isRefreshCall() picks onRefresh over onRespond. An exception thrown by the
				// callback is passed to exceptionHandle rather than escaping.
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
