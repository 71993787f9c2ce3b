/*
 * Sends a rating ID and a comment as a JSON body in a PUT to api/RatingComment, retried through
 * RetryableApiImpl. The constructor builds the body once, and every attempt of retryInBackground
 * sends that same object. onPostExecute hands any non-null result to the callback, tagged
 * "PutRatingComment".
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PutRatingComment extends RetryableApiImpl {

    private Context mContext;
    private ApiCallback mApiCallback;
    /**
     * Filled only in the constructor; if a put throws, the error is printed and the request goes
     * out with the keys set before it.
     */
    private JSONObject dataParams = new JSONObject();

    public PutRatingComment(Context context, ApiCallback callback, String ratingID, String comment) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = callback;

        try {

            dataParams.put("RatingID", ratingID);
            dataParams.put("Comment", comment);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPutUrlContent("api/RatingComment", null, this.dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                // isRefreshCall picks the callback: a refresh goes to onRefresh and anything else
                // to onRespond. A null result reaches neither.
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
     * Case-insensitive match, so "TRUE" passes and "1" fails; a null result throws
     * NullPointerException.
     */
    public static boolean isSuccess(String result) {

        return result.equalsIgnoreCase("true");
    }

}
