package com.mimetor.swapub.udclibrary.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The official activities (web games) of GetOfficialActivity, read by Gson; UserProfile looks an
 * activity up in it by id.
 */
public class OfficialActivityInfo {
    @SerializedName("WebGameList")
    private List<WebGameInfo> webGameList;

    public List<WebGameInfo> getWebGameList() {
        return webGameList;
    }
}
