/*
 * Posts a device record as a JSON body holding device type 1 and the unique ID that
 * GlobalConst.getUniqueId returns for the context. The body is built once in the constructor and
 * reused by retryInBackground, so each call posts the same object. The response text then reaches
 * the ApiCallback through onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRecord extends RetryableApiImpl {
    private final String TAG = "DeviceRecord";
    private Context mContext;
    private ApiCallback mApiCallback;

    public DeviceRecord(Context mContext, ApiCallback mApiCallback) {
        super(mContext, mApiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = mContext;
        this.mApiCallback = mApiCallback;
        // A JSONException here is only printed. The request still goes out with whatever keys were
        // added before the failure.
        try {
            dataParams.put("deviceType", 1);
            dataParams.put("deviceID",  GlobalConst.getUniqueId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Although written below the constructor, this initializer runs before the constructor body,
     * so dataParams is not null when the puts execute.
     */
    private JSONObject dataParams = new JSONObject();

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpPostUrlContent("api/ActivityRecord/DeviceRecord", dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // No callback is made for a null result.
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
