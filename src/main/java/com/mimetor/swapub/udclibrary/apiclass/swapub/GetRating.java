/*
 * Fetches one rating by its ID from the SWAPUB server and passes the raw response text to the
 * ApiCallback. The caller can then turn that text into a RatingInfo with the static parserData.
 * parserData keeps no state and can be used apart from the request.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.swapub.RatingInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRating extends RetryableApiImpl {
	private final String TAG = "GetRating";
	private Context mContext;
	private ApiCallback mApiCallback;
	private String mRatingID;

	public GetRating(Context context, ApiCallback apicallback, String ratingID) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		mContext = context;
		mApiCallback = apicallback;
		mRatingID = ratingID;
	}

	@Override
	protected String retryInBackground(Void... param) {
		return getHttpGetUrlContent("api/Rating?ratingID=" + mRatingID, RetryableApiImpl.SERVER.SWAPUB);
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result triggers no callback, so a failed request reaches the caller only through
		// whatever the base class reports.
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

	/**
	 * The data is parsed as a single JSON object and wrapped in a RatingInfo; on a JSONException
	 * the trace is printed and null is returned, so callers must check for null.
	 */
	public static RatingInfo parserData(String data) {
		JSONObject jsonObject = null;
		RatingInfo oItem = null;
		
		try {
			jsonObject = new JSONObject(data);
			oItem = new RatingInfo(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return oItem;
	}

}
