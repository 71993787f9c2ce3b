/*
 * Queries SWAPUB's IsNewProductExist endpoint with a date, an optional category and an optional
 * location, and returns the raw reply through the callback. The PoliticalSet constructor chains to
 * the string constructor and then takes the location from the set's keys, using "AllZone" for an
 * empty country. retryInBackground applies the same location rules as the product list requests.
 * onPostExecute forwards any non-null result.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;

public class IsNewProductExist extends RetryableApiImpl {
    private final String TAG = IsClubRelease.class.getSimpleName();

    private Context mContext;
    private ApiCallback mApiCallback;

    private String mDate;
    private String mCategory;
    private String mCountry;
    private String mArea;
    private String mCity;

    public IsNewProductExist(Context context, ApiCallback apiCallback, String date, String category, String country, String area, String city){
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;

        this.mDate = date;
        this.mCategory = category;
        this.mCountry = country;
        this.mArea = area;
        this.mCity = city;
    }

    public IsNewProductExist(Context context, ApiCallback apiCallback, String date, String category, PoliticalSet politicalSet) {
        // The location is passed as empty strings here and replaced just below with the keys of
        // the PoliticalSet.
        this(context, apiCallback, date, category, "", "", "");
        mCountry = politicalSet.getCountry().getKey();
        mArea = politicalSet.getLevel2().getKey();
        mCity = politicalSet.getLevel3().getKey();
        if (TextUtils.isEmpty(mCountry)) {
            mCountry = "AllZone";
        }
    }

    protected String retryInBackground(Void... params) {

        String url = "api/IsNewProductExist";
        StringBuilder urlSb = new StringBuilder();
        urlSb.append(url);

        urlSb.append("?Date=");
        urlSb.append(mDate);

        // Category is sent only when non-empty, whatever the location is.
        if (!TextUtils.isEmpty(mCategory)) {
            urlSb.append("&Category=");
            urlSb.append(mCategory);
        }
        // mCountry, mArea and mCity are dereferenced here and must be non-null. Country
        // "AllGlobal" or "AllZone" sends only Date and Category, while "TW" with area "" and city
        // "X" adds "&Country=TW&City=X".
        if (!mCountry.equals("AllZone") && !mCountry.equals("AllGlobal")) {
            urlSb.append("&Country=");
            urlSb.append(mCountry);
            if (!mArea.equals("AllZone") && !mArea.equals("")) {
                urlSb.append("&Area=");
                urlSb.append(mArea);
            }
            if (!mCity.equals("AllZone") && !mCity.equals("")) {
                urlSb.append("&City=");
                urlSb.append(mCity);
            }
        }
        // Unlike the list requests, this query carries no count or skip.
        url = urlSb.toString();

        return getHttpGetUrlContent(url, SERVER.SWAPUB);
    }

    /**
     * //do something in onPostExecute, call super.onPostExecute() at first
     */
    @Override
    protected void onPostExecute(String result) {
        // The base class processes the result first; the callback runs only for a non-null result.
        super.onPostExecute(result);

        if(result != null){
            try {
                if(isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }catch(Exception e){
                exceptionHandle(e);
            }
        }
    }
}
