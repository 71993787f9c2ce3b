package com.mimetor.swapub.udclibrary.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One behaviour record (module, action, type and the id of the data acted on), as the server
 * sends it under "LogInfo" and as GATracker.recordBehaviorToServer posts it back.
 */
public class LogInfo implements Serializable {

    @SerializedName("Module")
    private String module;
    @SerializedName("Action")
    private String action;
    @SerializedName("Type")
    private int type;
    @SerializedName("DataId")
    private String dataId;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
