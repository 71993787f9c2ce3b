/*
 * Launches the credit-card payment web view for one payment flow and expects a result back under
 * SUNTECH_CARD_REQUEST_CODE. The constructor copies the flow ID out of the PaymentFlowInfo,
 * settles the bonus value from the payment type and starts the activity at once. Launch exceptions
 * are printed, not thrown.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;

public class TransferSunTechCreditCardPage {
	private final String TAG = "TransferSunTechCreditCardPage";
	
	/**
	 * The calling activity matches this request code in onActivityResult to pick up the result of
	 * the payment screen.
	 */
	public final static int SUNTECH_CARD_REQUEST_CODE = 12874;

	private Activity mActivity;
	private String mPaymentFlowID;
	private int mPaymentType;
	/**
	 * The value -1 means no bonus value, and startTransfer then leaves UseBonusValue out of the
	 * extras.
	 */
	private int mUseBonusValue = -1;
	
	private PaymentFlowInfo mPaymentFlowInfo;
	
	public TransferSunTechCreditCardPage(Activity activity, int paymentType, PaymentFlowInfo paymentFlowInfo) {
		this(activity, paymentType, -1, paymentFlowInfo);
	}
	
	public TransferSunTechCreditCardPage(Activity activity, int paymentType, int useBonusValue, PaymentFlowInfo paymentFlowInfo) {
		DKLog.d(TAG, Trace.getCurrentMethod());

		mActivity = activity;
		// paymentFlowInfo must be non-null, because its ID is read here before anything is
		// launched.
		mPaymentFlowID = paymentFlowInfo.getPaymentFlowID();
		mPaymentType = paymentType;
		// Payment type 0 forces a bonus value of 0. For example, the short constructor passes -1,
		// but with type 0 UseBonusValue is still sent as 0.
		if (paymentType == 0){
			mUseBonusValue = 0;
		} else {
			mUseBonusValue = useBonusValue;
		}
		mPaymentFlowInfo = paymentFlowInfo;
		startTransfer();
	}

	private void startTransfer() {
		try {
			Intent intent = new Intent();
			intent.setClassName(mActivity, "com.mimetor.swapub.payment.SunTechInAppWebViewActivity");
			Bundle bundle = new Bundle();
			bundle.putString("PaymentFlowID", mPaymentFlowID);
			bundle.putInt("PaymentType", mPaymentType);
			if (mUseBonusValue != -1) {
				bundle.putInt("UseBonusValue", mUseBonusValue);
			}
			bundle.putParcelable("PaymentFlowInfo", mPaymentFlowInfo);
			
			intent.putExtras(bundle);
			mActivity.startActivityForResult(intent, SUNTECH_CARD_REQUEST_CODE);
			mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
