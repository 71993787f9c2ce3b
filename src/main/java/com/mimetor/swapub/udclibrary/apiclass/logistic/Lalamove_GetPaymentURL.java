/*
 * Requests a payment link for a Lalamove order from the Swapub server. The caller supplies the
 * logistics ID and a payment type, and the constructor places both in one JSON body.
 * retryInBackground posts that body, and onPostExecute passes the raw reply, keyed by the simple
 * class name, to onRefresh or onRespond depending on the refresh flag.
 */
package com.mimetor.swapub.udclibrary.apiclass.logistic;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取得付款連結
 */
public class Lalamove_GetPaymentURL extends RetryableApiImpl {
    private final String TAG = "Lalamove_GetPaymentURL";
    private Context mContext;
    private ApiCallback mApiCallback;
    private JSONObject mJSONObject;

    /**
     * These are reply codes callers can match. NOT_SUPPORTED_PAYMENT takes -2 here, which moves
     * CANNOT_FIND_ORDER_NO to -3, so these values differ from the other Lalamove classes and must
     * not be mixed with theirs.
     */
    public static final int SUCCESS = 0;
    public static final int PARAM_ERROR = -1;
    public static final int NOT_SUPPORTED_PAYMENT = -2;
    public static final int CANNOT_FIND_ORDER_NO = -3;
    public static final int SYSTEM_ERROR = -99;

    public Lalamove_GetPaymentURL(Context context, ApiCallback callback,
                                  String logisticsId, String paymentType) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context.getApplicationContext();
        mApiCallback = callback;
        mJSONObject = new JSONObject();
        try {
            mJSONObject.put("LogisticsID", logisticsId);
            // paymentType is sent as given, and a null leaves PaymentType out of the body.
            mJSONObject.put("PaymentType", paymentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/Logistics_Lalamove_GetPaymentURL", mJSONObject, SERVER.SWAPUB);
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
