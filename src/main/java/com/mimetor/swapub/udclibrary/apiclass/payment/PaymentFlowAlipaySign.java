/*
 * Sends an Alipay signing request for one change ID and country code to the payment server as a
 * JSON POST, and relays the response text to the caller's ApiCallback. The constructor builds the
 * JSON body once, and retryInBackground posts that same object on every attempt. onPostExecute
 * forwards a non-null result to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFlowAlipaySign extends RetryableApiImpl {
    private final String TAG = PaymentFlowAlipaySign.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;
    /**
     * Holds the ChangeID and CountryCode keys. It is filled only in the constructor and reused
     * unchanged by each retry.
     */
    private JSONObject dataParams = new JSONObject();
    private String mChangeID;
    private String mCountryCode;

    public PaymentFlowAlipaySign(Context context, ApiCallback apicallback, String changeID, String countryCode) {
        super(context, apicallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apicallback;
        mChangeID = changeID;
        mCountryCode = countryCode;
        try {
            dataParams.put("ChangeID", mChangeID);
            dataParams.put("CountryCode", mCountryCode);
        } catch (JSONException e) {
            // A JSONException is only printed, so construction still finishes and the request goes
            // out with whatever keys were added.
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... Void) {
        String result = getHttpPostUrlContent("api/PaymentFlowAlipaySign", dataParams, SERVER.PAYMENT);


        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result != null) {
            try {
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
