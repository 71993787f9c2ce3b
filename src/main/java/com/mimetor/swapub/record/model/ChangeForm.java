/*
 * Holds one record parsed by Gson, each field read from the JSON key named in its SerializedName
 * annotation. Apart from a single setter, it is read-only once parsed.
 */
package com.mimetor.swapub.record.model;

import com.google.gson.annotations.SerializedName;

public class ChangeForm {
    @SerializedName("ChangeID")
    private String ChangeID;
    /**
     * Boxed, so a missing or null key leaves it null rather than 0, and unboxing it into an int
     * would throw.
     */
    @SerializedName("UserId")
    private Integer UserId;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Mail")
    private String Mail;
    @SerializedName("Mobile")
    private String Mobile;
    @SerializedName("Address")
    private String Address;
    @SerializedName("ShippingProviderType")
    private Integer ShippingProviderType;
    @SerializedName("StoreId")
    private String StoreId;
    @SerializedName("StoreName")
    private String StoreName;
    @SerializedName("StoreAddress")
    private String StoreAddress;
    /**
     * Dates are kept as the raw strings received; nothing here parses them or checks their format.
     */
    @SerializedName("CreateDate")
    private String CreateDate;
    @SerializedName("LastUpdateDate")
    private String LastUpdateDate;

    public String getChangeID() {
        return ChangeID;
    }

    public Integer getUserId() {
        return UserId;
    }

    public String getName() {
        return Name;
    }

    public String getMail() {
        return Mail;
    }

    public String getMobile() {
        return Mobile;
    }

    /**
     * The only setter, so Mobile is the one field callers can change after parsing.
     */
    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public String getAddress() {
        return Address;
    }

    public Integer getShippingProviderType() {
        return ShippingProviderType;
    }

    public String getStoreId() {
        return StoreId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }
}
