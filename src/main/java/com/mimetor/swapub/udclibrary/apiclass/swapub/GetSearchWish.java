/*
 * Searches wishes by keyword through the api/SearchWish endpoint, paged by a caller-supplied
 * maxTime value, with optional country, area and city filters. The constructors store the encoded
 * keyword and maxTime, and the second constructor also stores location keys from a PoliticalSet.
 * retryInBackground turns the fields into a query, and onPostExecute sends a non-null response to
 * onRefresh or onRespond, depending on isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetSearchWish extends RetryableApiImpl {
    private final String TAG = GetSearchWish.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mKeyword = "";
    /**
     * Sent as maxtime exactly as given, without URL encoding; a null value is appended as the text
     * "null".
     */
    private String mMaxTime = "";

    private String mCountry = "";
    private String mArea = "";
    private String mCity = "";

    /**
     * Sets no location, so the country stays empty and the zone filter is skipped entirely.
     */
    public GetSearchWish(Context context, ApiCallback callback, String keyword, String maxTime) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());

        try {
            mContext = context;
            mApiCallback = callback;
            // A null keyword makes encode throw a NullPointerException, which the catch does not
            // handle.
            mKeyword = URLEncoder.encode(keyword, "UTF-8");
            mMaxTime = maxTime;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public GetSearchWish(Context context, ApiCallback callback, String keyword, String maxTime, PoliticalSet politicalSet) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());

        try {
            mContext = context;
            mApiCallback = callback;
            mKeyword = URLEncoder.encode(keyword, "UTF-8");
            // politicalSet and each of its three levels must be non-null, because getKey is called
            // on each directly.
            mCountry = politicalSet.getCountry().getKey();
            mArea = politicalSet.getLevel2().getKey();
            mCity = politicalSet.getLevel3().getKey();

            // An empty country becomes "AllZone", which the request treats as no location filter.
            if (TextUtils.isEmpty(mCountry)) {
                mCountry = "AllZone";
            }
            // maxTime is assigned after the location keys, so if encoding failed above, it would
            // stay empty.
            mMaxTime = maxTime;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected String retryInBackground(Void... params) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("api/SearchWish?");
        stringBuilder.append("keyword=");
        stringBuilder.append(mKeyword);
        stringBuilder.append("&maxtime=");
        stringBuilder.append(mMaxTime);

        // zone filter
        if (!TextUtils.isEmpty(mCountry) && !mCountry.equals("AllZone") && !mCountry.equals("AllGlobal")) {
            // The isEmpty test also skips the filter for the empty country left by the
            // keyword-only constructor. Area and city are sent only alongside a country, and each
            // is dropped when it is empty or "AllZone".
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

        // getHttpGetUrlContent resolves the relative path against the SWAPUB server.
        String responseString = getHttpGetUrlContent(stringBuilder.toString(), SERVER.SWAPUB);
        return responseString;
    }

    @Override
    protected void onPostExecute(String responseString) {
        super.onPostExecute(responseString);
        // A null response causes no callback; exceptions from the callback go to exceptionHandle.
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
