/*
 * Sends a changed performance bond amount for a payment flow to the payment server. It uses the
 * same four fields as ChangeInitialPerformanceBondAmount but posts to the
 * ChangePerformanceBondAmount endpoint. The constructor writes ChangeID, PaymentFlowID, Currency
 * and Value into one JSON body, retryInBackground posts it, and onPostExecute forwards the raw
 * reply to onRefresh or onRespond under the simple class name.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePerformanceBondAmount extends RetryableApiImpl {

    private final String TAG = "ChangePerformanceBondAmount";

    private Context mContext;
    private ApiCallback mApiCallback;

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

    /**
     * A null paymentFlowID or value leaves that key out of the body, since org.json drops null
     * values. currency is an int, so it is always sent.
     */
    public ChangePerformanceBondAmount(Context context, ApiCallback callback, String changeId, String paymentFlowID,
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
            dataParams.put("Currency", mCurrency);
            // Value stays a string, so the amount formatting the caller chose, for example "1500"
            // for JPY, reaches the server unchanged.
            dataParams.put("Value", mValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/ChangePerformanceBondAmount", dataParams, SERVER.PAYMENT);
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
