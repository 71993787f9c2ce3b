/*
 * Builds the JSON body once, at construction. The base class then runs retryInBackground to send
 * it. onPostExecute hands a non-null reply to the callback, either as a refresh or as a normal
 * response.
 */
package com.mimetor.swapub.bflogin.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONObject;

/**
 * Posts the dorlelio open ID to api/BindDorleLioLogon and reports the reply under this class's
 * simple name.
 */
public class BindDorleLioLogon extends RetryableApiImpl {

    private final ApiCallback mApiCallback;
    private final JSONObject jsonObject = new JSONObject();

    public BindDorleLioLogon(Context context, ApiCallback callback, String dorleLioOpenId) {
        super(context, callback);

        setLaunchApiName(this.getClass().getSimpleName());

        mApiCallback = callback;

        // If put throws, the stack trace is printed and the body stays empty instead of
        // construction failing.
        try {
            jsonObject.put("DorleLioOpenID", dorleLioOpenId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpPostBindDorleLioLogon("api/BindDorleLioLogon", jsonObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null result reaches no callback here. Exceptions thrown by the callback go to
        // exceptionHandle instead of escaping onPostExecute.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }
            } catch (Exception exception) {
                exceptionHandle(exception);
            }
        }
    }
}
