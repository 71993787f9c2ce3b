/*
 * Gson model of a shipping reply with the same ErrorCode and ErrorMessage envelope as
 * QueryOrderResponse, but Response is a plain String, so an object there fails parsing.
 */
package com.mimetor.swapub.record.model;

import com.google.gson.annotations.SerializedName;

public class ShippingResponse {

    @SerializedName("ErrorCode")
    private Integer ErrorCode;
    @SerializedName("ErrorMessage")
    private String ErrorMessage;
    @SerializedName("Response")
    private String Response;

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getResponse() {
        return Response;
    }
}
