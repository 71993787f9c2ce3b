/*
 * Gson target for a JSON key set; keys stays null when the JSON has no keys field.
 */
package tw.dorlelio.app.beanfunsdk.internal.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.JsonWebKey;

public class JWKSetItem {
    @SerializedName("keys")
    public List<JsonWebKey> keys;
}
