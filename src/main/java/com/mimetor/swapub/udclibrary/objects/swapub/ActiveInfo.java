package com.mimetor.swapub.udclibrary.objects.swapub;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the activity check answer: a status code and the activity data.
 */
public class ActiveInfo extends DataCheck {

    @SerializedName("StatusCode")
    private int statusCode;
    @SerializedName("ResponseData")
    private ActiveResData responseData;

    public ActiveResData getResponseData() {
        return responseData;
    }

    /**
     * The data may be read only when the server answered 200 and sent it.
     */
    @Override
    public boolean isCheckOk() {
        return isCheckedOk && statusCode == 200 && responseData != null;
    }

    @Override
    public String toString() {
        return "ActiveInfo{statusCode=" + statusCode + ", responseData=" + responseData + '}';
    }
}
