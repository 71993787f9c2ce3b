/*
 * Starts the app's welcome activity by an explicit package and class name from any Context, and
 * passes along an optional bundle as extras. FLAG_ACTIVITY_NEW_TASK lets the launch work from a
 * non-activity context, such as the application context. Any launch failure is printed and
 * swallowed.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

/**
 * <p>
 * Description:
 * 跳至WelcomePage
 * </p>
 */
public class TransferWelcomePage {

    private final String TAG = "TransferWelcomePage";
    private Context mContext;
    private Bundle mBundle;

    public TransferWelcomePage(Context context, Bundle bundle) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mContext = context;
        mBundle = bundle;

        startTransfer();
    }

    /**
     * 跳至WelcomeActivity
     */
    private void startTransfer() {
        try {
            Intent mIntent = new Intent();
            // Android requires this flag when an activity is started from a context that is not an
            // activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setClassName("com.mimetor.swapub", "com.mimetor.swapub.activity.WelcomeActivity");
            // A null bundle leaves the intent without any extras.
            if(mBundle != null) {
                mIntent.putExtras(mBundle);
            }
            mContext.startActivity(mIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
