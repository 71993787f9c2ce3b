/*
 * Gson-mapped holder for a server reply with a config key and a boolean result; the SerializedName
 * annotations bind the capitalized JSON names ConfigKey and ResultData to these fields.
 */
package com.mimetor.swapub.utility.signalr;

import com.google.gson.annotations.SerializedName;

public class RoomServerConfig {

    @SerializedName("ConfigKey")
    private String configKey;
    /**
     * If the JSON omits ResultData, Gson leaves this primitive at false.
     */
    @SerializedName("ResultData")
    private boolean resultData;

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public boolean getResultData() {
        return resultData;
    }

    public void setResultData(boolean resultData) {
        this.resultData = resultData;
    }

}
