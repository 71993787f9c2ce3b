/*
 * Retrieves the payment flow for one change ID from the payment server and delivers the response
 * text to the caller's ApiCallback. The constructor keeps the ID, and retryInBackground turns it
 * into a GET query on each attempt. onPostExecute forwards a non-null result to onRefresh or
 * onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetPaymentFlow extends RetryableApiImpl {
    private final String TAG = GetPaymentFlow.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;
    private String mChangeId;

    public GetPaymentFlow(Context context, ApiCallback apicallback, String changeID) {
        super(context, apicallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apicallback;
        mChangeId = changeID;

    }


    protected String retryInBackground(Void... Void) {
        // The query key here is ChangeId with a capital C. For an ID of 7 the path is
        // api/GetPaymentFlow?ChangeId=7.
        String result = getHttpGetUrlContent("api/GetPaymentFlow?ChangeId=" + mChangeId, SERVER.PAYMENT);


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
