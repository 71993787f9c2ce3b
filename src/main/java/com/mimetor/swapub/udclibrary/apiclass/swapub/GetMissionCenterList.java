/*
 * Fetches the mission center list for a category and country by GET to the SWAPUB server. It
 * delivers the raw reply to the ApiCallback, tagged with this class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetMissionCenterList extends RetryableApiImpl {
    private final String TAG = "GetMoreNotify";

    private Context mContext;
    private ApiCallback mApiCallback;

    private String categoryID;
    private String countryCode;

    public GetMissionCenterList(Context context, ApiCallback apiCallback, String categoryID, String countryCode) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;
        this.categoryID = categoryID;
        this.countryCode = countryCode;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The query parameter names are capitalised as CategoryID and CountryCode, and both are
        // filled from the constructor arguments as given.
        return getHttpGetUrlContent("api/GetMissionCenterList?CategoryID="+categoryID+"&CountryCode="+countryCode, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // No callback fires on a null result. isRefreshCall picks onRefresh over onRespond, and
        // exceptions from the callback go to exceptionHandle.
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
