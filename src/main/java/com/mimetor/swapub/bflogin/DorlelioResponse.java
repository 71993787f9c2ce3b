/*
 * Gson-mapped reply that carries an integer Result and a string Token, read from JSON keys of the
 * same names.
 */
package com.mimetor.swapub.bflogin;

import com.google.gson.annotations.SerializedName;

public class DorlelioResponse {
    /**
     * Stays 0 when the key is missing from the JSON, since it is a primitive int.
     */
    @SerializedName("Result")
    private int Result;
    @SerializedName("Token")
    private String Token;

    public DorlelioResponse() {
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
