/*
 * Opens the store search screen. It uses either a fresh bundle that marks a search for the given
 * title or a bundle supplied by the caller and passed through unchanged. Each constructor
 * navigates at once through startTransfer, and any exception raised while launching is printed
 * rather than thrown.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

public class TransferStoreSearchPage {
	private final String TAG = "TransferStoreSearchPage";

	private Activity mActivity;
	private Bundle mBundle;

	public TransferStoreSearchPage(Activity activity, String title) {
		DKLog.d(TAG, Trace.getCurrentMethod());

		mActivity = activity;

		mBundle = new Bundle();
		// The title travels under SearchID, with IsSearch set to true.
		mBundle.putString("SearchID", title);
		mBundle.putBoolean("IsSearch", true);
		
		startTransfer();
	}

	public TransferStoreSearchPage(Activity activity, Bundle bundle) {
		DKLog.d(TAG, Trace.getCurrentMethod());

		mActivity = activity;
		mBundle = bundle;
		
		startTransfer();
	}

	private void startTransfer() {
		try {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClassName(mActivity, "com.mimetor.swapub.activity.SearchStoreActivity");
			// A null bundle still launches the screen, just without extras.
			if (mBundle != null)
				intent.putExtras(mBundle);
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
