/*
 * Fetches the favorite list from the SWAPUB server with a GET request that has no parameters, and
 * delivers the response text to the callback. Nothing besides the context and callback is stored,
 * so every run issues the identical request.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetFavoriteList extends RetryableApiImpl {

    private final String TAG = "GetFavoriteList";

    private Context mContext;

    private ApiCallback mApiCallback;

    public GetFavoriteList(Context context, ApiCallback callback) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = callback;
    }

    @Override
    protected String retryInBackground(Void... params) {
        String apiPath = "api/GetFavoriteList";
        return getHttpGetUrlContent(apiPath, SERVER.SWAPUB);
    }
    
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                // isRefreshCall() selects the callback method: a refresh run goes to onRefresh,
                // otherwise onRespond. Both receive "GetFavoriteList" from getSimpleName() as
                // their tag.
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
