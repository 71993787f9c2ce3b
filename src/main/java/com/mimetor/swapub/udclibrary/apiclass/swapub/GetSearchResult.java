/*
 * Runs a keyword search on the SWAPUB server, with an optional filter by country, area and city,
 * and sends the raw response to the ApiCallback. The three constructors differ only in how the
 * region is given: none, a PoliticalSet, or three key strings. retryInBackground then builds the
 * query and adds a region parameter only when its value is set and not a catch-all marker.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * param String keyword
 * param String maxtime
 */
public class GetSearchResult extends RetryableApiImpl {
	private final String TAG = "GetSearchResult";
	private Context mContext;
	private ApiCallback mApiCallback;
	private String mKeyword;
	private String mMaxtime;
	
	//搜尋地區
	private String mCountry;
	private String mArea;
	private String mCity;

	/**
	 * The region fields stay null here, so retryInBackground adds no Country, Area or City
	 * parameters.
	 */
	public GetSearchResult(Context context, ApiCallback apicallback, String keyword, String maxtime) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		try {
			mContext = context;
			mApiCallback = apicallback;
			// The keyword is URL-encoded once here, so "red shoes" is sent as "red+shoes", while
			// maxtime is sent as given.
			mKeyword = URLEncoder.encode(keyword, "UTF-8");
			mMaxtime = maxtime;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	public GetSearchResult(Context context, ApiCallback apicallback, String keyword, String maxtime, PoliticalSet politicalSet) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		try {
			mContext = context;
			mApiCallback = apicallback;
			mKeyword = URLEncoder.encode(keyword, "UTF-8");
			mMaxtime = maxtime;
			// The region comes from the keys of the PoliticalSet's country, level-2 and level-3
			// entries.
			mCountry = politicalSet.getCountry().getKey();
			mArea = politicalSet.getLevel2().getKey();
			mCity = politicalSet.getLevel3().getKey();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	public GetSearchResult(Context context, ApiCallback apicallback, String keyword, String maxtime, String country, String area, String city) {
		super(context, apicallback);
		setLaunchApiName(getClass().getSimpleName());

		try {
			mContext = context;
			mApiCallback = apicallback;
			mKeyword = URLEncoder.encode(keyword, "UTF-8");
			mMaxtime = maxtime;
			mCountry = country;
			mArea = area;
			mCity = city;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... param) {
		String FULL_URL = "api/Search?keyword=" + mKeyword + "&maxtime=" + mMaxtime;
		// The whole region block depends on the country, so with an empty or null country any area
		// and city values are ignored.
		if(!TextUtils.isEmpty(mCountry)){
			StringBuilder sbAddress = new StringBuilder();
			sbAddress.append(FULL_URL);
			// "AllGlobal" and "AllZone" leave out the Country parameter but still let Area and
			// City through. For example, country "AllGlobal", area "North" and city "AllZone" add
			// only "&Area=North".
			if(!mCountry.equalsIgnoreCase("AllGlobal") && !mCountry.equalsIgnoreCase("AllZone")){
				if(!TextUtils.isEmpty(mCountry)){
					sbAddress.append("&Country=");
					sbAddress.append(mCountry);
				}
			}
			
			// Area and city values are appended without URL encoding, and each is left out when
			// empty or equal to "AllZone", ignoring case.
			if(!TextUtils.isEmpty(mArea)){
				if(!mArea.equalsIgnoreCase("AllZone")){
					sbAddress.append("&Area=");
					sbAddress.append(mArea);
				}
			}
			
			if(!TextUtils.isEmpty(mCity)){
				if(!mCity.equalsIgnoreCase("AllZone")){
					sbAddress.append("&City=");
					sbAddress.append(mCity);
				}
			}
			FULL_URL = sbAddress.toString();
		}
		return getHttpGetUrlContent(FULL_URL, RetryableApiImpl.SERVER.SWAPUB);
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
