/*
 * Saves the user's default invoice contact details (name, phone, address, email) on the payment
 * server. The constructor writes them into a JSON body, retryInBackground POSTs that body to
 * PaymentFlowDefaultInvoiceInfo, and onPostExecute forwards a non-null reply to the callback under
 * this class's simple name.
 */
package com.mimetor.swapub.udclibrary.apiclass.payment;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送出金流相關設定資料
 */
public class PostPaymentFlowDefaultInvoiceInfo extends RetryableApiImpl {
    private final String TAG = "PostPaymentFlowDefaultInvoiceInfo";
    private Context mContext = null;
    private ApiCallback mApiCallback = null;
    /**
     * Filled once in the constructor; retryInBackground sends this same object each time it runs.
     */
    private JSONObject dataParams = new JSONObject();
    private String mName = null;
    private String mPhone = null;
    private String mAddress = null;
    private String mEmail = null;

    public PostPaymentFlowDefaultInvoiceInfo(Context context, ApiCallback call, String name, String phone,
                                             String address, String email) {
        super(context, call);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = call;
        mName = name;
        mPhone = phone;
        mAddress = address;
        mEmail = email;

        try {
            // Any null argument is left out of the body, because put with a null value removes the
            // key rather than storing JSON null.
            dataParams.put("Name", mName);
            dataParams.put("Phone", mPhone);
            dataParams.put("Address", mAddress);
            dataParams.put("Email", mEmail);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String retryInBackground(Void... arg0) {
        return getHttpPostUrlContent("api/PaymentFlowDefaultInvoiceInfo", dataParams, SERVER.PAYMENT);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result triggers no callback. Exceptions from the callback are routed to
        // exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(getClass().getSimpleName(), result);
                }
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
