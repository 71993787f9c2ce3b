package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;

public class TransferWishWallPage {
	
	private Activity mActivity;
	
	/**
	 * Opens the wish wall: the main screen's Wish tab, asked for as a Wish link or push asks.
	 */
	public TransferWishWallPage(Activity currentActivity) {
		mActivity = currentActivity;
		
		Intent intent = new Intent();
		intent.setClassName(mActivity, "com.mimetor.swapub.index.ui.MainActivity");
		intent.putExtra("IsOpenType", "Wish");
		intent.putExtra("WishWall", "WishWallFragment");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
	}
}
