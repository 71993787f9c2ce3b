/*
 * Opens EmailVerifyActivity, named by string, from the given activity as soon as it is
 * constructed, sliding it in from the bottom. No extras are passed and no exception is caught
 * here.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;

public class TransferEmailVerifyPage
{
    private final String TAG = "TransferEmailVerifyPage";

    private Activity mActivity;

    public TransferEmailVerifyPage(Activity activity)
    {
        mActivity = activity;
        transfer();
    }

    private void transfer()
    {
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.mimetor.swapub.activity.EmailVerifyActivity");
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }
}
