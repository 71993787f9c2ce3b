/*
 * Cancels a pending payment by sending a GET to the payment server with the payment flow ID in the
 * query string. The constructor stores the ID and registers the class's simple name through
 * setLaunchApiName. retryInBackground builds the path from the stored ID. onPostExecute passes a
 * non-null response string to the callback, choosing onRefresh or onRespond by isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * 取消待付款狀態
 */
public class SunTech_CancelPendingPayment extends RetryableApiImpl {

    private final String TAG = SunTech_CancelPendingPayment.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    private String mPaymentFlowID;

    public SunTech_CancelPendingPayment(Context context, ApiCallback apiCallback, String paymentFlowID) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;

        mPaymentFlowID = paymentFlowID;
    }

    @Override
    protected String retryInBackground(Void... arg) {
        // The ID is appended as given, so an ID of P1 gives
        // api/SunTech_CancelPendingPayment?paymentFlowID=P1; SERVER.PAYMENT is passed alongside
        // the path to name the target server.
        String path = "api/SunTech_CancelPendingPayment?paymentFlowID=" + mPaymentFlowID;
        return getHttpGetUrlContent(path, SERVER.PAYMENT);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result produces no callback at all. Each callback gets the class's simple name as
        // its first argument, which lets one callback tell which request answered. An exception
        // thrown by the callback is handed to exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
