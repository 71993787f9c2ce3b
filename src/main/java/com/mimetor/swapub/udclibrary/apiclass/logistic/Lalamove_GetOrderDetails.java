/*
 * Asks the Swapub server for the details of one Lalamove order, identified by a logistics ID, and
 * hands the raw reply text to an ApiCallback. The constructor fixes the JSON body, and
 * retryInBackground posts it to the order-details endpoint. onPostExecute then delivers the string
 * under this class's simple name, choosing onRefresh or onRespond by the base class's refresh
 * flag.
 */
package com.mimetor.swapub.udclibrary.apiclass.logistic;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 希望本 Function 可依商城取得的 LalamoveID 取得該物流狀態。
 * LogisticsID
 *
 */
public class Lalamove_GetOrderDetails extends RetryableApiImpl {
    private final String TAG = "Lalamove_GetOrderDetails";
    private Context mContext;
    private ApiCallback mApiCallback;
    private JSONObject mJSONObject;

    /**
     * These are reply codes for callers that read the response. Nothing in this class compares
     * against them, so decoding the reply is left to the callback.
     */
    public static final int SUCCESS = 0;
    public static final int PARAM_ERROR = -1;
    public static final int CANNOT_FIND_ORDER_NO = -2;
    public static final int SYSTEM_ERROR = -99;

    public Lalamove_GetOrderDetails(Context context, ApiCallback callback,
                                    String logisticsId) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context.getApplicationContext();
        mApiCallback = callback;
        mJSONObject = new JSONObject();
        try {
            mJSONObject.put("LogisticsID", logisticsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/Logistics_Lalamove_GetOrderDetails", mJSONObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String res) {
        super.onPostExecute(res);
        // Exceptions thrown by the callback are passed to exceptionHandle instead of leaving
        // onPostExecute.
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
