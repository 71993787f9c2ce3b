/*
 * Fetches bonus records for a query date with a GET, and offers parseList to turn the returned
 * JSON array into BonusInfo objects. The constructor stores the date string and retryInBackground
 * appends it to the path. onPostExecute passes the raw text to the ApiCallback, and callers can
 * then run the static parseList on it without an instance.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GetBonusRecord extends RetryableApiImpl {
    private final String TAG = "GetBonusRecord";
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mInQueryDate;

    public GetBonusRecord(Context mContext, ApiCallback mApiCallback, String inQueryDate) {
        super(mContext, mApiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = mContext;
        this.mApiCallback = mApiCallback;
        this.mInQueryDate = inQueryDate;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        // The date text is inserted exactly as given after inQueryDate=, and no format is enforced
        // here.
        return getHttpGetUrlContent("api/GetBonusRecord"+"?inQueryDate=" + mInQueryDate, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result == null) return;
        try {
            if(isRefreshCall()){
                mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
            }else {
                mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }
        } catch (Exception e) {
            exceptionHandle(e);
        }
    }
    /**
     * Each array element is read with optJSONObject, which yields null for a non-object element,
     * and that value goes straight to the BonusInfo constructor. A two-element array gives a
     * two-item list in the same order. If the text is not a JSON array, the exception is printed
     * and an empty list is returned.
     */
    public static ArrayList<BonusInfo> parseList(String response){
        ArrayList<BonusInfo> result = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(response);
            for (int i=0 ; i< array.length(); i++){
                result.add(new BonusInfo(array.optJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
