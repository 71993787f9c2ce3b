/*
 * Runs a paged keyword search with a GET to api/SearchFreeProduct, optionally narrowed by
 * location. The constructors URL-encode the keyword and store the skip offset; the second also
 * takes the country, level-2 and level-3 keys from a PoliticalSet. retryInBackground turns these
 * fields into the query string, and non-null results go to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchFreeProduct extends RetryableApiImpl {

	private final String TAG = "SearchFreeProduct";

	private Context mContext;
	private ApiCallback mApiCallback;

	/**
	 * These defaults keep every field non-null, so retryInBackground can call equals on them
	 * without checks.
	 */
	private String mKeyword = "";
	private int mSkip = 0;
	private String mCountry = "";
	private String mArea = "";
	private String mCity = "";
	private String mCategoryID = "";
	
	/**
	 * 公用搜寻
	 * @param keyword keyword
	 * @param skip skip
	 */
	public SearchFreeProduct(Context context, ApiCallback callback, String keyword, int skip){
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
		try {
			this.mContext = context;
			this.mApiCallback = callback;
			// Encoding turns a space into '+', e.g. "red bike" becomes "red+bike".
			this.mKeyword =  URLEncoder.encode(keyword,"UTF-8");
			this.mSkip = skip;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public SearchFreeProduct(Context context, ApiCallback callback, String keyword, int skip, PoliticalSet politicalSet){
        super(context, callback);
		try {
			this.mContext = context;
			this.mApiCallback = callback;
			this.mKeyword =  URLEncoder.encode(keyword, "UTF-8");

			this.mCountry = politicalSet.getCountry().getKey();
			this.mArea = politicalSet.getLevel2().getKey();
			this.mCity = politicalSet.getLevel3().getKey();

			// An empty country becomes "AllZone", which later drops every location parameter.
			if(TextUtils.isEmpty(this.mCountry))
				this.mCountry = "AllZone";

			// A zero or negative skip leaves mSkip at its default of 0.
			if(skip > 0)
				this.mSkip = skip;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String retryInBackground(Void... params) {

		StringBuilder builder = new StringBuilder();

		builder.append("api/SearchFreeProduct?");
		builder.append("keyword=");
		builder.append(mKeyword);
		builder.append("&skip=");
		builder.append(mSkip);

		// Location is sent only for a specific country; with "AllZone" or "AllGlobal" only the
		// keyword and skip go out. For example, country "JP", area "AllZone", city "13" and skip
		// 20 give ...&skip=20&country=JP&city=13.
		if(!mCountry.equals("AllZone") && !mCountry.equals("AllGlobal")) {

			builder.append("&country=");
			builder.append(mCountry);

			if(!mArea.equals("AllZone") && !mArea.equals("")){

				builder.append("&area=");
				builder.append(mArea);
			}

			if(!mCity.equals("AllZone") && !mCity.equals("")){

				builder.append("&city=");
				builder.append(mCity);
			}
		}

		return getHttpGetUrlContent(builder.toString(), SERVER.SWAPUB);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				if(isRefreshCall()){
					mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
				}
				else{
					mApiCallback.onRespond(this.getClass().getSimpleName(), result);
				}
			} catch (Exception e) {
				exceptionHandle(e);
			}
		}
	}
}
