/*
 * Requests credit card transaction data for one payment flow and country from the payment server,
 * optionally with a bonus amount, and relays the response text to the caller's ApiCallback. Which
 * endpoint is called depends on mUseValue, which only the five-argument constructor sets.
 * retryInBackground picks the plain or the WithBonus path from that value, and onPostExecute
 * forwards a non-null result to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetSunTechCreditCardTransactionData extends RetryableApiImpl {
    private final String TAG = GetSunTechCreditCardTransactionData.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mPaymentFlowID;
    private String mCountryCode;
    /**
     * Defaults to -1, so the four-argument constructor always selects the plain endpoint.
     */
    private int mUseValue = -1;

    /**
     * The paymentFlowID argument is stored as the payment flow ID and sent as paymentFlowID.
     */
    public GetSunTechCreditCardTransactionData(Context context, ApiCallback apicallback, String paymentFlowID, String countryCode) {
        super(context, apicallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apicallback;
        this.mPaymentFlowID = paymentFlowID;
        this.mCountryCode = countryCode;
    }

    public GetSunTechCreditCardTransactionData(Context context, ApiCallback apicallback, String paymentFlowID, String countryCode, int UseValue) {
        // Delegating keeps all shared setup in one place; only mUseValue differs afterwards.
        this(context, apicallback, paymentFlowID, countryCode);
        mUseValue = UseValue;
    }

    @Override
    protected String retryInBackground(Void... Void) {
        String url;
        // Only positive values add a bonus. A useValue of 50 calls the WithBonus path with
        // &useValue=50, while 0 or any negative value calls the plain endpoint and sends no
        // useValue.
        if (mUseValue <= 0) {
            url = "api/GetSunTechCreditCardTransactionData?paymentFlowID=" + mPaymentFlowID + "&countryCode=" + mCountryCode;
        } else {
            url = "api/GetSunTechCreditCardTransactionDataWithBonus?paymentFlowID=" + mPaymentFlowID + "&countryCode=" + mCountryCode + "&useValue=" + mUseValue;
        }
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
