package tw.dorlelio.app.beanfunsdk.internal.model;

import unnamed.JsonField;

public class AccessTokenItem {
    @JsonField("token_type")
    public String tokenType;
    @JsonField("access_token")
    public String accessToken;
    @JsonField("scope")
    public String scope;
    @JsonField("expires_in")
    public long expiresIn;
    @JsonField("id_token")
    public String idToken;
    @JsonField("refresh_token")
    public String refreshToken;
}
