/*
 * Each record is read once from a JSONObject. The constructor copies every key into a field with
 * the org.json opt getters, and the getters only hand those fields back, so an instance never
 * changes after it is built. The fields form two parallel groups, Stop1 and Stop2, each with an
 * address, a contact name and a phone.
 */
package com.mimetor.swapub.udclibrary.objects;

import org.json.JSONObject;

/**
 * One entry of Logistics_Lalamove_GetLogisticsList: the account that booked the Lalamove
 * delivery, its pick-up (Stop1) and drop-off (Stop2) contacts and addresses, remarks and the
 * Lalamove order id. Keys follow the names the quotation request sends; missing keys become ""
 * (AccountID 0).
 */
public class Logistics_lalamove_GetLogisticsList {
    /**
     * An absent key also gives 0, so this cannot tell a missing account from account 0.
     */
    private int mAccountID;
    private String mStop1_Address;
    private String mStop1_ContactName;
    private String mStop1_ContactPhone;
    private String mStop2_Address;
    private String mStop2_ContactName;
    private String mStop2_ContactPhone;
    private String mRemarks;
    private String mLalamoveOrderID;

    /**
     * The object must not be null. The opt getters never throw for an absent key, so a partial
     * reply still builds, and an AccountID that cannot be read as a number also gives 0.
     */
    public Logistics_lalamove_GetLogisticsList(JSONObject jsonObject) {
        mAccountID = jsonObject.optInt("AccountID");
        mStop1_Address = jsonObject.optString("Stop1_Address");
        mStop1_ContactName = jsonObject.optString("Stop1_ContactName");
        mStop1_ContactPhone = jsonObject.optString("Stop1_ContactPhone");
        mStop2_Address = jsonObject.optString("Stop2_Address");
        mStop2_ContactName = jsonObject.optString("Stop2_ContactName");
        mStop2_ContactPhone = jsonObject.optString("Stop2_ContactPhone");
        mRemarks = jsonObject.optString("Remarks");
        mLalamoveOrderID = jsonObject.optString("LalamoveOrderID");
    }

    public int getAccountID() {
        return mAccountID;
    }

    public String getStop1_Address() {
        return mStop1_Address;
    }

    public String getStop1_ContactName() {
        return mStop1_ContactName;
    }

    public String getStop1_ContactPhone() {
        return mStop1_ContactPhone;
    }

    public String getStop2_Address() {
        return mStop2_Address;
    }

    public String getStop2_ContactName() {
        return mStop2_ContactName;
    }

    public String getStop2_ContactPhone() {
        return mStop2_ContactPhone;
    }

    public String getRemarks() {
        return mRemarks;
    }

    public String getLalamoveOrderID() {
        return mLalamoveOrderID;
    }
}
