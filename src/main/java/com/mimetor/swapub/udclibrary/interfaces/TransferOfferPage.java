/*
 * Opens the offer screen as soon as an instance is built, passing along an optional bundle and
 * clearing any activities stacked above an existing offer screen. A LoadingDialog is created in
 * the constructor and paired with tag-counted show and hide helpers, in which each show adds a
 * token and the dialog closes only after every token has been removed.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

public class TransferOfferPage
{

	private final String TAG = TransferOfferPage.class.getSimpleName();

	private LoadingDialog	mLoadingDialog;

	private Activity		mActivity;

	private Bundle		mBundle;


	public TransferOfferPage(Activity activity, Bundle bundle)
	{
		DKLog.d(TAG, Trace.getCurrentMethod());

		mActivity = activity;
		mBundle = bundle;
		// Created before startTransfer runs, so the helpers below find a dialog when called.
		mLoadingDialog = new LoadingDialog(mActivity);

		startTransfer();
	}

	private void startTransfer()
	{
        try
        {
            Intent intent = new Intent();
            // If an offer screen is already in the task, the activities above it are finished and
            // it comes to the top instead of being stacked again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClassName("com.mimetor.swapub", "com.mimetor.swapub.activity.OfferActivity");
            // A null bundle just sends no extra data.
            if (mBundle != null)
            {
                intent.putExtras(mBundle);
            }
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        }
        catch (Exception e)
        {
            // A launch failure is printed and ignored, so the user stays on the current screen.
            e.printStackTrace();
        }
	}

	/**
	 * Adds the process tag and shows the dialog, so the dialog stays visible until every added tag
	 * is removed.
	 */
	private void showLoadingDialog(String processTag)
	{
		DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
		if (mLoadingDialog != null)
		{
			mLoadingDialog.putProcessTag(processTag);
			mLoadingDialog.show();
		}
	}

	/**
	 * The dialog closes after 100 ms only when removing this tag leaves the queue empty.
	 */
	private void hideLoadingDialog(String processTag)
	{
		DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
		if (mLoadingDialog != null)
		{
			mLoadingDialog.removeProcessTag(processTag);

			if (mLoadingDialog.isProcessQueueEmpty())
			{
				mLoadingDialog.closePostDelayed(100L);
			}
		}
	}

}
