/*
 * Holds a category's background color, a remote icon URL and a local icon value, filled either by
 * the two-argument constructor or by Gson through the bgColor and iconUrl keys. Only the color and
 * the local icon are written to and read from a Parcel.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimetor.swapub.udclibrary.objects.swapub.CColor;
import com.google.gson.annotations.SerializedName;

public class CategoryItemData implements Parcelable {
    @SerializedName("bgColor")
    private CColor mCColor;
    @SerializedName("iconUrl")
    private String iconUrl; // remote url
    /**
     * Has no SerializedName annotation, so Gson maps it under its field name, mIcon.
     */
    private int mIcon; // local icon

    //NewCreate
    public CategoryItemData(CColor mCColor, int mIcon) {
        this.mCColor = mCColor;
        this.mIcon = mIcon;
    }

    //recover
    public CategoryItemData(Parcel in) {
        this.mCColor = in.readParcelable(CColor.class.getClassLoader());
        this.mIcon = in.readInt();
    }

    public static final Creator<CategoryItemData> CREATOR = new Creator<CategoryItemData>() {
        @Override
        public CategoryItemData createFromParcel(Parcel in) {
            return new CategoryItemData(in);
        }

        @Override
        public CategoryItemData[] newArray(int size) {
            return null;
        }
    };

    public CColor getCColor() {
        return mCColor;
    }

    public int getIcon() {
        return mIcon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, which reads the color first and the int
        // second.
        dest.writeParcelable(this.mCColor, flags);
        dest.writeInt(this.mIcon);
    }

    @Override
    public String toString() {
        return "CategoryItemData{" +
            "mCColor=" + mCColor +
            ", mIcon=" + mIcon +
            '}';
    }
}
