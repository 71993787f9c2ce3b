package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;

public class TransferWishWallPage {
	
	private Activity mActivity;
	
	/**
	 * Opens WishWallActivity with no extras; launch failures reach the caller.
	 */
	public TransferWishWallPage(Activity currentActivity) {
		mActivity = currentActivity;
		
		Intent intent = new Intent();
		intent.setClassName(mActivity, "com.mimetor.swapub.activity.WishWallActivity");
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
	}
}
