/*
 * Opens the wish detail screen by starting WishDetailActivity with a parceled Wish2Info in its
 * extras. The constructor that takes a Wish2Info launches the screen at once. The wish-ID
 * constructors chain to the four-argument one, which shows a loading dialog and starts a
 * GetWishInfo request. When the reply arrives, the callback builds the Wish2Info from the JSON and
 * then launches the screen. Each callback path removes the request's tag from the dialog, and the
 * dialog closes only when no tags remain.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishInfo;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferWishDetailPage {
	
	private final String TAG = "TransferWishDetailPage";
	
	private Wish2Info mWish2Info;
	private String mWishID;
	private TransferProductPage.OpenType mOpenType = TransferProductPage.OpenType.None;
	private boolean mScrollToBottom = false;
	
	private LoadingDialog mLoadingDialog;
	private Activity mActivity;
	/**
	 * Launches synchronously with no loading dialog, and mLoadingDialog stays null on this path;
	 * the ScrollToBottom and OpenType extras are never set here.
	 */
	public TransferWishDetailPage(Activity currentActivity, Wish2Info wish2Info) {
		mActivity = currentActivity;
		mWish2Info = wish2Info;
		
		
		Bundle bundle = new Bundle();
		bundle.putParcelable("Wish2Info", mWish2Info);
		

		Intent intent = new Intent();
		intent.setClassName(mActivity, "com.mimetor.swapub.activity.WishDetailActivity");
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
	}
	
	public TransferWishDetailPage(Activity currentActivity, String wishID, boolean scrollToBottom) {
		this(currentActivity, wishID, TransferProductPage.OpenType.None, scrollToBottom);
	}
	
	public TransferWishDetailPage(Activity currentActivity, String wishID) {
		this(currentActivity, wishID, TransferProductPage.OpenType.None, false);
	}
	
	/**
	 * The fields must be set before startTransfer, because the callback reads mScrollToBottom and
	 * mOpenType when the reply arrives. The dialog must also exist first, or showLoadingDialog
	 * silently does nothing.
	 */
	public TransferWishDetailPage(Activity currentActivity, String wishID, TransferProductPage.OpenType openType, boolean scrollToBottom) {
		mActivity = currentActivity;
		mWishID = wishID;
		mOpenType = openType;
		mScrollToBottom = scrollToBottom;
		DKLog.d(TAG, Trace.getCurrentMethod() + mOpenType);
		mLoadingDialog = new LoadingDialog(mActivity);
		this.startTransfer();
	}
	
	private void startTransfer() {
		// The request's simple class name is the process tag that the callback later passes back
		// as responsePurpose for removal.
		showLoadingDialog(GetWishInfo.class.getSimpleName());
		GetWishInfo getWishInfo = new GetWishInfo(mActivity, mApiCallback, mWishID);
		getWishInfo.startExecute();
	}
	
	private ApiCallback mApiCallback = new ApiCallback() {

		@Override
		public void onRespond(String responsePurpose, String response)
				throws Exception {
			try {
				JSONObject jsonObj = new JSONObject(response);
				Wish2Info wish2Info = new Wish2Info(jsonObj);
				DKLog.d(TAG, "Wish2Info = " + wish2Info);
				
				Bundle bundle = new Bundle();
				bundle.putParcelable("Wish2Info", wish2Info);
				bundle.putBoolean("ScrollToBottom", mScrollToBottom);
				// Only SmartMatch adds an OpenType extra, stored as the int 1; any other open type
				// leaves the key absent.
				if(mOpenType == TransferProductPage.OpenType.SmartMatch) {
					bundle.putInt("OpenType", 1);
				}

				Intent intent = new Intent();
				intent.setClassName(mActivity, "com.mimetor.swapub.activity.WishDetailActivity");
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
				mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs after both the success and JSONException paths; any other exception propagates
			// through the throws clause and skips this release.
			hideLoadingDialog(responsePurpose);
		}

		@Override
		public void onError(String responsePurpose, int errorCode)
				throws Exception {
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + responsePurpose + ", statusCode = " + errorCode);
			hideLoadingDialog(responsePurpose);
		}

		@Override
		public void onError(String responsePurpose, Exception e)
				throws Exception {
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + responsePurpose + ", exception = " + e.getMessage());
			hideLoadingDialog(responsePurpose);
		}

		// Only releases the tag; responseForUpdate is ignored.
		@Override
		public void onRefresh(String responsePurpose, String responseForUpdate)
				throws Exception {
			hideLoadingDialog(responsePurpose);
		}
	};
	
	private void showLoadingDialog(String processTag) {
		DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
		if(mLoadingDialog != null) {
			mLoadingDialog.putProcessTag(processTag);
			mLoadingDialog.show();
		}
	}
	
	/**
	 * The close is delayed 100 ms and happens only once the queue is empty, so any other tag still
	 * queued keeps the dialog open.
	 */
	private void hideLoadingDialog(String processTag) {
		DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
		if(mLoadingDialog != null) {
			mLoadingDialog.removeProcessTag(processTag);
			if(mLoadingDialog.isProcessQueueEmpty()) {
				mLoadingDialog.closePostDelayed(100);
			}
		}
	}
}
