/*
 * Sends a parameterless GET for bonus points and forwards the response text to the ApiCallback
 * under the simple class name. It uses onRefresh when isRefreshCall is true and onRespond
 * otherwise. The constructor only stores the context and callback and sets the launch API name, so
 * all request state lives in the fixed path.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class GetBonusPoint extends RetryableApiImpl {
    private final String TAG = "GetBonusPoint";
    private Context mContext;
    private ApiCallback mApiCallback;

    public GetBonusPoint(Context mContext, ApiCallback mApiCallback) {
        super(mContext, mApiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = mContext;
        this.mApiCallback = mApiCallback;
    }
    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpGetUrlContent("api/GetBonusPoint", SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null responses are not reported to the callback.
        if (result == null) return;
        try {
            if(isRefreshCall()){
                mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
            }else {
                mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }
        } catch (Exception e) {
            exceptionHandle(e);
        }
    }
}
