/*
 * Fetches invoice information for one change ID and relays the response text to the caller's
 * ApiCallback. Unlike most classes here, it targets SERVER.SWAPUB. The constructor stores the ID,
 * retryInBackground sends it as a GET query, and onPostExecute forwards a non-null result to
 * onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetPaymentFlowInvoiceInfo extends RetryableApiImpl {
    private final String TAG = GetPaymentFlowInvoiceInfo.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;
    /**
     * Starts as an empty string, but the constructor always overwrites it. A null argument
     * therefore still ends up as null and is sent as the text null.
     */
    private String mChangeId = "";

    public GetPaymentFlowInvoiceInfo(Context context, ApiCallback apicallback, String changeId) {
        super(context, apicallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apicallback;
        mChangeId = changeId;
    }


    protected String retryInBackground(Void... Void) {
        String result = getHttpGetUrlContent("api/PaymentFlowInvoiceInfo?changeId=" + mChangeId, SERVER.SWAPUB);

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
