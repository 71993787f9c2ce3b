/*
 * Calls the payment server's CancelPaymentFlowByBothSideWaiting_For_Deposit endpoint with a GET
 * request, passing the payment flow ID and change ID as query parameters. The raw reply goes to
 * onRefresh or onRespond under the simple class name. This matches CancelPaymentFlow, which
 * differs only in the endpoint path.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class CancelPaymentFlowByBothSideWaiting_For_Deposit extends RetryableApiImpl {

    private final String TAG = "CancelPaymentFlowByBothSideWaiting_For_Deposit";

    private Context mContext;
    private ApiCallback mApiCallback;
    
    private String mPaymentFlowID;
    private String mChangeID;

    public CancelPaymentFlowByBothSideWaiting_For_Deposit(Context context, ApiCallback callback, String paymentFlowID, String changeID) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        
        mPaymentFlowID = paymentFlowID;
        mChangeID = changeID;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Builds the same query shape as CancelPaymentFlow, for example
        // PaymentFlowID=P1&ChangeID=C2. The values are concatenated unchanged, so a null shows up
        // as the text null.
        return getHttpGetUrlContent("api/CancelPaymentFlowByBothSideWaiting_For_Deposit?" +
                "PaymentFlowID=" + mPaymentFlowID +
                "&ChangeID=" + mChangeID,
                SERVER.PAYMENT);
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
