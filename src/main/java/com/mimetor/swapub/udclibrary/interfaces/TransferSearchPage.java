/*
 * Opens the search screen with either a caller-built bundle or one built from a search ID. Both
 * constructors pass through startTransfer, which starts the activity by class name and applies a
 * slide-in transition.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

/**
 * 進入搜尋頁面 Activity的方法封包。
 *
 */
public class TransferSearchPage {
    private final String TAG = "TransferSearchPage";
	private Activity mActivity;
	private Bundle mBundle;
	
	public TransferSearchPage(Activity activity, Bundle bundle){
		DKLog.d(TAG, Trace.getCurrentMethod());
		this.mActivity = activity;
		this.mBundle = bundle;
		
		startTransfer();
	}
	
	public TransferSearchPage(Activity activity, String searchID){
		DKLog.d(TAG, Trace.getCurrentMethod());
		this.mActivity = activity;
		this.mBundle = new Bundle();
		// Marks the launch as a search for the given ID by setting SearchID and setting IsSearch
		// to true.
		mBundle.putString("SearchID", searchID);
		mBundle.putBoolean("IsSearch", true);
		startTransfer();
	}
	
	private void startTransfer(){
		try{
			Intent intent_to_search_activity = new Intent();
			// If the search screen is already in the task, the activities above it are closed
			// instead of a new copy being stacked on top.
			intent_to_search_activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent_to_search_activity.setClassName(mActivity, "com.mimetor.swapub.activity.SearchActivity");
			
			// A null bundle from the first constructor starts the screen with no extras.
			if(mBundle != null){
				intent_to_search_activity.putExtras(mBundle);
			}
			
			mActivity.startActivity(intent_to_search_activity);
			mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
