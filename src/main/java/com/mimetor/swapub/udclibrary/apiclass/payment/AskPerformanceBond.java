/*
 * Asks the payment server for a performance bond on one change ID, in a given currency and amount,
 * and returns the raw reply through an ApiCallback. Either constructor writes the JSON body once.
 * retryInBackground posts it to the AskPerformanceBond endpoint, and onPostExecute forwards the
 * reply to onRefresh or onRespond under the simple class name.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class AskPerformanceBond extends RetryableApiImpl {

    private final String TAG = "AskPerformanceBond";

    private Context mContext;
    private ApiCallback mApiCallback;
    
    private String mChangeId;
    /**
     * Currency is sent as a JSON number, while the amount in mValue is sent as a string.
     */
    private int mCurrency;
    private String mValue;
    private int mPaymentType;

    private JSONObject dataParams = new JSONObject();

    /**
     * Without a payment type, the body holds only ChangeID, Currency and Value. mPaymentType stays
     * 0 but is not put into the body.
     */
    public AskPerformanceBond(Context context, ApiCallback callback, String changeId, int currency, String value) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        mChangeId = changeId;
        mCurrency = currency;
        mValue = value;
        
        try {
            dataParams.put("ChangeID", changeId);
            dataParams.put("Currency", mCurrency);
            dataParams.put("Value", mValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This form is the three-value one plus PaymentType, sent as a number. Passing 0 sends
     * PaymentType 0 explicitly, which is a different body from one with the key left out.
     */
    public AskPerformanceBond(Context context, ApiCallback callback, String changeId, int currency, String value, int paymentType) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        mChangeId = changeId;
        mCurrency = currency;
        mValue = value;
        mPaymentType = paymentType;
        try {
            dataParams.put("ChangeID", changeId);
            dataParams.put("Currency", mCurrency);
            dataParams.put("Value", mValue);
            dataParams.put("PaymentType", mPaymentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/AskPerformanceBond", dataParams, SERVER.PAYMENT);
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
