/*
 * Opens PaymentFlowInvoiceActivity for a result as soon as an instance is built. It passes the
 * payment flow info, the total in TWD and, when given, a payment type. The calling Activity gets
 * the outcome back under SUNTECH_INVOICE_REQUEST_CODE.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;

@SuppressWarnings("all")
public class TransferPaymentFlowInvoicePage {
    private final String TAG = TransferPaymentFlowInvoicePage.class.getSimpleName();
    /**
     * Public so the calling Activity can match this request code in onActivityResult.
     */
    public static final int SUNTECH_INVOICE_REQUEST_CODE = 11894;

    private PaymentFlowInfo mPaymentFlowInfo;
    private int mTotalMoneyInTWD;
    private int mSunTechPaymentType;

    private Activity mActivity;

    public TransferPaymentFlowInvoicePage(final Activity activity, final PaymentFlowInfo paymentFlowInfo, final int totalMoneyInTWD) {
        // -1 means no payment type, and startTransfer then leaves SunTechPaymentType out of the
        // bundle, so the receiver sees the key as absent rather than -1.
        this(activity, paymentFlowInfo, totalMoneyInTWD, -1);
    }

    public TransferPaymentFlowInvoicePage(final Activity activity, final PaymentFlowInfo paymentFlowInfo, final int totalMoneyInTWD, final int suntechPaymentType) {
        mActivity = activity;
        mPaymentFlowInfo = paymentFlowInfo;
        mTotalMoneyInTWD = totalMoneyInTWD;
        mSunTechPaymentType = suntechPaymentType;

        startTransfer();
    }

    private void startTransfer() {
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.mimetor.swapub.payment.PaymentFlowInvoiceActivity");

        Bundle bundle = new Bundle();
        bundle.putParcelable("PaymentFlowInfo", mPaymentFlowInfo);
        bundle.putInt("TotalTWD", mTotalMoneyInTWD);

        if (mSunTechPaymentType != -1) {
            bundle.putInt("SunTechPaymentType", mSunTechPaymentType);
        }

        intent.putExtras(bundle);

        // Started for a result, so the caller must be an Activity that handles
        // SUNTECH_INVOICE_REQUEST_CODE.
        mActivity.startActivityForResult(intent, SUNTECH_INVOICE_REQUEST_CODE);
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }
}
