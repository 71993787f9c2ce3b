package com.mimetor.swapub.udclibrary.objects.payment;

import org.json.JSONObject;

/**
 * The reply of the GetSunTechCreditCardTransactionData calls: Result 0 when the card payment is
 * ready, the page to post to (EndPoint) and the form data to post (PostDataParam). A missing
 * Result counts as a failure (-1).
 */
public class PaymentFlow_SunTechCreditCardTransactionData {
    private int mResult;
    private String mEndPoint;
    private String mPostDataParam;

    public PaymentFlow_SunTechCreditCardTransactionData(JSONObject jsonObject) {
        mResult = jsonObject.optInt("Result", -1);
        mEndPoint = jsonObject.optString("EndPoint");
        mPostDataParam = jsonObject.optString("PostDataParam");
    }

    public int getResult() {
        return mResult;
    }

    public String getEndPoint() {
        return mEndPoint;
    }

    public String getPostDataParam() {
        return mPostDataParam;
    }
}
