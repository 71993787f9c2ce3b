/*
 * Searches wishes by tag on SWAPUB, optionally narrowed by country, area, city and category, and
 * passes the raw response to an ApiCallback. Three constructors fill the shared fields: the first
 * sets only tag and skip, the second adds location keys from a PoliticalSet, and the third also
 * adds a category id. retryInBackground appends each filter only when it holds a usable value.
 * onPostExecute forwards a non-null result through onRefresh or onRespond, according to
 * isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetWishSearchResultByTag extends RetryableApiImpl {

    private final String TAG = "GetWishSearchResultByTag";
    /**
     * Empty defaults let unset filters drop out of the query. For example, mCountry "" passes both
     * "All" checks but is then skipped by the isEmpty test.
     */
    private String mTag = "";
    private int mSkip = 0;
    private String mCountry = "";
    private String mArea = "";
    private String mCity = "";
    private String mCategoryID = "";

    private Context mContext;
    private ApiCallback mApiCallback;


    public GetWishSearchResultByTag(Context context, ApiCallback apiCallback, String tag, int skip) {
        super(context, apiCallback);


        setLaunchApiName(getClass().getSimpleName());

        try {
            setLaunchApiName(getClass().getSimpleName());
            this.mContext = context;
            this.mApiCallback = apiCallback;
            // The tag is URL-encoded as UTF-8, which the platform always supports. If the catch
            // ever ran, the tag would stay empty and skip would stay 0.
            mTag = URLEncoder.encode(tag, "UTF-8");
            // This constructor does not clamp skip, so a negative value is sent as is.
            mSkip = skip;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    public GetWishSearchResultByTag(Context context, ApiCallback apiCallback, String tag, int skip, PoliticalSet politicalSet) {
        super(context, apiCallback);


        setLaunchApiName(getClass().getSimpleName());

        try {
            setLaunchApiName(getClass().getSimpleName());
            this.mContext = context;
            this.mApiCallback = apiCallback;
            mTag = URLEncoder.encode(tag, "UTF-8");
            // getCountry, getLevel2 and getLevel3 must return non-null objects, because only
            // UnsupportedEncodingException is caught here.
            mCountry = politicalSet.getCountry().getKey();
            mArea = politicalSet.getLevel2().getKey();
            mCity = politicalSet.getLevel3().getKey();

            // An empty country key becomes "AllZone", which later suppresses all location filters.
            if (TextUtils.isEmpty(mCountry)) {
                mCountry = "AllZone";
            }

            // A zero or negative skip leaves mSkip at 0, so a skip of -5 is sent as 0.
            if (skip > 0) {
                mSkip = skip;
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    public GetWishSearchResultByTag(Context context, ApiCallback apiCallback, String tag, int skip, PoliticalSet politicalSet, String categoryID) {
        super(context, apiCallback);


        setLaunchApiName(getClass().getSimpleName());

        try {
            setLaunchApiName(getClass().getSimpleName());
            this.mContext = context;
            this.mApiCallback = apiCallback;
            mTag = URLEncoder.encode(tag, "UTF-8");
            mCountry = politicalSet.getCountry().getKey();
            mArea = politicalSet.getLevel2().getKey();
            mCity = politicalSet.getLevel3().getKey();
            this.mCategoryID = categoryID;

            if (TextUtils.isEmpty(mCountry)) {
                mCountry = "AllZone";
            }

            if (skip > 0) {
                mSkip = skip;
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String retryInBackground(Void... params) {
        StringBuilder serviceBuilder = new StringBuilder();

        serviceBuilder.append("api/search_wish_by_tag?tag=");
        // mTag is already URL-encoded. mSkip is 0 unless a constructor set it.
        serviceBuilder.append(mTag + "");
        serviceBuilder.append("&skip=");
        serviceBuilder.append(mSkip + "");


        // Location filters apply only for a specific country, and "AllZone" or "AllGlobal"
        // suppresses Country, Area and City together. For example, country K, area "AllZone" and
        // city C give &Country=K&City=C.
        if (!mCountry.equals("AllZone") && !mCountry.equals("AllGlobal")) {
            if (!TextUtils.isEmpty(mCountry)) {
                serviceBuilder.append("&Country=");
                serviceBuilder.append(mCountry);
            }
            // Area and City are each skipped when empty or "AllZone". They are checked
            // independently, so a city can be sent without an area.
            if (!mArea.equals("AllZone") && !mArea.equals("")) {
                serviceBuilder.append("&Area=");
                serviceBuilder.append(mArea);
            }

            if (!mCity.equals("AllZone") && !mCity.equals("")) {
                serviceBuilder.append("&City=");
                serviceBuilder.append(mCity);
            }
        }

        // isEmpty is also true for null, so a null categoryID from the third constructor simply
        // omits the parameter.
        if (!TextUtils.isEmpty(mCategoryID)) {
            serviceBuilder.append("&categoryID=");
            serviceBuilder.append(mCategoryID);
        }


        return getHttpGetUrlContent(serviceBuilder.toString(), RetryableApiImpl.SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null result calls neither callback method, and callback exceptions go to
        // exceptionHandle.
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
