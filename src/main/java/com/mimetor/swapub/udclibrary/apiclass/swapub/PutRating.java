/*
 * Sends a rating with a PUT to api/Rating. The constructor builds a JSON body holding the rating
 * id, the comment and the numeric rating. onPostExecute passes a non-null response to onRefresh or
 * onRespond. The static IsSuccess helper turns a text state into a boolean.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PutRating extends RetryableApiImpl
{
    private Context     mContext     = null;
    private ApiCallback mApiCallback = null;

    private JSONObject dataParams = new JSONObject();

    public PutRating(Context context, ApiCallback apiCallback, String ratingID, String comment, int rating) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext     = context;
        this.mApiCallback = apiCallback;

        // If a put throws JSONException, the body keeps only the fields added before it and is
        // still sent.
        try {
            dataParams.put("RatingID", ratingID);
            dataParams.put("Comment", comment);
            dataParams.put("Rating", rating);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The string argument is empty and the rating JSON is the payload.
        return getHttpPutUrlContent("api/Rating", "", dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response reaches no callback. Otherwise isRefreshCall picks onRefresh or
        // onRespond.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception ex){
                exceptionHandle(ex);
            }
        }
    }

    /**
     * Returns true for "true" in any letter case, e.g. TRUE or True, and false for any other text.
     * A null state throws.
     */
    public static boolean IsSuccess(String state)
    {
        return state.equalsIgnoreCase("true") ? true : false;
    }
}
