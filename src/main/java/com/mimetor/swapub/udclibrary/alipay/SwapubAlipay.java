package com.mimetor.swapub.udclibrary.alipay;

import android.app.Activity;
import android.util.Log;

/**
 * Plain stand-in for the Alipay payment SDK hand-off (the SDK is a paid payment service and is not
 * rebuilt here). It starts no payment: the order stays unpaid, and the payment flow's state comes
 * from the server as before.
 */
public final class SwapubAlipay {
    private static final String TAG = "SwapubAlipay";

    private SwapubAlipay() {
    }

    /**
     * Would pay the payment flow with the signed order string. Returns whether it was paid, which
     * is always false here.
     */
    public static boolean makeAlipayPayment(Activity activity, String paymentFlowID, String sign) {
        Log.d(TAG, "Alipay is not available; payment flow " + paymentFlowID + " stays unpaid");
        return false;
    }
}
