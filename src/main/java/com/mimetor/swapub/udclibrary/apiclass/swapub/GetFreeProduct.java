/*
 * Requests free products from the SWAPUB server, filtered by date, an optional category and an
 * optional country, area and city location, with a result count. One constructor takes the
 * location as plain keys and the other reads it from a PoliticalSet, and both end with the same
 * fields. From these, retryInBackground builds a GET query that drops location parts marked as
 * unset. onPostExecute then hands any non-null response to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;

public class GetFreeProduct extends RetryableApiImpl {
    
    private static final String TAG = "GetFreeProduct";

    private Context mContext;

    private ApiCallback mApiCallback;

    private String mFilterDate;

    private int mCount;

    private String mCategory;

    private String mCountry;

    private String mArea;

    private String mCity;

    public GetFreeProduct(Context context, ApiCallback callback, String filterDate, String category,
            PoliticalSet poliSet, int count) {
        // Delegation first fills every field with empty location keys; the lines below then
        // overwrite them from the PoliticalSet.
        this(context, callback, filterDate, category, "", "", "", count);
        
        mCountry = poliSet.getCountry().getKey();
        mArea = poliSet.getLevel2().getKey();
        mCity = poliSet.getLevel3().getKey();
        // TextUtils.isEmpty is true for null and "", so a missing country key becomes "AllZone"
        // and the query later omits all location parameters.
        if (TextUtils.isEmpty(mCountry))
            mCountry = "AllZone";
    }

    public GetFreeProduct(Context context, ApiCallback callback, String filterDate, String category,
            String country, String area, String city, int count) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
        mFilterDate = filterDate;
        mCategory = category;
        mCountry = country;
        mArea = area;
        mCity = city;
        mCount = count;
    }
    
    @Override
    protected String retryInBackground(Void... params) {
        StringBuilder apiPath = new StringBuilder();
        apiPath.append("api/GetFreeProduct?filterDate=");
        apiPath.append(mFilterDate);
        // The category parameter is added only for a non-empty value; null or "" leaves it out.
        if (!TextUtils.isEmpty(mCategory)) {
            apiPath.append("&category=");
            apiPath.append(mCategory);
        }

        // "AllZone" and "AllGlobal" both mean no country filter, and area and city are checked
        // only inside this branch, so they are never sent without a country. mCountry must be
        // non-null here because equals is called on it.
        if (!mCountry.equals("AllZone") && !mCountry.equals("AllGlobal")) {
            apiPath.append("&country=");
            apiPath.append(mCountry);

            // For example, country "X", area "" and city "C1" produce "&country=X&city=C1": the
            // empty area is skipped but the city is kept.
            if (!mArea.equals("AllZone") && !mArea.equals("")) {
                apiPath.append("&area=");
                apiPath.append(mArea);
            }

            if (!mCity.equals("AllZone") && !mCity.equals("")) {
                apiPath.append("&city=");
                apiPath.append(mCity);
            }
        }
        
        // The count always comes last, after whichever filters were added.
        apiPath.append("&count=");
        apiPath.append(mCount);
        
        return getHttpGetUrlContent(apiPath.toString(), SERVER.SWAPUB);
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
