/*
 * Opens a payment screen for an offer as soon as an instance is built. Every constructor stores
 * its inputs, creates a LoadingDialog and runs checkIsAgreed to set isAgreed from the
 * PaymentFlowInfo status. The COfferStatus constructor calls startTransfer at once. The
 * ProductInfo constructors first request the offer status through GetProductDeal, and mApiCallback
 * calls startTransfer only when the response parses to a non-null COfferStatus. startTransfer
 * picks PaymentFlowActivity when isAgreed holds and a guide screen otherwise, then attaches the
 * flow, message and offer status as parcelables.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

@SuppressWarnings("all")
public class TransferPaymentFlow {
    private final String TAG = TransferPaymentFlow.class.getSimpleName();

    private PaymentFlowInfo mPaymentFlowInfo;
    private MessageInfo mMessageInfo;
    /**
     * Filled either by the COfferStatus constructor or by mApiCallback from the GetProductDeal
     * response; startTransfer puts whatever it holds into the bundle, null included.
     */
    private COfferStatus mCOfferStatus;
    private ProductInfo mProductInfo;
    /**
     * Only the five-argument ProductInfo constructor can set this; startTransfer writes the extra
     * only when it is true, so a false value is sent as an absent key.
     */
    private boolean mFromPrivateMessage = false;
    /**
     * Each constructor resets this to true before checkIsAgreed, which can only clear it;
     * startTransfer reads it to choose the target activity.
     */
    private boolean isAgreed = true;

    /**
     * Shared by showLoadingDialog and hideLoadingDialog, which add and remove process tags so that
     * overlapping requests keep it open until the last one ends.
     */
    private LoadingDialog mLoadingDialog;

    private Activity mActivity;

    /**
     * Same as the five-argument constructor with from_private_message false, so FromPrivateMessage
     * is left out of the launch bundle.
     */
    public TransferPaymentFlow(final Activity activity, final PaymentFlowInfo paymentFlowInfo,
                               final MessageInfo messageInfo, final ProductInfo productInfo) {
        this(activity, paymentFlowInfo, messageInfo, productInfo, false);
    }

    public TransferPaymentFlow(final Activity activity, final PaymentFlowInfo paymentFlowInfo,
                               final MessageInfo messageInfo, final ProductInfo productInfo,
                               final boolean from_private_message) {
        mActivity = activity;
        mPaymentFlowInfo = paymentFlowInfo;
        mMessageInfo = messageInfo;
        mProductInfo = productInfo;
        mFromPrivateMessage = from_private_message;

        mLoadingDialog = new LoadingDialog(mActivity);

        isAgreed = true;
        // Runs before the request is sent, so isAgreed is already final when the callback reaches
        // startTransfer.
        checkIsAgreed();

        // productInfo must be non-null because its ID is read here; no screen opens yet, only from
        // mApiCallback once a response parses.
        getProductDeal(mProductInfo);
    }


    /**
     * Used when the offer status is already known: no request is made, the screen opens at once
     * and mFromPrivateMessage stays false.
     */
    public TransferPaymentFlow(final Activity activity, final PaymentFlowInfo paymentFlowInfo,
                               final MessageInfo messageInfo, final COfferStatus cOfferStatus) {
        mActivity = activity;
        mPaymentFlowInfo = paymentFlowInfo;
        mMessageInfo = messageInfo;
        mCOfferStatus = cOfferStatus;

        mLoadingDialog = new LoadingDialog(mActivity);

        isAgreed = true;

        checkIsAgreed();

        startTransfer();
    }

    /**
     * Missing or empty flow info clears isAgreed, as does a status of -1, -2, -3 or 0, or a
     * getMyPaymentFlowStatus of 2. Example: status 1 with my-status 1 keeps true, and status 1
     * with my-status 2 clears it.
     */
    private void checkIsAgreed() {
        if (mPaymentFlowInfo == null || mPaymentFlowInfo.isEmpty()) {
            isAgreed = false;
        } else {
            if (mPaymentFlowInfo.getStatus() == -1
                    || mPaymentFlowInfo.getStatus() == -3
                    || mPaymentFlowInfo.getStatus() == -2
                    || mPaymentFlowInfo.getStatus() == 0) {
                isAgreed = false;
            }

            if (mPaymentFlowInfo.getMyPaymentFlowStatus() == 2) {
                isAgreed = false;
            }
        }
    }

    @SuppressWarnings("all")
    private void getProductDeal(final ProductInfo productInfo) {
        // The tag is the API class's simple name, and the callback removes the tag it receives as
        // apiName; the dialog closes only once no tags remain.
        showLoadingDialog(GetProductDeal.class.getSimpleName());

        GetProductDeal api = new GetProductDeal(mActivity, mApiCallback, productInfo.getID());
        api.startExecute();
    }

    private void startTransfer() {
        final UdcApplication udcApp = (UdcApplication) mActivity.getApplicationContext();
        udcApp.getServerConfig("fee_discount_percent");

        Intent intent = new Intent();

        // Agreed flows go straight to PaymentFlowActivity. Others go to a guide: the native
        // PaymentGuideActivity when isChinaVersion is set, the web guide otherwise.
        if (isAgreed) {
            intent.setClassName(mActivity, "com.mimetor.swapub.payment.PaymentFlowActivity");
        } else {
            if (DevelopeConsts.isChinaVersion) {
                intent.setClassName(mActivity, "com.mimetor.swapub.payment.PaymentGuideActivity");
            } else {
                intent.setClassName(mActivity, "com.mimetor.swapub.payment.PaymentGuideWebActivity");
            }
        }

        // Without flow info no extras are attached at all, even when MessageInfo or COfferStatus
        // are set, and the target starts with a bare intent.
        if (mPaymentFlowInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("PaymentFlowInfo", mPaymentFlowInfo);
            bundle.putParcelable("MessageInfo", mMessageInfo);
            bundle.putParcelable("COfferStatus", mCOfferStatus);

            if (mFromPrivateMessage) {
                bundle.putBoolean("FromPrivateMessage", mFromPrivateMessage);
            }

            intent.putExtras(bundle);
        }

        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }

    /**
     * onRefresh is handled exactly like onRespond. A null parse opens nothing but still hides the
     * dialog, and both error paths only log and hide it.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);

            // Overwrites any earlier value; startTransfer runs before the dialog is hidden, so the
            // new screen is launched while the dialog is still up.
            mCOfferStatus = GetProductDeal.parseData(result);
            if (mCOfferStatus != null) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "mCOfferStatus = " + mCOfferStatus);
                startTransfer();
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int responseCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName
                    + ", statusCode = " + responseCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName
                    + ", Exception = " + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Show Loading Dialog
     */
    private void showLoadingDialog(final String tag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + tag);

        if (mLoadingDialog != null) {
            // The tag is added before show so that a later hideLoadingDialog counts this request
            // in its queue check.
            mLoadingDialog.putProcessTag(tag);
            mLoadingDialog.show();
        }
    }

    /**
     * Hide Loading Dialog
     */
    private void hideLoadingDialog(final String tag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + tag);

        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);

            if (mLoadingDialog.isProcessQueueEmpty()) {
                // Closes after a 100 ms delay, and only when every outstanding tag has been
                // removed.
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }
}
