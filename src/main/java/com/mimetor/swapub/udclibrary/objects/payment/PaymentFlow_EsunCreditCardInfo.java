package com.mimetor.swapub.udclibrary.objects.payment;

import org.json.JSONObject;

/**
 * The merchant data of an E.SUN card payment (GetEsunCreditCardMerchantInfo): merchant id (MID),
 * terminal id (TID), the key the request and reply are signed with (MACKEY), the page the payment
 * is posted to (ACQTrans) and the return address the reply comes back on (U). Missing keys become
 * "".
 */
public class PaymentFlow_EsunCreditCardInfo {
    private String mMID;
    private String mTID;
    private String mMACKEY;
    private String mACQTrans;
    private String mU;

    public PaymentFlow_EsunCreditCardInfo(JSONObject jsonObject) {
        mMID = jsonObject.optString("MID");
        mTID = jsonObject.optString("TID");
        mMACKEY = jsonObject.optString("MACKEY");
        mACQTrans = jsonObject.optString("ACQTrans");
        mU = jsonObject.optString("U");
    }

    public String getMID() {
        return mMID;
    }

    public String getTID() {
        return mTID;
    }

    public String getMACKEY() {
        return mMACKEY;
    }

    public String getACQTrans() {
        return mACQTrans;
    }

    public String getU() {
        return mU;
    }
}
