/*
 * Fetches payment information for one payment flow ID from the payment server and passes the
 * response text to the caller's ApiCallback. The constructor stores the ID and the launch name,
 * and retryInBackground builds and sends the GET on each attempt. onPostExecute forwards a
 * non-null result, tagged with this class's simple name, to onRefresh for a refresh call or to
 * onRespond otherwise.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetSunTechCreditCardPaymentInfo extends RetryableApiImpl {
    private final String TAG = GetSunTechCreditCardPaymentInfo.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mPaymentFlowID;

    public GetSunTechCreditCardPaymentInfo(Context context, ApiCallback apicallback, String paymentFlowID) {
        super(context, apicallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apicallback;
        this.mPaymentFlowID = paymentFlowID;
    }

    protected String retryInBackground(Void... Void) {
        // For an ID of 42 the path is api/GetSunTechCreditCardPaymentInfo?paymentFlowID=42.
        String result = getHttpGetUrlContent("api/GetSunTechCreditCardPaymentInfo?paymentFlowID=" + mPaymentFlowID, SERVER.PAYMENT);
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
