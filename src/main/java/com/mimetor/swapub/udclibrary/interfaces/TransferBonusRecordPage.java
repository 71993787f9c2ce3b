/*
 * Construction starts a chain of asynchronous calls that ends by opening the bonus record screen.
 * It first asks whether the user must agree to the bonus point policy and then fetches the bonus
 * records. After that it either opens the screen with the point info and records, or shows a
 * policy dialog whose agree button posts the agreement and opens the screen. Each call adds a tag
 * to one loading dialog, which closes only when no tag remains. An error from either query hides
 * the dialog and ends the chain.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.AgreeBonusPointPolicyVersion;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBonusRecord;
import com.mimetor.swapub.udclibrary.apiclass.swapub.UserNeedAgreeBonusPointPolicyVersion;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.dialog.WebViewPolicyDialog;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusPointInfo;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import java.util.ArrayList;

/**
 * <p>
 * TransferBonusRecordPage
 * <p>
 * 1. Navigate to another Activity. <p>
 * 2. Send some initializing parameters to another Activity. <p>
 */

public class TransferBonusRecordPage {
	private final String TAG = "TransferBonusRecordPage";
	private Activity mActivity;
	/**
	 * Passed through unchanged to the record screen.
	 */
	private BonusPointInfo mBonusPointInfo;
	/**
	 * Null until the records response is parsed.
	 */
	private ArrayList<BonusInfo> mBonusInfoList;
	private LoadingDialog mLoadingDialog;
	// API
	private UserNeedAgreeBonusPointPolicyVersion callUserNeedAgreeBonusPointPolicyVersion;
	private AgreeBonusPointPolicyVersion callAgreeBonusPointPolicyVersion;
	/**
	 * Decides between opening the screen at once and showing the policy dialog. It stays false if
	 * the policy query fails.
	 */
	private boolean isUserNeedAgreeBonusPointPolicyVersion = false;

	public TransferBonusRecordPage(Activity activity, BonusPointInfo bonusPointInfo) {
		mActivity = activity;
		mBonusPointInfo = bonusPointInfo;
		mLoadingDialog = new LoadingDialog(mActivity);

		getUserNeedAgreeBonusPointPolicyVersion();
	}

	private void getUserNeedAgreeBonusPointPolicyVersion(){
		showLoadingDialog(UserNeedAgreeBonusPointPolicyVersion.class.getSimpleName());
		// A policy query that is still running is not started a second time.
		if(callUserNeedAgreeBonusPointPolicyVersion != null && callUserNeedAgreeBonusPointPolicyVersion.getStatus() == AsyncTask.Status.RUNNING){
			return;
		}
		callUserNeedAgreeBonusPointPolicyVersion = new UserNeedAgreeBonusPointPolicyVersion(mActivity, mPolicyApiCallback);
		callUserNeedAgreeBonusPointPolicyVersion.startExecute();
	}

	private void postAgreeBonusPointPolicyVersion(){
		showLoadingDialog(AgreeBonusPointPolicyVersion.class.getSimpleName());
		if(callAgreeBonusPointPolicyVersion != null && callAgreeBonusPointPolicyVersion.getStatus() == AsyncTask.Status.RUNNING){
			return;
		}
		// Shares the policy callback, whose branch for this call only hides the loading dialog.
		callAgreeBonusPointPolicyVersion = new AgreeBonusPointPolicyVersion(mActivity, mPolicyApiCallback, "BonusRecord");
		callAgreeBonusPointPolicyVersion.startExecute();
	}

	/**
	 * Responses are told apart by apiName, the simple class name. The same string served as the
	 * loading tag, so hideLoadingDialog(apiName) removes the matching tag.
	 */
	private ApiCallback mPolicyApiCallback = new ApiCallback() {

		@Override
		public void onRespond(String apiName, String apiResult) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + apiResult);

