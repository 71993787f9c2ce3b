/*
 * Opens the rating comment screen as soon as it is constructed: it starts that activity by class
 * name and passes the rating ID under KEY_RATING_ID.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;

public class TransferRatingCommentPage {
	private Activity mActivity;
	private String mRatingID;
	
	private String TAG = "TransferProfileRatePage";
	
	public TransferRatingCommentPage(Activity activity, String RatingID){
		mActivity = activity;
		mRatingID = RatingID;
		
		try{
			Intent intentEnterRatingCommentPage = new Intent();
			intentEnterRatingCommentPage.setClassName(mActivity, "com.mimetor.swapub.activity.RatingCommentActivity");
			intentEnterRatingCommentPage.putExtra("KEY_RATING_ID", mRatingID);
			mActivity.startActivity(intentEnterRatingCommentPage);
			mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
		} catch(Exception e){
			// A failed launch is only printed, so the caller gets no signal that the screen did
			// not open.
			e.printStackTrace();
		}
		
	}
}
