/*
 * Queries the bonus binding data with a parameterless GET and forwards the response text to the
 * ApiCallback. The constructor only stores the context and callback and registers the class name
 * as the launch API name. onPostExecute ignores null results and otherwise calls onRefresh or
 * onRespond, depending on isRefreshCall.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * Description: 查詢綁定資訊
 */
public class GetBindData extends RetryableApiImpl {
    private final String TAG = "GetBindData";
    private Context mContext;
    private ApiCallback mApiCallback;

    public GetBindData(Context context, ApiCallback apiCallback) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
    }

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpGetUrlContent("api/GetBonusBindData", SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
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
