/*
 * Fetches bank code data from SERVER.SWAPUB with a fixed GET that takes no parameters, and passes
 * the response text to the caller's ApiCallback. No request values are stored. onPostExecute
 * forwards a non-null result to onRefresh for a refresh call and to onRespond otherwise.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetTWBankCode extends RetryableApiImpl {
    private final String TAG = GetTWBankCode.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    public GetTWBankCode(Context context, ApiCallback apicallback) {
        super(context, apicallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apicallback;

    }


    protected String retryInBackground(Void... Void) {
        String url = "api/GetTWBankCode";
        String result = getHttpGetUrlContent(url, SERVER.SWAPUB);


        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result != null) {
            try {
                // Callers receive the simple class name, GetTWBankCode, as the tag, so renaming
                // the class changes what they see.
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
