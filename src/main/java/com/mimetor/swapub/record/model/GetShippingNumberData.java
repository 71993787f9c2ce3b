/*
 * Gson-mapped pair of a shipping provider type and a tracking number, each left null when its JSON
 * key is absent.
 */
package com.mimetor.swapub.record.model;

import com.google.gson.annotations.SerializedName;

public class GetShippingNumberData {

    @SerializedName("ShippingProviderType")
    private Integer ShippingProviderType;
    @SerializedName("TrackingNumber")
    private String TrackingNumber;

    public Integer getShippingProviderType() {
        return ShippingProviderType;
    }

    public String getTrackingNumber() {
        return TrackingNumber;
    }
}
