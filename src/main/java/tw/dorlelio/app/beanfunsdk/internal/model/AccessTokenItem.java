/*
 * Gson maps the snake_case JSON fields of a token response onto these fields; a missing field
 * leaves strings null and expiresIn at 0.
 */
package tw.dorlelio.app.beanfunsdk.internal.model;

import com.google.gson.annotations.SerializedName;

public class AccessTokenItem {
    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("scope")
    public String scope;
    @SerializedName("expires_in")
    public long expiresIn;
    @SerializedName("id_token")
    public String idToken;
    @SerializedName("refresh_token")
    public String refreshToken;
}
