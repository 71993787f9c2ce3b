/*
 * Holds an activity response that Gson fills from JSON, mapping each field to the key named in its
 * SerializedName annotation, with a getter and setter for every field.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import com.mimetor.swapub.udclibrary.objects.LogInfo;
import com.mimetor.swapub.udclibrary.pojo.BackgroundColor;
import com.google.gson.annotations.SerializedName;

public class ActiveResData {

    /**
     * The reply key is spelled "BackGroundColor", unlike the field name. The annotation, not the
     * field, is what must match the reply.
     */
    @SerializedName("BackGroundColor")
    private BackgroundColor backgroundColor;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("WebPageUrl")
    private String webPageUrl;
    @SerializedName("GameInfo")
    private GameInfo gameInfo;
    @SerializedName("LogInfo")
    private LogInfo logInfo;
    /**
     * The class has a no-argument constructor, so Gson keeps these initialisers when a key is
     * absent. activityId then stays empty and result stays false.
     */
    @SerializedName("activityId")
    private String activityId = "";
    @SerializedName("Result")
    private boolean result = false;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String strActId) {
        this.activityId = strActId;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public BackgroundColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
