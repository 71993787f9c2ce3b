package com.mimetor.swapub.udclibrary.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of api/GetUserClassifyTopCategory: a status code and the keys of the user's top
 * categories. An empty list means there is no personal page to show.
 */
public class PersonalHpInfo {

    @SerializedName("StatusCode")
    private int statusCode;
    @SerializedName("ResponseData")
    private List<String> responseData;

    public int getStatusCode() {
        return statusCode;
    }

    public List<String> getResponseData() {
        return responseData;
    }

    @Override
    public String toString() {
        return "PersonalHpInfo{statusCode=" + statusCode + ", responseData=" + responseData + '}';
    }
}
