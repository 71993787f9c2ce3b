/*
 * Registers GamaPay top-up info for a payment flow before payment, using an HTTP PUT with an empty
 * body and all data in the query string. The shorter constructor leaves currency and value at
 * their -1 defaults, which makes retryInBackground send only the flow ID and country code; the
 * longer constructor adds both. Unlike the other payment calls here, it targets SERVER.SWAPUB.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * GamaPay付款儲值前呼叫的API
 */
public class PutGamaPayInfo extends RetryableApiImpl {
    private final String TAG = "PutGamaPayInfo";
    private Context mContext = null;
    private ApiCallback mApiCallback = null;
    private String mPaymentFlowID = null;
    /**
     * -1 marks a value that was not given; retryInBackground tests for it to choose the URL form.
     */
    private int mCurrency = -1;
    private double mValue = -1;
	private String mCountryCode = null;

    public PutGamaPayInfo(Context context, ApiCallback call, String paymentFlowID, String countryCode) {
        super(context, call);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = call;
        mPaymentFlowID = paymentFlowID;
		mCountryCode = countryCode;
    }

    public PutGamaPayInfo(Context context, ApiCallback call, String paymentFlowID, int currency, double value, String countryCode) {
        super(context, call);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = call;
        mPaymentFlowID = paymentFlowID;
        mCurrency = currency;
        mValue = value;
		mCountryCode = countryCode;
    }

    @Override
    protected String retryInBackground(Void... arg0) {
        String url = null;
        // Both must differ from -1 for the long form. Currency 1 with value 100.0 appends
        // &currency=1&value=100.0, while currency 1 with value -1 falls back to the short URL.
        // Because the value is a double, whole amounts print with a trailing .0.
        if (mCurrency != -1 && mValue != -1) {
            url = "api/PaymentFlow_GamaPayInfo?paymentFlowID=" + mPaymentFlowID + "&currency=" + mCurrency + "&value=" + mValue + "&countryCode=" + mCountryCode;
        } else {
            url = "api/PaymentFlow_GamaPayInfo?paymentFlowID=" + mPaymentFlowID + "&countryCode=" + mCountryCode;
        }
        // The request carries an empty body string and null as the third argument, leaving the URL
        // as the only data sent.
        return getHttpPutUrlContent(url, "", null, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(getClass().getSimpleName(), result);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
