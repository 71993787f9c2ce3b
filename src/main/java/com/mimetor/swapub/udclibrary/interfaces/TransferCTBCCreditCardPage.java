/*
 * Opens a payment web view screen when constructed, passing the payment flow id under
 * PaymentFlowID and sliding the screen up from the bottom. Any exception while starting it is
 * printed and swallowed, so the caller gets no sign of failure.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

public class TransferCTBCCreditCardPage {
	private final String TAG = "TransferCTBCCreditCardPage";
	private Activity mActivity;
	private String mPaymentFlowID;

	public TransferCTBCCreditCardPage(Activity activity, String paymentFlowID) {
		DKLog.d(TAG, Trace.getCurrentMethod());

		mActivity = activity;
		mPaymentFlowID = paymentFlowID;

		startTransfer();
	}

	private void startTransfer() {
		try {
			Intent intent = new Intent();

			intent.setClassName(mActivity, "com.mimetor.swapub.payment.CTBCInAppWebViewActivity");

			Bundle data = new Bundle();
			data.putString("PaymentFlowID", mPaymentFlowID);

			intent.putExtras(data);

			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
