/*
 * Opens the in-app web view activity for a credit card payment as soon as it is constructed,
 * sliding it in from the bottom. It passes the payment flow ID and the total amount as extras.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

public class TransferEsunCreditCardPage
{
    private final String TAG = "TransferEsunCreditCardPage";

    private Activity mActivity;
    private String mPaymentFlowID;
    private int mTotalMoneyInTWD;

    public TransferEsunCreditCardPage(Activity activity, String paymentFlowID, int totalMoneyInTwd)
    {
        DKLog.d(TAG, Trace.getCurrentMethod());
        mActivity = activity;
        mPaymentFlowID = paymentFlowID;
        mTotalMoneyInTWD = totalMoneyInTwd;

        startTransfer();
    }

    private void startTransfer()
    {
        try
        {
            Intent intent = new Intent();
            intent.setClassName(mActivity, "com.mimetor.swapub.payment.EsunInAppWebViewActivity");
            Bundle extras = new Bundle();
            // The receiving activity must read these two extras under the exact keys PaymentFlowID
            // and TotalTWD, the second one as an int.
            extras.putString("PaymentFlowID", mPaymentFlowID);
            extras.putInt("TotalTWD", mTotalMoneyInTWD);
            intent.putExtras(extras);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
