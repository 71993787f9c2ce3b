/*
 * Builds the same status-filtered deal list request, against the DealedListsWithDealStatus_v2
 * endpoint, and passes the raw reply to the callback. It adds one more status constant than the
 * earlier list. A constructor with a target user encrypts that ID once. retryInBackground reuses
 * the stored values on every attempt, and onPostExecute forwards non-null replies to onRefresh or
 * onRespond according to isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

/**
 * 取得交易清單，並多帶一個status來區別要取得的交易種類
 */
public class GetDealedListsWithDealStatus_v2 extends RetryableApiImpl {
	
	private final String TAG = "GetDealedListsWithDealStatus_v2";
	private Context mContext;
	private String mMaxTime;
	private int mTargetUser = -1; // -1 mean all deal
	private String encryptId = "";
	private ApiCallback mApiCallback;
	/**
	 * Written into the query unchecked, so any int reaches the server, not only the constants
	 * below.
	 */
	private int mStatus;
	
	/**
	 * status 可用的值
	 */
	public static final int MYDEAL_ALLDEAL = 2;
	public static final int MYDEAL_PAYMENT_FLOW = 5;
	public static final int MYDEAL_LOGISTICS = 6;
	/**
	 * Value 7 exists only in this class's constant set; the earlier status list stops at 6.
	 */
	public static final int MYDEAL_PAYMENT_AND_LOGISTICS = 7;
	public static final int PENDING_DEAL = 3;
	
	public GetDealedListsWithDealStatus_v2(Context context, ApiCallback callback, String maxTime, int status) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = callback;
		mMaxTime = maxTime;
		mStatus = status;
	}
	
	public GetDealedListsWithDealStatus_v2(Context context, ApiCallback callback, String maxTime, int targetUser, int status) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = callback;
		mMaxTime = maxTime;
		mTargetUser = targetUser;
		mStatus = status;
		try {
			// A failure here prints the trace and leaves encryptId empty, and that empty value is
			// still sent when a target user was given.
			encryptId = EncryptionUtils.encrypt(Integer.toString(mTargetUser), EncryptionUtils.generatorKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected String retryInBackground(Void... params) {
		// For example, maxTime "0" with status MYDEAL_PAYMENT_AND_LOGISTICS and no target user
		// gives "api/DealedListsWithDealStatus_v2?maxTime=0&status=7".
		String strUrl = "api/DealedListsWithDealStatus_v2?maxTime=" + mMaxTime + (mTargetUser==-1?"":"&Encrypt_targetUser=" + encryptId) + "&status=" + mStatus;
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
