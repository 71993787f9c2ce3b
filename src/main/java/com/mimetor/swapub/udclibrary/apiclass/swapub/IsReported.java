/*
 * Asks the server whether a given target has been reported. The constructor stores the target ID
 * and its ReportTargetType code, retryInBackground sends both as query parameters through
 * getHttpGetUrlContent, and onPostExecute forwards any non-null reply via onRefresh or onRespond
 * depending on isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * 判斷檢舉狀態
 * Target：檢舉對象(取用戶ID,產品ID,中古願望ID,俱樂部ID)<br>
 * TargetType：檢舉類型(參考ReportTargetType)
 */
public class IsReported extends RetryableApiImpl {
	private final String TAG = "IsReported";
	
	/**
	 * 檢舉類別
	 */
	public static class ReportTargetType {
		/**
		 * Codes for the targetType argument; the int is written straight into the query, so
		 * Product gives "...&TargetType=2".
		 */
		public static final int User = 1;
		public static final int Product = 2;
		public static final int Wish = 3;
		public static final int Club = 4;
		public static final int ClubTopic = 5;
	}

	/**
	 * 檢舉狀態
	 */
	public static class ReportResult {
		/**
		 * Report states for callers interpreting the reply; this class itself never reads them.
		 */
		public static final int Unknown = -1;
		public static final int NotYet = 0;
		public static final int Reported = 1;
	}

	private Context mContext;

	private ApiCallback mApiCallback;

	private String mTargetID;
	private int mTargetType;

	public IsReported(Context context, ApiCallback apiCallback, String targetID, int targetType) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		this.mContext = context;
		this.mApiCallback = apiCallback;
		this.mTargetID = targetID;
		this.mTargetType = targetType;
	}

	@Override
	protected String retryInBackground(Void... params) {
		return getHttpGetUrlContent("api/IsReported?TargetID=" + mTargetID + "&TargetType=" + mTargetType, SERVER.SWAPUB);
	}

	@Override
	protected void onPostExecute(String serverData) {
		super.onPostExecute(serverData);

		if (serverData != null) {
			try {
				if (isRefreshCall() == true) {
					mApiCallback.onRefresh(getClass().getSimpleName(), serverData);
				} else {
					mApiCallback.onRespond(getClass().getSimpleName(), serverData);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}

}
