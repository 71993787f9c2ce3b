/*
 * Requests custom ad slot information with products for a category and a country from the SWAPUB
 * server by GET, and hands the raw reply to the callback. Either constructor stores the inputs.
 * retryInBackground puts the category ID and country code into the query on each attempt.
 * onPostExecute forwards non-null replies to onRefresh or onRespond, depending on isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class GetCustomAdSlotInfoWithProduct extends RetryableApiImpl {
	
	private final String TAG = "GetDealedLists";
	private Context mContext;
	private String mCategoryID;
	private String mCountryCode;
	/**
	 * No constructor here changes this value, so it stays -1.
	 */
	private int mTargetUser = -1;
	private String encryptId = "";
	private ApiCallback mApiCallback;
	
	/**
	 * This constructor leaves mCountryCode null. String concatenation in retryInBackground then
	 * writes it as the text null, giving "&countryCode=null".
	 */
	public GetCustomAdSlotInfoWithProduct(Context context, ApiCallback callback, String categoryID) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = callback;
		mCategoryID = categoryID;
	}
	
	public GetCustomAdSlotInfoWithProduct(Context context, ApiCallback callback, String categoryID, String countryCode) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = callback;
		mCategoryID = categoryID;
		mCountryCode = countryCode;
		try {
			encryptId = EncryptionUtils.encrypt(Integer.toString(mTargetUser), EncryptionUtils.generatorKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected String retryInBackground(Void... params) {
		// For example, categoryID "12" and countryCode "TW" give
		// "api/CustomAdSlotInfoWithProduct?categoryID=12&countryCode=TW".
		String strUrl = "api/CustomAdSlotInfoWithProduct?categoryID=" + mCategoryID + "&countryCode=" + mCountryCode;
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
