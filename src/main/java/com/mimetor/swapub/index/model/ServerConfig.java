/*
 * Process-wide holder for server configuration, with a lazily created shared instance. It keeps a
 * key-to-value map plus Gson-mapped ConfigKey and ResultData strings.
 */
package com.mimetor.swapub.index.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class ServerConfig {
    private static ServerConfig instance;
    //<----- Properties ----->

    //服務配置檔
    private LinkedHashMap<String, String> datas = new LinkedHashMap<>();

    //<----- Get Set ----->
    public static ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }
    /**
     * Stores the given map itself, not a copy; later changes by the caller show through getDatas.
     */
    public void setDatas(LinkedHashMap<String, String> datas){
        this.datas = datas;
    }
    public LinkedHashMap<String, String> getDatas(){
        // Returns the live map, so callers that modify it change the shared configuration.
        return this.datas;
    }

    @SerializedName("ConfigKey")
    private String ConfigKey;

    @SerializedName("ResultData")
    private String ResultData;

    public String getConfigKey() {
        return ConfigKey;
    }
    public void setConfigKey(String configKey){
        this.ConfigKey = configKey;
    }
    public String getResultData() {
        return ResultData;
    }
    public void setResultData(String resultData){
        this.ResultData = resultData;
    }

}
