/*
 * Fetches search results for a keyword and then opens the special-region screen with those
 * products preloaded. Creating an instance starts the work. The constructor stores the keyword,
 * banner URL and title, creates a loading dialog and fires the search request. The shared callback
 * then parses the product list, closes the dialog and starts the target activity. Both error
 * callbacks only close the dialog, so no navigation happens when the request fails.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductWithLocationAndCategory_V2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchResult;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import java.util.ArrayList;

public class TransferSpecialRegion {
	private static final String TAG = "TransferSpecialRegion";

	private Activity mActivity;
	
	private String mKeyword;
	private String mBannerUrl;
	private String mTitle;
	
	private LoadingDialog mLoadingDialog;
	
	/**
	 * Holds the parsed products handed to the next screen. Each response replaces the whole list
	 * rather than adding to it.
	 */
	private ArrayList<ProductInfoSet> mProductInfoSets;

	public TransferSpecialRegion(Activity activity, String keyword, String bannerUrl, String title) {
		mProductInfoSets = new ArrayList<ProductInfoSet>();

		mActivity = activity;
		mKeyword = keyword;
		mBannerUrl = bannerUrl;
		mTitle = title;
		mLoadingDialog = new LoadingDialog(mActivity);
		// The request starts inside the constructor, after every field it reads has been set
		// above, so constructing the object is enough to run the fetch-then-navigate sequence.
		doGetSpecialRegionProduct();
	}
	
	private void doGetSpecialRegionProduct() {
		showLoadingDialog(GetSearchResult.class.getSimpleName());
		GetSearchResult apiGetSearchResult = new GetSearchResult(mActivity, mSpecialRegionCallback, mKeyword,
				Utilities.getNowDateTime(), UserProfile.getSelectedLocation(mActivity.getApplicationContext()));
		apiGetSearchResult.setIsRefreshCall(true);
		apiGetSearchResult.startExecute();
	}

	private ApiCallback mSpecialRegionCallback = new ApiCallback() {
		@Override
		public void onRefresh(String apiName, String jsonResult) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + jsonResult);
			// Empties the current list before delegating, and onRespond then assigns a freshly
			// parsed list.
			mProductInfoSets.clear();
			onRespond(apiName, jsonResult);
		}

		@Override
		public void onRespond(String apiName, String jsonResult) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + jsonResult);

			mProductInfoSets = GetProductWithLocationAndCategory_V2.parseProductSetList(jsonResult);

			// The dialog tag is removed before the redirect, so the dialog is already queued to
			// close when the next screen starts.
			hideLoadingDialog(apiName);
			redirect();
		}

		@Override
		public void onError(String apiName, int errorCode) throws Exception {
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
			
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, Exception e) throws Exception {
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
			
			hideLoadingDialog(apiName);
		}
	};
	
	private void redirect() {
		final Intent intent = new Intent();
		intent.setClassName(mActivity, "com.mimetor.swapub.activity.SpecialRegionActivity");
		final Bundle bundle = new Bundle();
		// The keyword travels under the RedirectUrl key, so the receiving activity must read it by
		// that name.
		bundle.putString("RedirectUrl", mKeyword);
		bundle.putString("ImageUrl", mBannerUrl);
		bundle.putString("title", mTitle);
		bundle.putParcelableArrayList("PRELOAD_SPECIAL_REGION_STUFF", mProductInfoSets);
		intent.putExtras(bundle);

		mActivity.startActivity(intent);
		// This must follow startActivity to take effect: the new screen slides up from the bottom
		// while the current one uses null_animation.
		mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
	}
	
	private void showLoadingDialog(String processTag) {
		if (mLoadingDialog != null) {
			mLoadingDialog.putProcessTag(processTag);
			mLoadingDialog.show();
		}
	}

	/**
	 * Removes this request's tag and closes the dialog only when no other tagged process remains,
	 * so overlapping requests keep it open until the last one ends. The close is posted with a 200
	 * ms delay.
	 */
	private void hideLoadingDialog(String processTag) {
		if (mLoadingDialog != null) {
			mLoadingDialog.removeProcessTag(processTag);

			if (mLoadingDialog.isProcessQueueEmpty()) {
				mLoadingDialog.closePostDelayed(200);
			}
		}
	}
}
