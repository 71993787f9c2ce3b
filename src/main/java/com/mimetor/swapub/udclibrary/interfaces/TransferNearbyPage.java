/*
 * Opens the nearby screen with a bottom slide-in animation as soon as an instance is built with a
 * non-null Activity. A LoadingDialog is created alongside it, with the usual tag-counted show and
 * hide helpers.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

public class TransferNearbyPage
{
    private Activity        mActivity;

    public static final String  TAG              = TransferNearbyPage.class.getSimpleName();
    private LoadingDialog       mLoadingDialog;

    public TransferNearbyPage(Activity activity)
    {
        mActivity = activity;

        // A null Activity skips both the dialog and the launch, so nothing happens.
        if (mActivity != null)
        {
            mLoadingDialog = new LoadingDialog(mActivity);
            redirect();
        }
    }

    private void redirect()
    {
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.mimetor.swapub.activity.NearbyActivity");
        // Started without a result, so nothing is returned to the caller.
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }

    /**
     * Adds the token to the dialog's process tags and shows the dialog, so it stays up until every
     * tag is removed.
     */
    private void showLoadingDialog(String token)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + token);
        if (mLoadingDialog != null)
        {
            mLoadingDialog.putProcessTag(token);
            mLoadingDialog.show();
        }
    }

    /**
     * The dialog closes after 100 ms only once no process tags remain.
     */
    private void hideLoadingDialog(String token)
    {
        DKLog.w(TAG, Trace.getCurrentMethod() + token);
        if (mLoadingDialog != null)
        {
            mLoadingDialog.removeProcessTag(token);

            if (mLoadingDialog.isProcessQueueEmpty())
            {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }
}
