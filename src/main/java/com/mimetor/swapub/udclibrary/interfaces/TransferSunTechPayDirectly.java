/*
 * Chains three requests for a product deal and then opens the congratulations screen with the
 * results. startTransfer fetches the offer status for the product ID. That response triggers a
 * message fetch for the same product and the offering user, and the message's change ID drives the
 * payment-flow fetch. A single callback routes each response by api name and keeps the parsed
 * offer status, message and payment flow in fields, so later steps and the screen launch can read
 * them. Construction also sets UserProfile's payment-release flag before the first request.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetPaymentFlow;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class TransferSunTechPayDirectly {
	private final String TAG = "TransferSunTechPayDirectly";

	private Activity mActivity;
	private String mProductID;
	
	private LoadingDialog mLoadingDialog;
	
	public static final int STEP_FEE = 0;
	public static final int STEP_INVOICE = 1;
	
	/**
	 * Chooses which flag openPaymentFlowActivity sets: HasPendingPayment for STEP_FEE or
	 * HasInvoiceToFill for STEP_INVOICE. Any other value sets neither.
	 */
	private int mStep = STEP_FEE;

	public TransferSunTechPayDirectly(Activity activity, String productID) {
		this(activity, productID, STEP_FEE);
	}
	
	public TransferSunTechPayDirectly(Activity activity, String productID, int step) {
		mActivity = activity;
		mProductID = productID;
		mLoadingDialog = new LoadingDialog(mActivity);
		mStep = step;
		
		UserProfile.setIsPaymentRelease(true);
		startTransfer();
	}

	private void startTransfer() {
		showLoadingDialog(GetProductDeal.class.getSimpleName());
		
		final GetProductDeal query = new GetProductDeal(mActivity, mApiCallback, mProductID);
		query.startExecute();
	}
	
	private void getMessageInfo() {
		showLoadingDialog(GetMessage.class.getSimpleName());
		
		// Reads the offer status parsed in the previous step, so this runs only after
		// GetProductDeal has produced a non-null result.
		final GetMessage query = new GetMessage(FacebookSdk.getApplicationContext(), mApiCallback,
				mCOfferStatus.getProduct().getProductID(), mCOfferStatus.getOfferUser().getID());
		query.startExecute();
	}
	
	private void getPaymentInfo() {
		showLoadingDialog(GetPaymentFlow.class.getSimpleName());
		
		// The change ID from the parsed message is the key for the payment-flow request.
		GetPaymentFlow query = new GetPaymentFlow(mActivity.getApplicationContext(), mApiCallback, mMessageInfo.getChangeID());
		query.startExecute();
	}
	
	private PaymentFlowInfo mPaymentFlowInfo;
	private COfferStatus mCOfferStatus;
	private MessageInfo mMessageInfo;
	private ApiCallback mApiCallback = new ApiCallback() {
		@Override
		public void onRefresh(String apiName, String response) throws Exception {
			onRespond(apiName, response);
		}

		@Override
		public void onRespond(String apiName, String response) throws Exception {
			// Matching on class simple names ties each branch to the tag that was put on the
			// dialog when that request started.
			if (apiName.equals(GetProductDeal.class.getSimpleName())) {
				mCOfferStatus = GetProductDeal.parseData(response);
				// A null parse result ends the chain here, and only the dialog tag is removed.
				if (mCOfferStatus != null) getMessageInfo();
			} else if (apiName.equals(GetMessage.class.getSimpleName())) {
				mMessageInfo = new MessageInfo(new JSONObject(response));
				if (mCOfferStatus != null) getPaymentInfo();
			} else if (apiName.equals(GetPaymentFlow.class.getSimpleName())) {
				try {
					// A malformed payment-flow body is caught here. The congratulations screen is
					// then not opened, but the tag is still removed below.
					final JSONObject jsonResult = new JSONObject(response);
					mPaymentFlowInfo = new PaymentFlowInfo(mActivity.getApplicationContext(), jsonResult);
					
					// 成交頁
					openCongratulationsActivity();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// The tag is removed after the branch runs. When a branch has just started the next
			// request, that request's tag keeps the dialog open across the hand-off instead of
			// letting it flicker closed.
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, int errorCode) throws Exception {
			// An error stops the chain: no further request is made and only this step's tag is
			// removed.
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, Exception e) throws Exception {
			hideLoadingDialog(apiName);
		}
	};

	private void openCongratulationsActivity() {
		final Intent intent = new Intent();
		intent.setClassName(mActivity, "com.mimetor.swapub.activity.CongratulationsActivityWithPayment");
		final Bundle bundle = new Bundle();
		// Only the offer status and the message go into these extras; mPaymentFlowInfo stays in
		// its field.
		bundle.putParcelable("COfferStatus", mCOfferStatus);
		bundle.putParcelable("MessageInfo", mMessageInfo);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}
	
	private void openPaymentFlowActivity() {
		final Intent intent = new Intent();
		intent.setClassName(mActivity, "com.mimetor.swapub.payment.PaymentFlowActivity");
		
		// Without a parsed payment flow, the activity is opened with no extras.
		if (mPaymentFlowInfo != null) {
			final Bundle bundle = new Bundle();
			bundle.putParcelable("PaymentFlowInfo", mPaymentFlowInfo);
			bundle.putParcelable("MessageInfo", mMessageInfo);
			bundle.putParcelable("COfferStatus", mCOfferStatus);
			
			if (mStep == STEP_FEE) {
				bundle.putBoolean("HasPendingPayment", true);
			} else if (mStep == STEP_INVOICE) {
				bundle.putBoolean("HasInvoiceToFill", true);
			}
			
			intent.putExtras(bundle);
		}
		
		mActivity.startActivity(intent);
	}
	
	private void showLoadingDialog(String processTag) {
		DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
		if (mLoadingDialog != null) {
			mLoadingDialog.putProcessTag(processTag);
			mLoadingDialog.show();
		}
	}

	/**
	 * Closes the shared dialog 100 ms after the last outstanding tag is removed.
	 */
	private void hideLoadingDialog(String processTag) {
		DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
		if (mLoadingDialog != null) {
			mLoadingDialog.removeProcessTag(processTag);

			if (mLoadingDialog.isProcessQueueEmpty()) {
				mLoadingDialog.closePostDelayed(100);
			}
		}
	}
}
