/*
 * Opens the wish search screen by starting SearchWishActivity with FLAG_ACTIVITY_CLEAR_TOP and the
 * slide-in transition. One constructor wraps a keyword as the "SearchID" extra, and the other
 * passes a caller's Bundle through unchanged. Both launch immediately from the constructor.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

public class TransferWishSearchPage {
	
	private final String TAG = "TransferWishSearchPage";
	
	private Activity mActivity;
	private Bundle mBundle;
	
	public TransferWishSearchPage(Activity currentActivity, String keyword) {
		DKLog.d(TAG, Trace.getCurrentMethod());
		mActivity = currentActivity;

		mBundle = new Bundle();
		mBundle.putString("SearchID", keyword);

		this.startTransfer();
	}
	
	public TransferWishSearchPage(Activity currentActivity, Bundle bundle) {
		DKLog.d(TAG, Trace.getCurrentMethod());
		mActivity = currentActivity;
		mBundle = bundle;
		
		this.startTransfer();
	}

	private void startTransfer() {
		try {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClassName(mActivity, "com.mimetor.swapub.activity.SearchWishActivity");
			// A null bundle from the second constructor opens the search screen with no extras.
			if(mBundle != null) {
				intent.putExtras(mBundle);
			}
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
