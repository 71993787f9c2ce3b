package com.mimetor.swapub.bflogin;

import com.google.gson.annotations.SerializedName;

/**
 * The user meta of a dorlelio login: the claims of the id token (the "openid profile email"
 * scopes), read by Gson.
 */
public class DorlelioSDKResponse {
    @SerializedName("sub")
    private String sub;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;

    public String getSub() {
        return sub;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
