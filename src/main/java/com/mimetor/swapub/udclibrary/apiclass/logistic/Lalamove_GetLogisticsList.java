/*
 * Sends one change ID to the Swapub server's GetLogisticsList endpoint from a task built on
 * RetryableApiImpl, and hands the raw reply text to the caller's ApiCallback. The constructor
 * builds the JSON body once, retryInBackground posts it, and onPostExecute delivers the reply
 * under this class's simple name, to onRefresh when the base class marks the run as a refresh call
 * and to onRespond otherwise.
 */
package com.mimetor.swapub.udclibrary.apiclass.logistic;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step1. 依庫存異動（ChangeID）取得可使用的限時配別服務陣列（物流編號陣列 LogisticsID Array）
 */
public class Lalamove_GetLogisticsList extends RetryableApiImpl {
    private final String TAG = "Lalamove_GetLogisticsList";
    private Context mContext;
    private ApiCallback mApiCallback;
    private JSONObject mJSONObject;

    /**
     * A null changeId leaves ChangeID out of the body, because org.json's put removes the key when
     * the value is null.
     */
    public Lalamove_GetLogisticsList(Context context, ApiCallback callback, String changeId) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context.getApplicationContext();
        mApiCallback = callback;
        mJSONObject = new JSONObject();
        try {
            mJSONObject.put("ChangeID", changeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/Logistics_Lalamove_GetLogisticsList", mJSONObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String res) {
        super.onPostExecute(res);
        // On a null reply, neither callback method is called here.
        if (res != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(getClass().getSimpleName(), res);
                } else {
                    mApiCallback.onRespond(getClass().getSimpleName(), res);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
