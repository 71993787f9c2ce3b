package com.mimetor.swapub.udclibrary.paypal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of a PayPal payment as the PayPal SDK's PaymentConfirmation reports it: the
 * confirmation's "response" and the payment that was confirmed (amount and currency). state is
 * "approved" for a completed payment. Missing values become "".
 */
public class PayPalResponse {
    public String createTime = "";
    public String id = "";
    public String state = "";
    public String amount = "";
    public String currencyCode = "";

    /**
     * Reads PaymentConfirmation.toJSONObject(). Throws when "response" is missing.
     */
    public void parseConfirmData(JSONObject confirm) throws JSONException {
        JSONObject response = confirm.getJSONObject("response");
        createTime = response.optString("create_time");
        id = response.optString("id");
        state = response.optString("state");
    }

    /**
     * Reads PayPalPayment.toJSONObject().
     */
    public void parsePaymentData(JSONObject payment) {
        amount = payment.optString("amount");
        currencyCode = payment.optString("currency_code");
    }

    @Override
    public String toString() {
        return "PayPalResponse{" +
                "id='" + id + '\'' +
                ", state='" + state + '\'' +
                ", amount='" + amount + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
