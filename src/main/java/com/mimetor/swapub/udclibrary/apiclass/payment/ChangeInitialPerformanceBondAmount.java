/*
 * Sends a new initial performance bond amount for a payment flow to the payment server. The
 * constructor stores the change ID, payment flow ID, currency and amount, and writes all four into
 * one JSON body. retryInBackground posts that body to the ChangeInitialPerformanceBondAmount
 * endpoint, and onPostExecute passes the raw reply to onRefresh or onRespond under the simple
 * class name.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeInitialPerformanceBondAmount extends RetryableApiImpl {

    private final String TAG = "ChangeInitialPerformanceBondAmount";

    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * The empty default is replaced in the constructor. The JSON body, not this field, is what
     * gets sent.
     */
    private String mChangeId = "";

    // Step2.2041ApplyPerformanceBond 回傳資料
    private String mPaymentFlowID;

    // 請求繳保金時的幣別(同 API 2041)
    private int mCurrency;

    // 請求繳保金時的金額(同 API 2041)
    // ＊需為 Currency 欄位中所使用幣別(ISO 4217)的正確金額格式
    // 如：TWD 幣別不能用浮點數，JPY 不能小數點以下或四捨五入
    private String mValue;

    private JSONObject dataParams = new JSONObject();

    public ChangeInitialPerformanceBondAmount(Context context, ApiCallback callback, String changeId, String paymentFlowID,
                                              int currency, String value) {
        super(context, callback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = callback;
        mChangeId = changeId;
        
        mPaymentFlowID = paymentFlowID;
        mCurrency = currency;
        mValue = value;

        try {
            dataParams.put("ChangeID", changeId);
            dataParams.put("PaymentFlowID", mPaymentFlowID);
            // Currency goes out as a JSON number and Value as a string. An amount such as "100"
            // for TWD therefore keeps exactly the text the caller formatted.
            dataParams.put("Currency", mCurrency);
            dataParams.put("Value", mValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected String retryInBackground(Void... params) {
        // ChangePerformanceBondAmount posts the same four keys, so only this path tells the two
        // requests apart.
        return getHttpPostUrlContent("api/ChangeInitialPerformanceBondAmount", dataParams, SERVER.PAYMENT);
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
