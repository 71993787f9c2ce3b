package com.mimetor.swapub.index.model;

/**
 * One entry of the profile page's function grids: a label and its icon's drawable id.
 */
public class ProfileVIewData {
    private String name;
    private int icon;

    public ProfileVIewData(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
