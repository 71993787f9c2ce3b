/*
 * Searches SWAPUB products by tag with paging, optionally narrowed by country, area, city and
 * category, and passes the raw response to the ApiCallback. Each constructor URL-encodes the tag
 * and fills the filter fields. The filter fields default to empty strings, so retryInBackground
 * can call equals on them without null checks. retryInBackground turns the fields into query
 * parameters, and onPostExecute routes a non-null result to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetProductSearchResultByTag extends RetryableApiImpl {
    private final String TAG = "GetProductSearchResultByTag";
    private ApiCallback mApiCallback;
    private Context mContext;
    private String mTag = "";
    private int mSkip = 0;
    private String mCountry = "";
    private String mArea = "";
    private String mCity = "";
    private String mCategoryID ="";

    /**
     * Tag-and-paging form. Location and category stay empty, so no location or category parameter
     * is sent. skip is stored exactly as given, even if it is negative.
     */
    public GetProductSearchResultByTag(Context context, ApiCallback apiCallback, String tag, int skip) {
        super(context, apiCallback);
	    setLaunchApiName(getClass().getSimpleName());
        try {
        	setLaunchApiName(getClass().getSimpleName());
            mContext = context;
            mApiCallback = apiCallback;
            mTag = URLEncoder.encode(tag, "UTF-8");
            mSkip = skip;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Location form. It takes the keys of the PoliticalSet's country, level-2 and level-3 entries.
     * An empty country key becomes AllZone, which turns off every location parameter.
     */
    public GetProductSearchResultByTag(Context context, ApiCallback apiCallback, String tag, int skip, PoliticalSet info) {
        super(context, apiCallback);
	    setLaunchApiName(getClass().getSimpleName());
        try {
        	setLaunchApiName(getClass().getSimpleName());
            mContext = context;
            mApiCallback = apiCallback;
            mTag = URLEncoder.encode(tag, "UTF-8");
            mCountry = info.getCountry().getKey();
            mArea = info.getLevel2().getKey();
            mCity = info.getLevel3().getKey();
            if (TextUtils.isEmpty(mCountry)){
                mCountry = "AllZone";
            }
            // Only a positive skip is kept; zero or a negative value leaves mSkip at 0.
            if (skip > 0)
                mSkip = skip;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

	public GetProductSearchResultByTag(Context context, ApiCallback apiCallback, String tag, int skip, PoliticalSet info, String categoryID) {
		super(context, apiCallback);
		setLaunchApiName(getClass().getSimpleName());
		try {
			setLaunchApiName(getClass().getSimpleName());
			mContext = context;
			mApiCallback = apiCallback;
			mTag = URLEncoder.encode(tag, "UTF-8");
			mCountry = info.getCountry().getKey();
			mArea = info.getLevel2().getKey();
			mCity = info.getLevel3().getKey();
			// The category ID is stored without encoding and is sent only when it is non-empty.
			mCategoryID = categoryID;
			if (TextUtils.isEmpty(mCountry)) {
				mCountry = "AllZone";
			}
			if (skip > 0)
				mSkip = skip;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

    @Override
    protected String retryInBackground(Void... params) {
        StringBuilder sb = new StringBuilder();
        sb.append("api/search_product_by_tag?tag=").append(mTag);
        sb.append("&skip=").append(mSkip);
        // No location parameter is added when the country is AllZone or AllGlobal. Otherwise the
        // country is added if non-empty, and area and city are each added only if non-empty and
        // not AllZone. For example, country C, area AllZone and city D give &Country=C&City=D.
        if (!(mCountry.equals("AllZone") || mCountry.equals("AllGlobal"))) {
            // The tag-only constructor reaches this block with an empty country, area and city, so
            // nothing is appended for it.
            if (!TextUtils.isEmpty(mCountry)) {
                sb.append("&Country=").append(mCountry);
            }
            if (!(mArea.equals("AllZone") || mArea.equals(""))) {
                sb.append("&Area=").append(mArea);
            }
            if (!(mCity.equals("AllZone") || mCity.equals(""))) {
                sb.append("&City=").append(mCity);
            }            
        }
        if(!TextUtils.isEmpty(mCategoryID)){
	        sb.append("&categoryID=").append(mCategoryID);
        }
        return getHttpGetUrlContent(sb.toString(), SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                if (isRefreshCall())
                    mApiCallback.onRefresh(getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(getClass().getSimpleName(), result);
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
