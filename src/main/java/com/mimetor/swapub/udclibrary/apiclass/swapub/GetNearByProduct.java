/*
 * Queries products near a latitude and longitude by GET to the SWAPUB server and forwards the raw
 * response to the ApiCallback under this class's simple name. The coordinates are required in the
 * constructor. Distance range, skip, country, category and amount are optional and are set through
 * chainable setters that return this. The URL is built from the current field values inside
 * retryInBackground, so the setters must be called before the task runs.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetNearByProduct extends RetryableApiImpl {
    private final String TAG = "GetNearByProduct";

    private Context mContext = null;
    private ApiCallback mApiCallback = null;

    /**
     *default setting
     */
    private double mLongitude;
    private double mLatitude;

    /**
     * optional setting
     */
    private double mMinDistance = -1;
    /**
     * -1 marks an optional number as unset. retryInBackground leaves out any parameter still at
     * -1, so passing -1 to a setter also omits it.
     */
    private double mMaxDistance = -1;
    private int mSkip           = -1;
    private String mCountry;
    private String mCategoryId;
    private int mAmount         = -1;

    /**
     * The arguments are taken as latitude then longitude, while the URL lists longitude first.
     */
    public GetNearByProduct(Context context, ApiCallback apiCallback, double latitude, double longitude) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        mLatitude   = latitude;
        mLongitude  = longitude;
    }

    public GetNearByProduct setMinDistance(double distance) {
        mMinDistance = distance;
        return this;
    }

    public GetNearByProduct setMaxDistance(double distance) {
        mMaxDistance = distance;
        return this;
    }

    public GetNearByProduct setSkip(int skipCount) {
        mSkip = skipCount;
        return this;
    }

    public GetNearByProduct setCountry(String country) {
        mCountry = country;
        return this;
    }

    public GetNearByProduct setCategoryId(String categoryId) {
        mCategoryId = categoryId;
        return this;
    }

    public GetNearByProduct setAmount(int amount) {
        mAmount = amount;
        return this;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Example: latitude 25.5, longitude 121.5 and setMaxDistance(5) give
        // "api/GetNearByProduct?longitude=121.5&latitude=25.5&maxDistance=5.0", since doubles
        // print with a decimal part.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("api/GetNearByProduct");
        stringBuilder.append("?longitude="+mLongitude);
        stringBuilder.append("&latitude="+mLatitude);

        if(mMinDistance != -1)
            stringBuilder.append("&minDistance="+mMinDistance);

        if(mMaxDistance != -1)
            stringBuilder.append("&maxDistance="+mMaxDistance);

        if(mSkip != -1)
            stringBuilder.append("&skip="+mSkip);

        // TextUtils.isEmpty treats null and "" alike, so an unset country or category is skipped.
        // Text values are URI-encoded; numbers are not.
        if(!TextUtils.isEmpty(mCountry))
            stringBuilder.append("&country="+Uri.encode(mCountry));

        if(!TextUtils.isEmpty(mCategoryId))
            stringBuilder.append("&categoryId="+Uri.encode(mCategoryId));

        if(mAmount != -1)
            stringBuilder.append("&amount="+mAmount);

        return getHttpGetUrlContent(stringBuilder.toString(), SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                if( isRefreshCall()){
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
