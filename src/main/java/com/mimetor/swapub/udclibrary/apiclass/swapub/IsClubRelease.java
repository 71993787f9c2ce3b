/*
 * Sends a country to SWAPUB's IsClubRelease endpoint in a retryable background GET and returns the
 * raw reply through the callback. The constructor stores the country, and retryInBackground builds
 * the query. onPostExecute passes any non-null result to onRefresh or onRespond, depending on
 * isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class IsClubRelease extends RetryableApiImpl {

    private final String TAG = IsClubRelease.class.getSimpleName();

    private Context mContext;
    private ApiCallback mApiCallback;

    private String mCountry;

    public IsClubRelease(Context context, ApiCallback apiCallback, String country){
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mCountry = country;

    }

    protected String retryInBackground(Void... params) {

        // The country is appended exactly as given, with no URL encoding.
        String url = "api/IsClubRelease?Country=" + mCountry;

        // This call uses getHttpGetUrlContentWithoutToken, while the other requests in this
        // package use getHttpGetUrlContent.
        return getHttpGetUrlContentWithoutToken(url, SERVER.SWAPUB);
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
