package com.mimetor.swapub.udclibrary.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the GetNearByProductCount reply: a status code, a message, and the count of
 * products in range inside ResponseData.
 */
public class NearByProductCountInfo {
    /** The status code of a successful reply. */
    public static final String STATUES_OK = "200";

    @SerializedName("StatusCode")
    private String statusCode;
    @SerializedName("Message")
    private String message;
    @SerializedName("ResponseData")
    private ResponseData responseData;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

    public static class ResponseData {
        @SerializedName("Count")
        private int count;

        public int getCount() {
            return count;
        }
    }
}
