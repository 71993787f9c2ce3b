/*
 * Asks the SWAPUB server for the count of products near a latitude and longitude, with the same
 * optional filters as GetNearByProduct except amount. It forwards the raw response to the
 * ApiCallback tagged with this class's simple name. The setters return this so they can be
 * chained, and the query is assembled from the field values when retryInBackground runs.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetNearByProductCount extends RetryableApiImpl {
    private final String TAG = "GetNearByProductCount";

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
     * Each of these numeric options starts at -1, the value that keeps its parameter out of the
     * query.
     */
    private double mMaxDistance = -1;
    private int mSkip           = -1;
    private String mCountry;
    private String mCategoryId;

    /**
     * Takes latitude before longitude, the reverse of the order in which they appear in the URL.
     */
    public GetNearByProductCount(Context context, ApiCallback apiCallback, double latitude, double longitude) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        mLatitude   = latitude;
        mLongitude  = longitude;
    }

    public GetNearByProductCount setMinDistance(double distance) {
        mMinDistance = distance;
        return this;
    }

    public GetNearByProductCount setMaxDistance(double distance) {
        mMaxDistance = distance;
        return this;
    }

    public GetNearByProductCount setSkip(int skipCount) {
        mSkip = skipCount;
        return this;
    }

    public GetNearByProductCount setCountry(String country) {
        mCountry = country;
        return this;
    }

    public GetNearByProductCount setCategoryId(String categoryId) {
        mCategoryId = categoryId;
        return this;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Example: latitude 10.0, longitude 20.0, setSkip(30) and setCountry("New Zealand") yield
        // "api/GetNearByProductCount?longitude=20.0&latitude=10.0&skip=30&country=New%20Zealand".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("api/GetNearByProductCount");
        stringBuilder.append("?longitude="+mLongitude);
        stringBuilder.append("&latitude="+mLatitude);
        if(mMinDistance != -1)
            stringBuilder.append("&minDistance="+mMinDistance);

        if(mMaxDistance != -1)
            stringBuilder.append("&maxDistance="+mMaxDistance);

        if(mSkip != -1)
            stringBuilder.append("&skip="+mSkip);

        // A null or empty country or category adds nothing; non-empty text goes through
        // Uri.encode.
        if(!TextUtils.isEmpty(mCountry))
            stringBuilder.append("&country="+Uri.encode(mCountry));

        if(!TextUtils.isEmpty(mCategoryId))
            stringBuilder.append("&categoryId="+Uri.encode(mCategoryId));

        return getHttpGetUrlContent(stringBuilder.toString(), SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Only a non-null result reaches the callback, via onRefresh for refresh calls and
        // onRespond otherwise. Callback exceptions go to exceptionHandle.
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
