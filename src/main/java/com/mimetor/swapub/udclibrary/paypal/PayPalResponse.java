package com.mimetor.swapub.udclibrary.paypal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of a PayPal payment as the PayPal SDK's PaymentConfirmation reports it: the
 * confirmation ("client", "response" and "response_type") and the payment that was confirmed
 * (amount, currency and description). state is "approved" for a completed payment. Missing values
 * become "".
 */
public class PayPalResponse {
    public String environment = "";
    public String responseType = "";
    public String createTime = "";
    public String id = "";
    public String intent = "";
    public String state = "";
    public String amount = "";
    public String currencyCode = "";
    public String shortDescription = "";

    /**
     * Reads PaymentConfirmation.toJSONObject(). Throws when "response" is missing.
     */
    public void parseConfirmData(JSONObject confirm) throws JSONException {
        JSONObject client = confirm.optJSONObject("client");
        if (client != null) {
            environment = client.optString("environment");
        }
        responseType = confirm.optString("response_type");
        JSONObject response = confirm.getJSONObject("response");
        createTime = response.optString("create_time");
        id = response.optString("id");
        intent = response.optString("intent");
        state = response.optString("state");
    }

    /**
     * Reads PayPalPayment.toJSONObject().
     */
    public void parsePaymentData(JSONObject payment) {
        amount = payment.optString("amount");
        currencyCode = payment.optString("currency_code");
        shortDescription = payment.optString("short_description");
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