			if (apiName.equals(UserNeedAgreeBonusPointPolicyVersion.class.getSimpleName())) {
				try{
					// parseBoolean returns true only for "true" in any letter case, so any other
					// response, null included, means no agreement is needed.
					isUserNeedAgreeBonusPointPolicyVersion = Boolean.parseBoolean(apiResult);
				}catch(RuntimeException e){
					e.printStackTrace();
				}
				// The records are requested only after the flag is set, so the records callback
				// reads its final value.
				getBonusRecord();
			} else if (apiName.equals(AgreeBonusPointPolicyVersion.class.getSimpleName())){

			}

			// getBonusRecord has already added its own tag, so the tag queue never empties between
			// the two calls and the dialog stays open.
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, int errorCode) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);

			hideLoadingDialog(apiName);
		}

		@Override
		public void onRefresh(String apiName, String apiResult) throws Exception {
			onRespond(apiName, apiResult);
		}

		@Override
		public void onError(String apiName, Exception exception) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());

			hideLoadingDialog(apiName);
		}
	};

	private void getBonusRecord() {
		showLoadingDialog(GetBonusRecord.class.getSimpleName());
		// Passes the current date-time from Utilities.getNowDateTime.
		GetBonusRecord task = new GetBonusRecord(mActivity, mApiCallback, Utilities.getNowDateTime());
		task.startExecute();
	}

	private ApiCallback mApiCallback = new ApiCallback() {

		@Override
		public void onRespond(String apiName, String apiResult) throws Exception {
			mBonusInfoList = GetBonusRecord.parseList(apiResult);

			// The loading dialog is released before branching, whether the screen opens or the
			// policy dialog shows.
			hideLoadingDialog(apiName);

			// Example: a policy response of "true" shows the policy dialog. "false" or anything
			// else opens the record screen at once.
			if (!isUserNeedAgreeBonusPointPolicyVersion)
				redirect();
			else {//顯示政策
				WebViewPolicyDialog webViewPolicyDialog = new WebViewPolicyDialog(mActivity,
						RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "TermsOfServiceView_Nav_Title"),
						"https://app.example/BonusPointEULA");
				webViewPolicyDialog.setAgreeClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Clears the flag, posts the agreement under its own loading tag and opens
						// the screen without waiting for the post to finish.
						isUserNeedAgreeBonusPointPolicyVersion = false;
						postAgreeBonusPointPolicyVersion();
						redirect();
					}
				});
				// Disagreeing runs no code here, so the record screen is not opened.
				webViewPolicyDialog.setDisagreeClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				});
				webViewPolicyDialog.show();
			}
		}

		@Override
		public void onError(String apiName, int errorCode) throws Exception {
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);

			hideLoadingDialog(apiName);
		}

		@Override
		public void onRefresh(String apiName, String apiResult) throws Exception {
			onRespond(apiName, apiResult);
		}

		@Override
		public void onError(String apiName, Exception exception) throws Exception {
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());

			hideLoadingDialog(apiName);
		}
	};

	/**
	 * The extra keys BonusPointInfo and BonusInfoList must match the names the record screen
	 * reads.
	 */
	private void redirect() {
		Intent nextPage = new Intent();
		Bundle profileToNextPage = new Bundle();
		profileToNextPage.putParcelable("BonusPointInfo", mBonusPointInfo);
		profileToNextPage.putParcelableArrayList("BonusInfoList", mBonusInfoList);
		nextPage.setClassName(mActivity, "com.mimetor.swapub.activity.BonusRecordActivity");
		nextPage.putExtras(profileToNextPage);
		mActivity.startActivity(nextPage);
		mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
	}

	private void showLoadingDialog(String processTag) {
		DKLog.d(TAG, Trace.getCurrentMethod() + processTag);

		if (mLoadingDialog != null) {
			// Tags queue up, so overlapping calls each keep the dialog open until their own tag is
			// removed.
			mLoadingDialog.putProcessTag(processTag);
			mLoadingDialog.show();
		}
	}

	private void hideLoadingDialog(String processTag) {
		DKLog.w(TAG, Trace.getCurrentMethod() + processTag);

		if (mLoadingDialog != null) {
			mLoadingDialog.removeProcessTag(processTag);
			if (mLoadingDialog.isProcessQueueEmpty())
				mLoadingDialog.closePostDelayed(100L);
		}
	}

}
