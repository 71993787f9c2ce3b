/*
 * Sends a latitude and longitude to the SWAPUB server by POST, so the server can map them to a
 * country code, and gives the raw reply to the callback. The constructor packs the coordinates
 * into a JSON object. retryInBackground posts that same object on every attempt. onPostExecute
 * forwards only non-null replies, choosing onRefresh or onRespond through isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取得國別，提供lat與lng(經度、緯度)，將由server 透過lat lng對應到目前的國別
 */
public class GetCountryCodeByGPS extends RetryableApiImpl{

	
	@SuppressWarnings("unused")
    private final String TAG = "PostClearUnreadOfferNum";
	private Context mContext;
	private ApiCallback mApiCallback;
	/**
	 * Holds the request body. The keys lat and lng carry string values, e.g. lat "25.03" and lng
	 * "121.56" become "lat":"25.03" and "lng":"121.56".
	 */
	private JSONObject dataParams = new JSONObject();
	
	public GetCountryCodeByGPS(Context context, ApiCallback callback, String lat, String lng) {
		super(context, callback);
		setLaunchApiName(this.getClass().getSimpleName());
		mContext = context;
		mApiCallback = callback;
		
		try {
			dataParams.put("lat", lat);
			dataParams.put("lng", lng);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	protected String retryInBackground(Void... params) {
		String strUrl = "api/GetCountryCodeByGPS";
		// The path carries no parameters; the coordinates travel only in dataParams.
		String strResults = getHttpPostUrlContent(strUrl, dataParams, SERVER.SWAPUB);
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
