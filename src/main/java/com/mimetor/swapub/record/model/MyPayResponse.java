/*
 * Gson model of a payment reply: an error code and message plus a nested Response object holding
 * code, URL, id and key strings, all read-only after parsing.
 */
package com.mimetor.swapub.record.model;

import com.google.gson.annotations.SerializedName;

public class MyPayResponse {

    /**
     * Boxed, so an absent ErrorCode reads as null, not zero.
     */
    @SerializedName("ErrorCode")
    private Integer ErrorCode;
    @SerializedName("ErrorMessage")
    private String ErrorMessage;
    /**
     * Null when the JSON has no Response object, so check it before calling its getters.
     */
    @SerializedName("Response")
    private ResponseBean Response;

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public ResponseBean getResponse() {
        return Response;
    }

    public static class ResponseBean {
        @SerializedName("Code")
        private String Code;
        @SerializedName("Url")
        private String Url;
        @SerializedName("UId")
        private String UId;
        @SerializedName("Key")
        private String Key;

        public String getCode() {
            return Code;
        }

        public String getUrl() {
            return Url;
        }

        public String getUId() {
            return UId;
        }

        public String getKey() {
            return Key;
        }
    }
}
