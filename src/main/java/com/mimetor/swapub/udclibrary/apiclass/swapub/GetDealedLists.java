/*
 * Fetches the deal list from the SWAPUB server by GET, with maxTime as the time bound of the
 * query, and gives the raw reply to the callback. The three-argument constructor leaves the target
 * user at -1, which leaves out the user filter. The four-argument one also encrypts the user ID
 * once, so every retry sends the same value. onPostExecute forwards non-null replies to onRefresh
 * or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

/**
 * 取得交易清單，maxTime 為查詢的時間基準；
 * 有指定targetUser時會加上加密後的使用者ID
 */
public class GetDealedLists extends RetryableApiImpl {
	
	private final String TAG = "GetDealedLists";
	private Context mContext;
	private String mMaxTime;
	private int mTargetUser = -1; // -1 mean all deal
	private String encryptId = "";
	private ApiCallback mApiCallback;
	
	public GetDealedLists(Context context, ApiCallback callback, String maxTime) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = callback;
		mMaxTime = maxTime;
	}
	
	public GetDealedLists(Context context, ApiCallback callback, String maxTime, int targetUser) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = callback;
		mMaxTime = maxTime;
		mTargetUser = targetUser;
		// If generatorKey or encrypt throws, the stack trace is printed and encryptId keeps its
		// initial empty value.
		try {
			encryptId = EncryptionUtils.encrypt(Integer.toString(mTargetUser), EncryptionUtils.generatorKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected String retryInBackground(Void... params) {
		// Only mTargetUser decides the filter, so the four-argument form with targetUser -1 also
		// leaves it out. For example, maxTime "0" with targetUser 7 gives
		// "api/GetDealedList?maxTime=0&encrypt_targetUserId=" followed by the encrypted text. This
		// endpoint names the key differently from the status-filtered lists.
		String strUrl = "api/GetDealedList?maxTime=" + mMaxTime + (mTargetUser==-1?"":"&encrypt_targetUserId=" + encryptId);
		String strResults = getHttpGetUrlContent(strUrl, SERVER.SWAPUB);
		return strResults;			
	}

	@Override
	protected void onPostExecute(final String msg) {
		super.onPostExecute(msg);
		if (msg != null) {
	        try {
	        	if(isRefreshCall()){
	        		mApiCallback.onRefresh(getClass().getSimpleName(), msg);
	        	}else{
	        		mApiCallback.onRespond(getClass().getSimpleName(), msg);
	        	}
	        } catch (Exception ex) {
	        	exceptionHandle(ex);
	        }
		}
	}
	
}
