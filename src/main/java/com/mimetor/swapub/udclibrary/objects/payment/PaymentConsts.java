/*
 * Holds one process-wide ChangeId string, starting as "", behind synchronized static accessors so
 * threads see each other's writes; both accessors log the value.
 */
package com.mimetor.swapub.udclibrary.objects.payment;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

public class PaymentConsts{
    public static final String TAG = "PaymentConsts";

    public static synchronized String getChangeId() {
        DKLog.d(TAG, Trace.getCurrentMethod() + ChangeId);
        return ChangeId;
    }

    public static synchronized void setChangeId(String changeId) {
        // Logs the old value, because the assignment comes after the log call.
        DKLog.d(TAG, Trace.getCurrentMethod() + ChangeId);
        ChangeId = changeId;
    }

    private static String ChangeId = "";
}
