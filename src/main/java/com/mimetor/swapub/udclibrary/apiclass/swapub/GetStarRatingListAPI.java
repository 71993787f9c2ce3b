/*
 * Requests an account's star-rating list from the SWAPUB server, filtered by a date string, and
 * provides a parser for the reply. The constructor encrypts the account ID once, retryInBackground
 * sends it with the filter date, and onPostExecute passes a non-null response to the callback. The
 * static parserData method can then turn that response text into RatingStartCommentsInfo objects,
 * one per element of a JSON array.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.swapub.RatingStartCommentsInfo;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStarRatingListAPI extends RetryableApiImpl {
    private final String TAG = "GetRatingCount";
    private Context mContext;
    private ApiCallback mApiCallback;
    private int mAccountID;
    private String mFilterDate;
    private String encryptAccountID;

    public GetStarRatingListAPI(Context context, ApiCallback callback, int accountID, String filterDate) {
        super(context, callback);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        mAccountID = accountID;
        mFilterDate = filterDate;
        try {
            // Encryption runs once here, so retries reuse the same value; if it throws,
            // encryptAccountID stays null.
            encryptAccountID = EncryptionUtils.encrypt(Integer.toString(accountID), EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        String responseString = "";
        // Neither value is URL-encoded; a null filter date or a failed encryption puts the text
        // "null" into the query.
        String path = "api/GetStarRatingList?Encrypt_accountID=" + encryptAccountID + "&filterDate=" + mFilterDate;

        responseString = getHttpGetUrlContent(path, SERVER.SWAPUB);

        return responseString;
    }

    @Override
    protected void onPostExecute(String responseString) {
        super.onPostExecute(responseString);
        // A null response produces no callback; callback exceptions go to exceptionHandle.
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

    /**
     * Expects the top-level response to be a JSON array of objects. Each object is handed to the
     * RatingStartCommentsInfo constructor in order, so the list keeps the server's order.
     */
    public static ArrayList<RatingStartCommentsInfo> parserData(String responseString){
        ArrayList<RatingStartCommentsInfo> ratingStartCommentsInfoArrayList = new ArrayList<>();
        try {
            // Malformed text, or an element that is not an object, throws a JSONException that
            // ends the loop. Items parsed before the failure are kept, so the caller gets a
            // partial or empty list rather than an exception.
            JSONArray  jsonArray = new JSONArray(responseString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                RatingStartCommentsInfo ratingStartCommentsInfo = new RatingStartCommentsInfo(jsonObject);
                ratingStartCommentsInfoArrayList.add(ratingStartCommentsInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Never returns null; an empty list means either an empty array or a parse failure at the
        // start.
        return ratingStartCommentsInfoArrayList;
    }
}
