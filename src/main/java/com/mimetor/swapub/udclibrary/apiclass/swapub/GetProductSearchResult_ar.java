/*
 * Runs a SWAPUB search keyed by a product ID, with paging and optional country, area, city and
 * category filters, and forwards the raw response to the ApiCallback. The short constructor sets
 * only the ID and skip. The long constructor chains to it and then adds the filters.
 * retryInBackground builds the query, and onPostExecute routes a non-null result to onRefresh or
 * onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetProductSearchResult_ar extends RetryableApiImpl {
    private final String TAG = "GetProductSearchResult_ar";
    private ApiCallback mApiCallback;
    private Context mContext;
    private String productID;
	private int mSkip;
	private String mCountry;
	private String mArea;
	private String mCity;
	private String mCategoryID;
    /**
     * Leaves the four filter fields null. TextUtils.isEmpty treats null as empty, so none of them
     * reaches the query.
     */
    public GetProductSearchResult_ar(Context context, ApiCallback apiCallback, String productID, int skip) {
        super(context, apiCallback);
	    setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        this.productID = productID;
	    mSkip = skip;
    }

	public GetProductSearchResult_ar(Context context, ApiCallback apiCallback, String productID, int skip, String country, String area, String city, String categoryID) {
		this(context, apiCallback, productID, skip);
		this.mCountry = country;
		this.mArea = area;
		this.mCity = city;
		this.mCategoryID = categoryID;
	}

    @Override
    protected String retryInBackground(Void... params) {
        StringBuilder sb = new StringBuilder();
	    sb.append("api/search_product_ar?productID=").append(productID);
	    sb.append("&skip=").append(mSkip);
	    // There is no AllZone or AllGlobal handling here. Any non-empty value, including those
	    // two, is sent as given, and no value is URL-encoded.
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
