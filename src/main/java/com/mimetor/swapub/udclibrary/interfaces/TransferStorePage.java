/*
 * Opens the store screen, optionally carrying deep-link extras, preloaded products and banners,
 * and can go straight on to the wish-wall page. The two- and three-argument constructors navigate
 * immediately, first asking the application for the launch_fastlinkmenu_invite server config when
 * UserProfile lacks it. The four-argument constructor stores the preloaded lists, which redirect
 * adds to the extras when they are non-null. A separate path fetches a named config through
 * GetServerConfigCallback, caches it in UserProfile and then redirects. The loading-dialog helpers
 * wrap their work in try/catch, so dialog failures are only printed.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetServerConfig;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsPaymentFlowRelease;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.BannerInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.mimetor.swapub.udclibrary.objects.swapub.ServerConfigInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class TransferStorePage {
	public static final String TAG = "TransferStorePage";

	private Activity mActivity;
	private LoadingDialog mLoadingDialog;
	
	private IsPaymentFlowRelease callIsPaymentFlowRelease;
	
	private Bundle mDeepLinkBundle;
	
	private ArrayList<ProductInfoSet> mProductInfoSets;
	private ArrayList<BannerInfo> mBannerInfoList;
	
	/**
	 * When true, redirect opens the wish-wall page right after the store instead of applying the
	 * store's slide-in transition.
	 */
	private boolean mToWish = false;

	public TransferStorePage(Activity activity, Bundle deepLinkBundle) {
		this(activity, deepLinkBundle, false);
	}
	
	public TransferStorePage(Activity activity, Bundle deepLinkBundle, ArrayList<ProductInfoSet> productInfoSets, ArrayList<BannerInfo> bannerInfoList) {
		mActivity = activity;

		// With a null activity every other field stays unset, and no dialog is created.
		if (mActivity != null) {
			mLoadingDialog = new LoadingDialog(mActivity);

			mDeepLinkBundle = deepLinkBundle;
			mProductInfoSets = productInfoSets;
			mBannerInfoList = bannerInfoList;
		}
	}
	
	public TransferStorePage(Activity activity, Bundle deepLinkBundle, boolean toWish) {
		mActivity = activity;
		mToWish = toWish;

		if (mActivity != null) {
			// redirect below runs as soon as this request call returns, without waiting on any
			// result of it.
			if (! UserProfile.hasServerConfig("launch_fastlinkmenu_invite")) {
				((UdcApplication) mActivity.getApplication()).getServerConfig("launch_fastlinkmenu_invite");
			}
			mLoadingDialog = new LoadingDialog(mActivity);

			mDeepLinkBundle = deepLinkBundle;

			redirect();
		}
	}

	private void redirect() {
		final Intent intent = new Intent();
		intent.setClassName(mActivity, "com.mimetor.swapub.activity.StoreActivity");
		
		// Reuses the caller's deep-link bundle when one is given, so the lists below are written
		// into that same object.
		final Bundle bundle = (mDeepLinkBundle != null) ? mDeepLinkBundle : new Bundle();
		// Each list is added only when non-null, so the store screen sees an absent key rather
		// than a null value.
		if (mProductInfoSets != null) bundle.putParcelableArrayList("ProductInfoSet", mProductInfoSets);
		if (mBannerInfoList != null) bundle.putParcelableArrayList("BannerInfo", mBannerInfoList);
		
		intent.putExtras(bundle);
		
		// If a StoreActivity is already in the task, the activities above it are closed instead of
		// a new copy being stacked on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		mActivity.startActivity(intent);

		// The intent carries NO_ANIMATION, and in the wish case the wish-wall transfer starts
		// straight away. Otherwise the slide-in from the right is applied here.
		if (mToWish) {
			new TransferWishWallPage(mActivity);
		} else {
			mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
		}
	}
	
	private void doGetServerConfig() {
		final String configName = "launch_bonus";

		// A cached config skips the network and redirects at once; otherwise the redirect happens
		// from the callback.
		if (! UserProfile.hasServerConfig(configName)) {
			getServerConfig(configName);
		} else {			
			redirect();
		}

		return;
	}
	
	private void getServerConfig(String configName) {

		// No dialog is shown when the current activity's local class name is the launch screen's.
		if (!mActivity.getLocalClassName().equals("custm.launch.view.LaunchActivity_V2")) {
			showLoadingDialog(GetServerConfig.class.getSimpleName());
		}

		final GetServerConfigCallback event = new GetServerConfigCallback(configName);
		final GetServerConfig query = new GetServerConfig(mActivity, event, configName);
		query.startExecute();
	}
	
	/**
	 * Carries the config name so it can be appended to the dialog tag on completion.
	 */
	private class GetServerConfigCallback implements ApiCallback {
		private String mConfigName;
		
		GetServerConfigCallback(String configName) {
			mConfigName = configName;
		}

		@Override
		public void onRefresh(String apiName, String response) throws Exception {
			onRespond(apiName, response);
		}

		@Override
		public void onRespond(String apiName, String response) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
			JSONObject jsonResult = new JSONObject(response);
			UserProfile.addServerConfig(new ServerConfigInfo(jsonResult));

			redirect();
			
			hideLoadingDialog(apiName + "_" + mConfigName);
		}

		@Override
		public void onError(String apiName, int statusCode) throws Exception {
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
			// Both error paths also redirect, so a failed status or an exception from the request
			// still navigates to the store.
			redirect();
			
			hideLoadingDialog(apiName + "_" + mConfigName);
		}

		@Override
		public void onError(String apiName, Exception e) throws Exception {
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
			redirect();
			
			hideLoadingDialog(apiName + "_" + mConfigName);
		}
	}
	
	private void showLoadingDialog(String processTag) {
		try {
			DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
			if (mLoadingDialog != null) {
				mLoadingDialog.putProcessTag(processTag);
				mLoadingDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removing a tag closes the dialog only once no tags remain, 100 ms later. Any exception is
	 * printed rather than thrown.
	 */
	private void hideLoadingDialog(String processTag) {
		try {
			DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
			if (mLoadingDialog != null) {
				mLoadingDialog.removeProcessTag(processTag);

				if (mLoadingDialog.isProcessQueueEmpty()) {
					mLoadingDialog.closePostDelayed(100);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
