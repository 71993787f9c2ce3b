/*
 * Requests the banner list for a category, a country code and a location type with a GET. The
 * three-argument constructor supplies the category "NormalNineGrid" and the PRODUCT location type,
 * while the five-argument one takes all three values. Both store the values for retryInBackground,
 * and isRefreshCall decides how the response text is routed to the ApiCallback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.util.Log;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetBannerList extends RetryableApiImpl {
    private final String TAG = "GetClubBannerList";
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mCategoryID;
    private String mCountryCode;
    private int locationType;
    /**
     * These are the location type values sent to the server: PRODUCT is 0 and WISH is 1.
     */
    public static final int PRODUCT = 0;
    public static final int WISH = 1;

    public GetBannerList(Context context, ApiCallback callback, String countryCode){
        this(context, callback, "NormalNineGrid", countryCode, PRODUCT);
    }

    public GetBannerList(Context context, ApiCallback callback, String categoryID, String countryCode, int locationType) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = callback;
        this.mCategoryID = categoryID;
        this.mCountryCode = countryCode;
        this.locationType = locationType;
    }


    @Override
    protected String retryInBackground(Void... voids) {
        // Both debug lines use the same log tag, and the second one prints the category.
        Log.d("mCountryCode", mCountryCode+"");
        Log.d("mCountryCode", mCategoryID+"");
        // With country code "TW" and the short constructor, the path is
        // api/GetBannerList?CategoryID=NormalNineGrid&CountryCode=TW&locationType=0.
        return getHttpGetUrlContent("api/GetBannerList?CategoryID=" + mCategoryID + "&CountryCode="+mCountryCode + "&locationType=" + locationType, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result == null) return;
        try {
            if(isRefreshCall()){
                mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
            }else {
                mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }
        } catch (Exception e) {
            exceptionHandle(e);
        }
    }
}
