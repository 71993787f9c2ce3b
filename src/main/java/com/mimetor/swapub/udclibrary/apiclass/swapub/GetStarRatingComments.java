/*
 * Fetches the comments of one star rating, identified by ratingID, from the SWAPUB server's
 * api/GetStarRatingComments endpoint. The constructor stores the ID, retryInBackground builds the
 * GET path, and onPostExecute passes a non-null response to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetStarRatingComments extends RetryableApiImpl {
    private final String TAG = "GetRatingCount";
    private Context mContext;
    private ApiCallback mApiCallback;
    private String ratingID;

    public GetStarRatingComments(Context context, ApiCallback callback, String ratingID) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        this.ratingID = ratingID;
    }

    @Override
    protected String retryInBackground(Void... params) {
        String responseString = "";
        // For example ratingID "7" gives api/GetStarRatingComments?RatingID=7. The ID is not
        // encoded, and a null ID becomes the text "null".
        String path = "api/GetStarRatingComments?RatingID=" + ratingID;

        responseString = getHttpGetUrlContent(path, SERVER.SWAPUB);

        return responseString;
    }

    @Override
    protected void onPostExecute(String responseString) {
        super.onPostExecute(responseString);
        // A null response produces no callback; exceptions from the callback go to
        // exceptionHandle.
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
