/*
 * Fetches default invoice information for payment flows from the payment server and passes the
 * response text on to the caller's ApiCallback. No request values are kept, so retryInBackground
 * sends the same GET each time. onPostExecute forwards a non-null result.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetPaymentFlowDefaultInvoiceInfo extends RetryableApiImpl {
    private final String TAG = GetPaymentFlowDefaultInvoiceInfo.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    public GetPaymentFlowDefaultInvoiceInfo(Context context, ApiCallback apicallback) {
        super(context, apicallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apicallback;

    }


    protected String retryInBackground(Void... Void) {
        // The request path is PaymentFlowDefaultInvoiceInfo, without the Get prefix in the class
        // name. It is the class name, not this path, that setLaunchApiName and the callback tag
        // use.
        String result = getHttpGetUrlContent("api/PaymentFlowDefaultInvoiceInfo",  SERVER.PAYMENT);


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
