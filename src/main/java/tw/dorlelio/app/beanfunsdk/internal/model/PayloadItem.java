/*
 * Gson target for a JSON object whose payload field is read as a plain string.
 */
package tw.dorlelio.app.beanfunsdk.internal.model;

import com.google.gson.annotations.SerializedName;

public class PayloadItem {
    @SerializedName("payload")
    public String payload;
}
