/*
 * Requests merchant information from the payment server with a fixed GET path that takes no
 * parameters, and passes the response text to the supplied ApiCallback. The constructor only wires
 * up the callback and the launch name. retryInBackground performs the request, and onPostExecute
 * delivers any non-null result.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetEsunCreditCardMerchantInfo extends RetryableApiImpl {
    private final String TAG = GetEsunCreditCardMerchantInfo.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    public GetEsunCreditCardMerchantInfo(Context context, ApiCallback apicallback) {
        super(context, apicallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apicallback;

    }


    protected String retryInBackground(Void... Void) {
        String result = getHttpGetUrlContent("api/GetEsunCreditCardMerchantInfo", SERVER.PAYMENT);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result != null) {
            try {
                // isRefreshCall picks the callback: a refresh goes to onRefresh and any other call
                // goes to onRespond. A null result reaches neither, and an exception thrown by the
                // callback goes to exceptionHandle.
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
