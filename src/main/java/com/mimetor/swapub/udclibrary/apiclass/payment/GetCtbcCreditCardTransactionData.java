/*
 * Fetches transaction data for one payment flow and country from the payment server with a GET
 * request, then hands the raw response text to the caller's ApiCallback. The constructor stores
 * both query values, and retryInBackground builds the request path from them and returns the
 * response. onPostExecute forwards any non-null result to onRefresh or onRespond, tagged with this
 * class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetCtbcCreditCardTransactionData extends RetryableApiImpl {
    private final String TAG = GetEsunCreditCardPaymentInfo.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mPaymentFlowID;
    private String mCountryCode;

    public GetCtbcCreditCardTransactionData(Context context, ApiCallback apicallback, String paymentFlowID, String countryCode) {
        super(context, apicallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apicallback;
        this.mPaymentFlowID = paymentFlowID;
        this.mCountryCode = countryCode;
    }

    protected String retryInBackground(Void... Void) {
        // Both values are joined into the query by plain string concatenation, so a null argument
        // is sent as the text null.
        String result = getHttpGetUrlContent("api/GetCtbcCreditCardTransactionData?paymentFlowID=" + mPaymentFlowID + "&countryCode=" + mCountryCode, SERVER.PAYMENT);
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
