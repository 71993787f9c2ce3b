/*
 * Fetches one wish by its id from SWAPUB and passes the raw response text to an ApiCallback. It
 * uses onRefresh when isRefreshCall() is true and onRespond otherwise, tagged with the simple
 * class name.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetWishInfo extends RetryableApiImpl {

    private final String TAG = "GetWishInfo";

    private String mWishID;

    private Context mContext;
    private ApiCallback mApiCallback;

    public GetWishInfo(Context context, ApiCallback apiCallback, String wishid) {
        super(context, apiCallback);


        setLaunchApiName(getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mWishID = wishid;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The id is appended without URL encoding, so a null id becomes the text "null".
        String serviceUrl = "api/GetWishInfo?wishID=" + mWishID;
        return getHttpGetUrlContent(serviceUrl, RetryableApiImpl.SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Null results are dropped, and callback exceptions go to exceptionHandle.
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
