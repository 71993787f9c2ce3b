/*
 * Sends a paged search request to the api/search_v2 endpoint on the SWAPUB server and passes the
 * raw response text to the caller's ApiCallback. Each constructor overload stores a URL-encoded
 * keyword and a skip offset, and some overloads also store location keys from a PoliticalSet, a
 * category ID, coordinates and a store flag. The overridden retryInBackground turns these fields
 * into query parameters and adds each optional one only when it holds a usable value.
 * onPostExecute then sends a non-null response to onRefresh or onRespond, depending on
 * isRefreshCall. Fields are set only in constructors, so each instance describes one fixed query.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetSearchResult_v2 extends RetryableApiImpl {
    private final String TAG = GetSearchResult_v2.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;
    /**
     * Holds the keyword after URL encoding, so it is appended to the query as is; it stays empty
     * if encoding throws.
     */
    private String mKeyword = "";
    /**
     * Paging offset sent as skip. The PoliticalSet constructors change it only for positive input,
     * while the keyword-only constructor copies any value, negatives included.
     */
    private int mSkip = 0;
    /**
     * Country key. The PoliticalSet constructors turn an empty key into "AllZone", which, like
     * "AllGlobal", makes retryInBackground leave out country, area and city.
     */
    private String mCountry = "";
    private String mArea = "";
    private String mCity = "";
    private String mCategoryID = "";
    /**
     * Coordinates stay 0 unless the full constructor sets them; both are sent only when at least
     * one is non-zero, so a point at exactly 0,0 is never sent.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Defaults to false and is always sent as IsStore=true or IsStore=false.
     */
    private boolean isStore;


    /**
     * Keyword-only search: the country key stays empty rather than "AllZone", so retryInBackground
     * still appends an empty country parameter.
     */
    public GetSearchResult_v2(Context context, ApiCallback callback, String keyword, int skipRecord) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());

        try {
            setLaunchApiName(getClass().getSimpleName());
            mContext = context;
            mApiCallback = callback;
            // UTF-8 URL encoding turns a keyword such as "a b&c" into "a+b%26c", so spaces and
            // ampersands do not split the query; a null keyword makes encode throw a
            // NullPointerException, which this catch does not handle.
            mKeyword = URLEncoder.encode(keyword, "UTF-8");
            mSkip = skipRecord;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public GetSearchResult_v2(Context context, ApiCallback callback, String keyword, int skipRecord, PoliticalSet politicalSet) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());

        try {
            setLaunchApiName(getClass().getSimpleName());
            mContext = context;
            mApiCallback = callback;
            mKeyword = URLEncoder.encode(keyword, "UTF-8");
            // politicalSet and each of its three levels must be non-null, because each getKey
            // result is read directly.
            mCountry = politicalSet.getCountry().getKey();
            mArea = politicalSet.getLevel2().getKey();
            mCity = politicalSet.getLevel3().getKey();

            // Normalising an empty country to "AllZone" makes the request drop the whole location
            // filter instead of sending country=.
            if (TextUtils.isEmpty(mCountry)) {
                mCountry = "AllZone";
            }

            // Zero or negative offsets leave mSkip at its default of 0.
            if (skipRecord > 0) {
                mSkip = skipRecord;
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes longitude before latitude in its parameter list; the assignments below match them to
     * the fields by name.
     */
    public GetSearchResult_v2(Context context, ApiCallback callback, String keyword, int skipRecord,
                              PoliticalSet politicalSet, String categoryID, double longitude, double latitude, boolean isStore) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());

        try {
            setLaunchApiName(getClass().getSimpleName());
            mContext = context;
            mApiCallback = callback;
            mKeyword = URLEncoder.encode(keyword, "UTF-8");
            mCountry = politicalSet.getCountry().getKey();
            mArea = politicalSet.getLevel2().getKey();
            mCity = politicalSet.getLevel3().getKey();
            mCategoryID = categoryID;
            this.latitude = latitude;
            this.longitude = longitude;
            this.isStore = isStore;

            if (TextUtils.isEmpty(mCountry)) {
                mCountry = "AllZone";
            }
            if (skipRecord > 0) {
                mSkip = skipRecord;
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 只查詢 Category
     */

    public GetSearchResult_v2(Context context, ApiCallback callback, String keyword,
                              int skipRecord, PoliticalSet politicalSet, String categoryID, boolean isStore) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());

        try {
            setLaunchApiName(getClass().getSimpleName());
            mContext = context;
            mApiCallback = callback;
            // This overload catches every Exception, so a null keyword or a null PoliticalSet
            // level leaves the later fields at their defaults instead of failing construction.
            mKeyword = URLEncoder.encode(keyword, "UTF-8");
            mCountry = politicalSet.getCountry().getKey();
            mArea = politicalSet.getLevel2().getKey();
            mCity = politicalSet.getLevel3().getKey();
            mCategoryID = categoryID;
            this.isStore = isStore;

            if (TextUtils.isEmpty(mCountry)) {
                mCountry = "AllZone";
            }
            if (skipRecord > 0) {
                mSkip = skipRecord;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        // keyword, skip and IsStore are always present; for example keyword "shoe", skip 20 and
        // store false give api/search_v2?keyword=shoe&skip=20&IsStore=false before the optional
        // filters.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("api/search_v2?keyword=");
        stringBuilder.append(mKeyword);
        stringBuilder.append("&skip=");
        stringBuilder.append(mSkip);
        stringBuilder.append("&IsStore=");
        stringBuilder.append(isStore);

        // zone filter
        if (!mCountry.equals("AllZone") && !mCountry.equals("AllGlobal")) {
            // Area and city are checked only inside the country branch, so they are never sent
            // without a country; each is skipped on its own when it is empty or "AllZone".
            stringBuilder.append("&country=");
            stringBuilder.append(mCountry);

            if (!mArea.equals("AllZone") && !mArea.equals("")) {
                stringBuilder.append("&area=");
                stringBuilder.append(mArea);
            }

            if (!mCity.equals("AllZone") && !mCity.equals("")) {
                stringBuilder.append("&city=");
                stringBuilder.append(mCity);
            }
        }

        // The category ID is appended without encoding, and it is omitted when null or empty.
        if (!TextUtils.isEmpty(mCategoryID)) {
            stringBuilder.append("&categoryID=");
            stringBuilder.append(mCategoryID);
        }

        // Both coordinates are sent together, longitude first, in Java's default double text form,
        // for example 121.5.
        if (longitude != 0 || latitude != 0) {
            stringBuilder.append("&longitude=");
            stringBuilder.append(longitude);
            stringBuilder.append("&latitude=");
            stringBuilder.append(latitude);
        }

        // The path is relative; getHttpGetUrlContent issues the GET against the SWAPUB server, and
        // its string becomes this method's result.
        return getHttpGetUrlContent(stringBuilder.toString(), SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String responseString) {
        super.onPostExecute(responseString);
        // A null response triggers no callback at all. An exception thrown inside the callback
        // goes to exceptionHandle instead of propagating.
        if (responseString != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(getClass().getSimpleName(), responseString);
                } else {
                    mApiCallback.onRespond(getClass().getSimpleName(), responseString);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
