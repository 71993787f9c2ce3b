/*
 * Opens the in-app web payment screen for a payment flow as soon as the object is constructed, and
 * expects a result back. The flow ID, the flow info and, when one is given, a bonus amount travel
 * as intent extras. The caller receives the outcome in onActivityResult under
 * SUNTECH_CARD_REQUEST_CODE.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;

/**
 * <p>
 * Description:
 * 穿透跳至信用卡付款介面
 * </p>
 */
public class TransferSunTechSumCreditCardPage {

    private final String TAG = "TransferSunTechSumCreditCardPage";
    private Activity mActivity;
    private String mPaymentFlowID;
    /**
     * Callers compare the requestCode passed to onActivityResult with this value to recognise the
     * result of the card payment.
     */
    public static final int SUNTECH_CARD_REQUEST_CODE = 23134;                  // for activity 等待返回事件類別碼(信用卡付款)
    private PaymentFlowInfo mPaymentFlowInfo;
    /**
     * -1 means no bonus was chosen, and in that case the UseBonusValue extra is left out.
     */
    private int mUseBonusValue = -1;

    /**
     * constructor
     * @param activity activity
     * @param paymentFlowInfo paymentFlowInfo
     */
    public TransferSunTechSumCreditCardPage(Activity activity, PaymentFlowInfo paymentFlowInfo) {
        // Passing -1 selects the no-bonus case, so the intent carries no UseBonusValue.
        this(activity, -1, paymentFlowInfo);
    }

    /**
     * constructor
     * @param activity activity
     * @param bonusPoint bonus point value
     * @param paymentFlowInfo paymentFlowInfo
     */
    public TransferSunTechSumCreditCardPage(Activity activity, int bonusPoint, PaymentFlowInfo paymentFlowInfo) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = activity;
        // paymentFlowInfo must not be null; a null here throws before any screen opens, because
        // this line is outside the try block in startTransfer.
        mPaymentFlowID = paymentFlowInfo.getPaymentFlowID();
        mUseBonusValue = bonusPoint;
        mPaymentFlowInfo = paymentFlowInfo;

        startTransfer();
    }

    /**
     * 跳至SunTechSumInAppWebViewActivity.java
     */
    private void startTransfer() {
        try {
            Intent intent = new Intent();
            intent.setClassName(mActivity, "com.mimetor.swapub.payment.SunTechSumInAppWebViewActivity");
            Bundle bundle = new Bundle();
            bundle.putString("PaymentFlowID", mPaymentFlowID);
            // For example, a bonusPoint of 300 adds UseBonusValue=300, while -1 leaves the key
            // out, so the receiving screen falls back to its own default.
            if(mUseBonusValue != -1) {
                bundle.putInt("UseBonusValue", mUseBonusValue);
            }

            bundle.putParcelable("PaymentFlowInfo", mPaymentFlowInfo);
            intent.putExtras(bundle);
            // The result comes back to mActivity's onActivityResult with
            // SUNTECH_CARD_REQUEST_CODE.
            mActivity.startActivityForResult(intent,SUNTECH_CARD_REQUEST_CODE);
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
