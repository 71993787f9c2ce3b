/*
 * Opens the photo search web view for a keyword and expects a result back; the constructor stores
 * the keyword and starts the screen at once.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.activity.SearchPhotoWebViewActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

public class TransferSearchPhotoWebViewPage {
	private final String TAG = "TransferSearchPhotoWebViewPage";
	private Activity mActivity;
	private String mKeyword;
	public TransferSearchPhotoWebViewPage(Activity activity, String keyword){
		DKLog.d(TAG, Trace.getCurrentMethod());
		this.mActivity = activity;
		this.mKeyword = keyword;
		startTransfer();
	}

	private void startTransfer(){
		try{
			Intent intent = new Intent(mActivity, SearchPhotoWebViewActivity.class);
			Bundle bundle = new Bundle();
			// The key is this literal string, and the receiving screen must read the keyword under
			// the same name.
			bundle.putString("InAppWebFrag.KEY_KEYWORD", mKeyword);
			intent.putExtras(bundle);
			// The result comes back to mActivity's onActivityResult under
			// IMAGE_SEARCH_REQUEST_CODE, so that activity has to handle that code to get the
			// outcome.
			mActivity.startActivityForResult(intent, SearchPhotoWebViewActivity.IMAGE_SEARCH_REQUEST_CODE);
			
			mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
