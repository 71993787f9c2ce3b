/*
 * Opens the settings screen by class name, with a slide-in transition, as soon as it is
 * constructed.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.mimetor.swapub.R;

public class TransferSettingPage {
	private String TAG = "TransferSettingPage";
	private Activity mActivity;
	
	public TransferSettingPage(Activity activity){
		try{
			this.mActivity = activity;
			
			Intent intentToSettingPage = new Intent();
			intentToSettingPage.setClassName(mActivity, "com.mimetor.swapub.activity.SettingActivity");
	
			mActivity.startActivity(intentToSettingPage);
			
			mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
		} catch (NullPointerException e){
			// Only NullPointerException, such as one from a null activity, is caught here; any
			// other launch failure reaches the caller.
			e.printStackTrace();
		}
	}
}
