/*
 * Marks one point-mall stock item as used by posting to the api/UsedPointMallStock endpoint, with
 * the stock id in the query string and an empty body, on top of the retrying API base class.
 * retryInBackground builds the request and returns the raw response text. onPostExecute then
 * passes that text to the callback under this class's simple name, as either a refresh or a normal
 * response.
 */
package com.mimetor.swapub.point.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class UsedPointMallStock extends RetryableApiImpl {
    private final String TAG = "GetRatingCount";

    private Context mContext;
    private String stockId;
    private ApiCallback mApiCallback;

    public UsedPointMallStock(Context mContext, ApiCallback apiCallback, String stockId) {
        super(mContext, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        this.mContext = mContext;
        this.mApiCallback = apiCallback;
        this.stockId = stockId;
    }

    @Override
    protected String retryInBackground(Void... Void) {
        String url = "api/UsedPointMallStock?stockId=" + stockId;
        // The id is appended to the URL as it is, with no encoding, and whatever the server
        // returns is handed on unparsed.
        String retStr = getHttpPostUrlContent(url, "", SERVER.SWAPUB);
        return retStr;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // A null response stops here, so neither onRefresh nor onRespond fires for this call.
            if (result == null) {
                return;
            }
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
