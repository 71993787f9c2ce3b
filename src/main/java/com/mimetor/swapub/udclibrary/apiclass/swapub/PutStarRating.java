/*
 * Sends a rating ID, a comment and an integer star rating in one JSON body via PUT to
 * api/PutStarRating, retried through RetryableApiImpl. The constructor fills the body once and
 * each retry sends the same object. onPostExecute forwards non-null results to the callback under
 * the name "PutStarRating".
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PutStarRating extends RetryableApiImpl {

    private Context mContext;
    private ApiCallback mApiCallback;
    private JSONObject dataParams = new JSONObject();

    public PutStarRating(Context context, ApiCallback callback, String ratingID, String comment, int starRating) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = callback;

        try {

            dataParams.put("RatingID", ratingID);
            dataParams.put("Comment", comment);
            // Stored as a JSON number rather than a string, so 4 goes out as 4, not "4".
            dataParams.put("StarRating", starRating);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPutUrlContent("api/PutStarRating", null, dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                // Refresh calls report through onRefresh and others through onRespond; exceptions
                // thrown by the callback go to exceptionHandle.
                if(isRefreshCall()){
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                }
                else{
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }

    /**
     * Works like PutRatingComment.isSuccess: only a case-insensitive "true" counts, and null input
     * throws.
     */
    public static boolean isSuccess(String result) {

        return result.equalsIgnoreCase("true");
    }

}
