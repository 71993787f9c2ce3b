/*
 * Places a Lalamove delivery order for a logistics ID through the Swapub server. The constructor
 * builds the JSON body holding the ID, and retryInBackground posts it. onPostExecute hands the raw
 * reply string to the ApiCallback, to onRefresh when the base class reports a refresh call and to
 * onRespond otherwise.
 */
package com.mimetor.swapub.udclibrary.apiclass.logistic;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 建立叫車訂單
 */
public class Lalamove_PlaceOrder extends RetryableApiImpl {
    private final String TAG = "Lalamove_PlaceOrder";
    private Context mContext;
    private ApiCallback mApiCallback;
    private JSONObject mJSONObject;

    /**
     * These are reply codes a caller can compare with the response. The numbering matches
     * Lalamove_GetOrderDetails, where -2 means the order number was not found.
     */
    public static final int SUCCESS = 0;
    public static final int PARAM_ERROR = -1;
    public static final int CANNOT_FIND_ORDER_NO = -2;
    public static final int SYSTEM_ERROR = -99;

    public Lalamove_PlaceOrder(Context context, ApiCallback callback,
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

    /**
     * The body is only written in the constructor, so every call of this method posts an identical
     * request.
     */
    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/Logistics_Lalamove_PlaceOrder", mJSONObject, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String res) {
        super.onPostExecute(res);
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
