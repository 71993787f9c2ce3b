package com.mimetor.swapub.udclibrary.objects.payment;

import org.json.JSONObject;

/**
 * The reply of PaymentFlowRemittance: the amounts of a deposit (performance bond, fee and their
 * total) and the currency code (PaymentCurrency). Missing amounts are 0; a missing currency is -1.
 */
public class PaymentFlowDepositInfo {
    private double mPerformanceBond;
    private double mFee;
    private double mTotal;
    private int mCurrency;

    public PaymentFlowDepositInfo(JSONObject jsonObject) {
        mPerformanceBond = jsonObject.optDouble("PerformanceBond", 0d);
        mFee = jsonObject.optDouble("Fee", 0d);
        mTotal = jsonObject.optDouble("Total", 0d);
        mCurrency = jsonObject.optInt("Currency", -1);
    }

    public double getPerformanceBond() {
        return mPerformanceBond;
    }

    public double getFee() {
        return mFee;
    }

    public double getTotal() {
        return mTotal;
    }

    /**
     * The ISO code of the currency, e.g. "TWD"; null for an unknown code.
     */
    public String getCurrencyString() {
        if (mCurrency < 0) {
            return null;
        }
        return PaymentCurrency.getCurrencyString(mCurrency);
    }
}
