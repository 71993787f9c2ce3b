/*
 * Requests credit card transaction data for one payment flow, country and payment type from the
 * payment server, and passes the response text to the caller's ApiCallback. All three values are
 * fixed in the constructor, so every attempt of retryInBackground sends the same GET query.
 * onPostExecute then hands a non-null result to onRefresh or onRespond, depending on
 * isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetSunTechCreditCardTransactionDataWithType extends RetryableApiImpl {
    private final String TAG = GetSunTechCreditCardTransactionDataWithType.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mPaymentFlowID;
    private String mCountryCode;
    private int mPaymentType;

    public GetSunTechCreditCardTransactionDataWithType(Context context, ApiCallback apicallback, String paymentFlowID, String countryCode, int paymentType) {
        super(context, apicallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apicallback;
        this.mPaymentFlowID = paymentFlowID;
        this.mCountryCode = countryCode;
        this.mPaymentType = paymentType;
    }

    @Override
    protected String retryInBackground(Void... Void) {
        // The string values are concatenated as given, and paymentType is an int, so it is always
        // sent as digits. For example, ID 42, code TW and type 1 give
        // paymentFlowID=42&countryCode=TW&paymentType=1.
        String url = "api/GetSunTechCreditCardTransactionDataWithType?paymentFlowID=" + mPaymentFlowID + "&countryCode=" + mCountryCode + "&paymentType=" + mPaymentType;
        String result = getHttpGetUrlContent(url, SERVER.PAYMENT);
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
