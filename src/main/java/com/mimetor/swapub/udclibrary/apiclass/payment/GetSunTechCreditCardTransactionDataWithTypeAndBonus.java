/*
 * Requests credit card transaction data for one payment flow, country and payment type together
 * with a bonus amount, and passes the response text to the caller's ApiCallback. The constructor
 * fixes all four values. retryInBackground sends them as one GET query to the payment server on
 * each attempt, and onPostExecute forwards a non-null result to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetSunTechCreditCardTransactionDataWithTypeAndBonus extends RetryableApiImpl {
    private final String TAG = GetSunTechCreditCardTransactionDataWithTypeAndBonus.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mPaymentFlowID;
    private String mCountryCode;
    private int mPaymentType;
    private int mUseValue;

    public GetSunTechCreditCardTransactionDataWithTypeAndBonus(Context context, ApiCallback apicallback, String paymentFlowID, String countryCode, int paymentType, int useValue) {
        super(context, apicallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apicallback;
        this.mPaymentFlowID = paymentFlowID;
        this.mCountryCode = countryCode;
        this.mPaymentType = paymentType;
        this.mUseValue = useValue;
    }

    @Override
    protected String retryInBackground(Void... Void) {
        // Unlike the bonus branch of GetSunTechCreditCardTransactionData, useValue is sent
        // whatever its sign, so 0 or -1 still reaches the server as &useValue=0 or &useValue=-1.
        String url = "api/GetSunTechCreditCardTransactionDataWithTypeAndBonus?paymentFlowID=" + mPaymentFlowID + "&countryCode=" + mCountryCode + "&paymentType=" + mPaymentType + "&useValue=" + mUseValue;
        String result = getHttpGetUrlContent(url, SERVER.PAYMENT);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null result triggers no callback.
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
