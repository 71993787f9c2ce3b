package com.mimetor.swapub.udclibrary.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One official activity (web game) of GetOfficialActivity: its id, the page it opens, its icon and
 * the page's background colour. Read by Gson; a new WebGameInfo stands for "no such activity" and
 * has no page.
 */
public class WebGameInfo {
    @SerializedName("Id")
    private String id;
    @SerializedName("WebPageUrl")
    private String webPageUrl;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("BackGroundColor")
    private BackgroundColor backGroundColor;

    public String getId() {
        return id;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public BackgroundColor getBackGroundColor() {
        return backGroundColor;
    }
}
