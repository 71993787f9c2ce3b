package com.mimetor.swapub.udclibrary.objects.payment;

import org.json.JSONObject;

/**
 * One bank of a bank category (GetTWBankCode): its code and name. Missing keys become "".
 */
public class BankInfo {
    private String bankCode = "";
    private String bankName = "";

    public BankInfo(JSONObject json) {
        if (json != null) {
            bankCode = json.optString("BankCode", "");
            bankName = json.optString("BankName", "");
        }
    }

    public String getBankCode() {
        return bankCode;
    }

    /**
     * The code and the name, e.g. "004 Bank of Taiwan", as a list shows it.
     */
    @Override
    public String toString() {
        return bankCode + " " + bankName;
    }
}
