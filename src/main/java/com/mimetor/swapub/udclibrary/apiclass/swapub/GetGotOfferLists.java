/*
 * Fetches offer lists from the SWAPUB server's GotOfferLists endpoint, bounded by a max-time value
 * and a status number, and passes the response text to ApiCallback. Both values are stored by the
 * constructor and joined into a GET query in retryInBackground. onPostExecute forwards non-null
 * results.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetGotOfferLists extends RetryableApiImpl {
    private final String TAG = "GetGotOfferLists";

    private Context mContext;

    private String mMaxTime;

    private int mStatus;

    private ApiCallback mApiCallback;

    public GetGotOfferLists(Context context, ApiCallback callback, String maxTime, int status) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
        mMaxTime = maxTime;
        mStatus = status;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // With maxTime "T" and status 1 the path is "api/GotOfferLists?maxTime=T&status=1".
        // maxTime is appended without URL-encoding, so it must already be query-safe.
        String apiPath = "api/GotOfferLists?" + "maxTime=" + mMaxTime + "&status=" + mStatus;
        return getHttpGetUrlContent(apiPath, SERVER.SWAPUB);
    }
    
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null results stop here; non-null ones go to onRefresh on a refresh run and to onRespond
        // otherwise.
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
