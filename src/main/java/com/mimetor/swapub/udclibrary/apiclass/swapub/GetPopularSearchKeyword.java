/*
 * Fetches popular search keywords from the SWAPUB server, optionally narrowed by location and
 * category, and relays the response text. The constructors normalize the country and category
 * values. retryInBackground turns them into a query string whose parameters depend on the AllZone
 * and AllGlobal markers. onPostExecute forwards a non-null result to onRefresh or onRespond by
 * isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;

public class GetPopularSearchKeyword extends RetryableApiImpl {
	
	private final String TAG = "GetPopularSearchKeyword";
	private ApiCallback mApiCallback;
	private Context mContext;
	/**
	 * These empty defaults make the first constructor request api/PopularSearchKeyword?country=
	 * with no other parameters.
	 */
	private String mCountry = "", mArea = "", mCity = "", mCategoryID="";
	
	public GetPopularSearchKeyword(Context context, ApiCallback apiCallback) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
	}
	
	public GetPopularSearchKeyword(Context context, ApiCallback apiCallback, PoliticalSet politicalSet, String categoryID) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
		mCountry = politicalSet.getCountry().getKey();
		mArea = politicalSet.getLevel2().getKey();
		mCity = politicalSet.getLevel3().getKey();
		// An empty country becomes AllZone, so this constructor never produces the bare ?country=
		// form.
		if (TextUtils.isEmpty(mCountry)){
			mCountry = "AllZone";
		}
		mCategoryID = categoryID;
		// categoryID must be non-null because equals is called on it, and freeToGive is cleared so
		// that no CategoryID parameter is sent.
		if (categoryID.equals("freeToGive")){
			mCategoryID = "";
		}
	}
	
	public GetPopularSearchKeyword(Context context, ApiCallback apiCallback, String country, String area, String city, String categoryID) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		mContext = context;
		mApiCallback = apiCallback;
		// Values are kept as given, so an empty or null country here still yields ?country=. A
		// null area or city throws in retryInBackground when a real country is set.
		mCountry = country;
		mArea = area;
		mCity = city;
		mCategoryID = categoryID;
		if (categoryID.equals("freeToGive")){
			mCategoryID = "";
		}
	}


    @Override
	protected String retryInBackground(Void... params) {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("api/PopularSearchKeyword");
		if (TextUtils.isEmpty(mCountry)){
			strBuilder.append("?country=");
		} else if (!mCountry.equals("AllZone") && !mCountry.equals("AllGlobal")){
			strBuilder.append("?country=").append(mCountry);
			if(!mArea.equals("AllZone") && !mArea.equals("")){
				strBuilder.append("&area=").append(mArea);
			}
			if(!mCity.equals("AllZone") && !mCity.equals("")){
				strBuilder.append("&city=").append(mCity);
			}
		}
		if (!TextUtils.isEmpty(mCategoryID)){
			// start the query string here when no country parameter was added
			strBuilder.append(strBuilder.indexOf("?") < 0 ? "?CategoryID=" : "&CategoryID=").append(mCategoryID);
		}
		
		String result = getHttpGetUrlContent(strBuilder.toString(), SERVER.SWAPUB);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				if (isRefreshCall()) {
					mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
				} else {
					mApiCallback.onRespond(this.getClass().getSimpleName(), result);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}
	
}
