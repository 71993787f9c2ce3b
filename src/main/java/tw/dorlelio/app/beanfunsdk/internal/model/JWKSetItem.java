package tw.dorlelio.app.beanfunsdk.internal.model;

import java.util.List;

import unnamed.JsonField;
import unnamed.JsonWebKey;

public class JWKSetItem {
    @JsonField("keys")
    public List<JsonWebKey> keys;
}
