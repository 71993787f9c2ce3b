package com.mimetor.swapub.udclibrary.objects.payment;

import org.json.JSONObject;

/**
 * The reply of GetCtbcCreditCardTransactionData: Result 0 when the card payment page is ready, and
 * the address of that page (AuthUrl). A missing Result counts as a failure (-1).
 */
public class PaymentFlow_CtbcCreditCardTransactionData {
    private int mResult;
    private String mAuthUrl;

    public PaymentFlow_CtbcCreditCardTransactionData(JSONObject jsonObject) {
        mResult = jsonObject.optInt("Result", -1);
        mAuthUrl = jsonObject.optString("AuthUrl");
    }

    public int getResult() {
        return mResult;
    }

    public String getAuthUrl() {
        return mAuthUrl;
    }
}
