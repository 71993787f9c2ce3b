/*
 * Cancels a payment flow on the payment server with a GET request whose query carries the payment
 * flow ID and the change ID. The raw reply goes to onRefresh or onRespond under the simple class
 * name.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class CancelPaymentFlow extends RetryableApiImpl {

    private final String TAG = "CancelPaymentFlow";

    private Context mContext;
    private ApiCallback mApiCallback;
    
    private String mPaymentFlowID;
    private String mChangeID;

    /**
     * No body is built here. The IDs are kept and are only read when retryInBackground forms the
     * URL.
     */
    public CancelPaymentFlow(Context context, ApiCallback callback, String paymentFlowID, String changeID) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        
        mPaymentFlowID = paymentFlowID;
        mChangeID = changeID;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // The values are joined into the query text as they are. For example, P1 and C2 give
        // api/CancelPaymentFlow?PaymentFlowID=P1&ChangeID=C2, and a null ID appears as the word
        // null.
        return getHttpGetUrlContent("api/CancelPaymentFlow?" +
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
