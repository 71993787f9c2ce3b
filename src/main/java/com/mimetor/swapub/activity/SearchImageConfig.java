/*
 * Gson target for a config response, mapping the ConfigKey and ResultData JSON fields to a key
 * string and a boolean flag.
 */
package com.mimetor.swapub.activity;

import com.google.gson.annotations.SerializedName;

class SearchImageConfig {

    @SerializedName("ConfigKey")
    private String configKey;
    //Boolean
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
