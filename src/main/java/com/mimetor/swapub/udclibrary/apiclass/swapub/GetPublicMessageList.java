/*
 * Fetches a page of public messages for one product from the SWAPUB server and passes the raw
 * response text to the ApiCallback. The four query values are fixed by the chosen constructor.
 * retryInBackground builds the GET path from them, and onPostExecute sends a non-null result to
 * onRefresh or onRespond, depending on isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetPublicMessageList extends RetryableApiImpl {
	private final String TAG = "GetPublicMessageList";
	private Context mContext;
	private ApiCallback mApiCallback;
	private String mProductID;
	private String mMaxtime;
	private String mLessMaxTime;
	private String mCount;

	
	/**
	 * The short form sets mLessMaxTime and mCount to empty strings, not null, so the query still
	 * carries those keys with empty values.
	 */
	public GetPublicMessageList(Context context, ApiCallback apicallback, String productID, String maxtime) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		mContext = context;
		mApiCallback = apicallback;
		mProductID = productID;
		mMaxtime = maxtime;
		
		mLessMaxTime = "";
		mCount = "";
	}
	
	public GetPublicMessageList(Context context, ApiCallback apicallback,
			String productID, String maxtime, String timestamp, String count) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		mContext = context;
		mApiCallback = apicallback;
		mProductID = productID;
		mMaxtime = maxtime;
		mLessMaxTime = timestamp;
		mCount = count;
	}

	@Override
	protected String retryInBackground(Void... param) {
		// The values are concatenated without URL encoding; for example productID "P1" and maxtime
		// "T" with the short constructor give
		// "api/PublicMessage?productID=P1&maxtime=T&lessMaxTime=&count=".
		return getHttpGetUrlContent("api/PublicMessage?productID=" + mProductID 
				+ "&maxtime=" + mMaxtime 
				+ "&lessMaxTime="+ mLessMaxTime
				+ "&count="+ mCount, RetryableApiImpl.SERVER.SWAPUB);
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				if(isRefreshCall()){
					mApiCallback.onRefresh(getClass().getSimpleName(), result);
				}else{
					mApiCallback.onRespond(getClass().getSimpleName(), result);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}
}
