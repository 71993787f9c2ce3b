/*
 * Runs a keyword search against search_product_es_precise with paging and optional country, area,
 * city and category filters, and passes the raw response to the ApiCallback. The short constructor
 * URL-encodes the keyword and stores skip. The long constructor chains to it and then sets the
 * filters. retryInBackground assembles the query from these fields, and onPostExecute routes a
 * non-null result to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetProductSearchResult_es extends RetryableApiImpl {
    private final String TAG = "GetProductSearchResult_es";
    private ApiCallback mApiCallback;
    private Context mContext;
    private String mKeyword;
	private int mSkip;
	private String mCountry;
	private String mArea;
	private String mCity;
	private String mCategoryID;
    public GetProductSearchResult_es(Context context, ApiCallback apiCallback, String keyword, int skip) {
        super(context, apiCallback);
	    setLaunchApiName(getClass().getSimpleName());
        try {
            mContext = context;
            mApiCallback = apiCallback;
            // The keyword is encoded as UTF-8 form data: a space becomes + and non-ASCII
            // characters become percent escapes. For example, "red bag" is sent as red+bag.
            mKeyword = URLEncoder.encode(keyword , "UTF-8");
            mSkip = skip;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

	public GetProductSearchResult_es(Context context, ApiCallback apiCallback, String keyword, int skip, String country, String area, String city, String categoryID) {
		this(context, apiCallback, keyword, skip);
		this.mCountry = country;
		this.mArea = area;
		this.mCity = city;
		this.mCategoryID = categoryID;
	}

    @Override
    protected String retryInBackground(Void... params) {
        StringBuilder sb = new StringBuilder();
	    sb.append("api/search_product_es_precise?keyword=").append(mKeyword);
	    sb.append("&skip=").append(mSkip);
	    // Each filter is added only when it is non-null and non-empty. Filter values are appended
	    // without encoding, and AllZone has no special meaning here.
	    if(!TextUtils.isEmpty(mCountry)){
		    sb.append("&Country=").append(mCountry);
	    }
	    if(!TextUtils.isEmpty(mArea)){
		    sb.append("&Area=").append(mArea);
	    }
	    if(!TextUtils.isEmpty(mCity)){
		    sb.append("&City=").append(mCity);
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
