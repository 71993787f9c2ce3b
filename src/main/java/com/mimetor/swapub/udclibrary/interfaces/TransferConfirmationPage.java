/*
 * Starts the confirmation screen on construction and logs the current method on entry. When a
 * Bundle is given, it is passed through as extras.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

public class TransferConfirmationPage {
    private final String TAG = TransferConfirmationPage.class.getSimpleName();

    private Activity mActivity;
    private Bundle mBundle;

    public TransferConfirmationPage(Activity activity, Bundle bundle) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        mActivity = activity;
        mBundle = bundle;
        startTransfer();
    }

    private void startTransfer() {
        try {
            Intent i = new Intent();
            // CLEAR_TOP reuses a confirmation screen already in this task and finishes any
            // activities above it, instead of stacking another copy.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ComponentName comp = new ComponentName("com.mimetor.swapub", "com.mimetor.swapub.activity.ConfirmationActivity");
            i.setComponent(comp);
            if (mBundle != null) {
                i.putExtras(mBundle);
            }
            mActivity.startActivity(i);
            mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
