/*
 * Holds one server switch parsed by Gson, where ConfigKey names the setting and ResultData tells
 * whether that feature is on; an absent ResultData leaves the boolean false.
 */
package com.mimetor.swapub.udclibrary.data;

import com.google.gson.annotations.SerializedName;

public class ServerConfig {
    /** 設定檔的KEY值 */
    @SerializedName("ConfigKey")
    private String configKey;

    /** 判斷此功能是否開啟的布林值 */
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
