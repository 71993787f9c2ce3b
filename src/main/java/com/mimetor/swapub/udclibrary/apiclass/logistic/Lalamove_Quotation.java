/*
 * Gets a delivery price quote from the Swapub server for the goods of one change ID, moved between
 * two stops. The constructor puts the change ID, the country code, each stop's contact name, phone
 * and address, and the remarks into one JSON body. Four optional chained setters add a latitude
 * and longitude for each stop. retryInBackground posts that body, so every setter call must come
 * before the task runs. onPostExecute hands the raw reply to onRefresh or onRespond under the
 * simple class name.
 */
package com.mimetor.swapub.udclibrary.apiclass.logistic;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step2. 依運送與取貨資料，取得報價
 * LogisticsID
 *
 */
public class Lalamove_Quotation extends RetryableApiImpl {
    private final String TAG = "Lalamove_Quotation";
    private Context mContext;
    private ApiCallback mApiCallback;
    private JSONObject mJSONObject;

    /**
     * These are reply codes. PHONE_ERROR and ADDRESS_ERROR take the -2 and -3 slots here, which
     * other Lalamove classes use for different meanings.
     */
    public static final int SUCCESS = 0;
    public static final int PARAM_ERROR = -1;
    public static final int PHONE_ERROR = -2;
    public static final int ADDRESS_ERROR = -3;
    public static final int SYSTEM_ERROR = -99;

    /**
     * Stop 1 and stop 2 each consist of a contact name, phone and address. Any null argument
     * leaves its key out of the body, because org.json removes a mapping when the value is null.
     */
    public Lalamove_Quotation(Context context, ApiCallback callback, String changeId,
                              String countryCode, String stop1ContactName, String stop1ContactPhone,
                              String stop1Address, String stop2ContactName, String stop2ContactPhone,
                              String stop2Address, String remarks) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context.getApplicationContext();
        mApiCallback = callback;
        mJSONObject = new JSONObject();
        try {
            mJSONObject.put("ChangeID", changeId);
            mJSONObject.put("CountryCode", countryCode);
            mJSONObject.put("Stop1_ContactName", stop1ContactName);
            mJSONObject.put("Stop1_ContactPhone", stop1ContactPhone);
            mJSONObject.put("Stop1_Address", stop1Address);
            mJSONObject.put("Stop2_ContactName", stop2ContactName);
            mJSONObject.put("Stop2_ContactPhone", stop2ContactPhone);
            mJSONObject.put("Stop2_Address", stop2Address);
            mJSONObject.put("Remarks", remarks);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores the latitude as text rather than as a number, so 25.033 is sent as "25.033". A small
     * value such as 0.00001 becomes "1.0E-5", because String.valueOf switches to exponent form
     * below 0.001. The setter returns this so the four coordinate setters can be chained after the
     * constructor.
     */
    public Lalamove_Quotation setStop1Lat(double d) {
        if (mJSONObject != null) {
            try {
                mJSONObject.put("Stop1_Lat", String.valueOf(d));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }
    public Lalamove_Quotation setStop1Lng(double d) {
        if (mJSONObject != null) {
            try {
                mJSONObject.put("Stop1_Lng", String.valueOf(d));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }
    public Lalamove_Quotation setStop2Lat(double d) {
        if (mJSONObject != null) {
            try {
                mJSONObject.put("Stop2_Lat", String.valueOf(d));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }
    public Lalamove_Quotation setStop2Lng(double d) {
        if (mJSONObject != null) {
            try {
                mJSONObject.put("Stop2_Lng", String.valueOf(d));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/Logistics_Lalamove_Quotation", mJSONObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String res) {
        super.onPostExecute(res);
        if (res != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(getClass().getSimpleName(), res);
                } else {
                    mApiCallback.onRespond(getClass().getSimpleName(), res);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
