/*
 * Holds one mission center entry as plain fields with getters and setters and no checks. Each
 * field stays null, 0 or false until it is set. The colour is split into red, green and blue
 * parts, read through getrColor, getgColor and getbColor. reload and drawable are separate fields,
 * and setting one never changes the other.
 */
package com.mimetor.swapub.udclibrary.data;

import android.graphics.drawable.Drawable;

/**
 * One entry of the mission center list (GetMissionCenter): its id, icon, title, where it opens,
 * its sort key and its background colour. The icon, once loaded, is kept with it (reload).
 */
public class GetMissionCenterData {
    private String missionCenterID;
    private String imageUrl;
    private String redirectUrl;
    private int openType;
    private String title;
    /**
     * The sort key is kept as text.
     */
    private String sortNum;
    /**
     * The red, green and blue parts of the background colour are kept as three separate ints.
     */
    private int rColor;
    private int gColor;
    private int bColor;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean reload;
    /**
     * Null until setDrawable is called; nothing here loads it from imageUrl.
     */
    private Drawable drawable;

    public String getMissionCenterID() {
        return missionCenterID;
    }

    public void setMissionCenterID(String missionCenterID) {
        this.missionCenterID = missionCenterID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public int getrColor() {
        return rColor;
    }

    public void setrColor(int rColor) {
        this.rColor = rColor;
    }

    public int getgColor() {
        return gColor;
    }

    public void setgColor(int gColor) {
        this.gColor = gColor;
    }

    public int getbColor() {
        return bColor;
    }

    public void setbColor(int bColor) {
        this.bColor = bColor;
    }

    public boolean isReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
