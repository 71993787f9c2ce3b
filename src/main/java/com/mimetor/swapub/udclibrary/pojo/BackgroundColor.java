/*
 * Holds a color as four strings: alpha, red, green and blue. Gson fills them from the JSON keys
 * Alpha, Red, Green and Blue, and the object travels between Android components as a Parcelable.
 * The int getters parse those strings and fall back to a fixed default when a value is not an
 * integer.
 */
package com.mimetor.swapub.udclibrary.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BackgroundColor implements Parcelable {

    @SerializedName("Alpha") private String alpha;
    @SerializedName("Red") private String red;
    @SerializedName("Green") private String green;
    @SerializedName("Blue") private String blue;

    /**
     * Reads the fields in the same order writeToParcel writes them, so adding or reordering a
     * field means changing both methods.
     */
    protected BackgroundColor(Parcel in) {
        alpha = in.readString();
        red = in.readString();
        green = in.readString();
        blue = in.readString();
    }

    /**
     * Default color used when none was parsed: alpha "1", red "255", green "113", blue "80".
     */
    public BackgroundColor() {
        alpha = "1";
        red = "255";
        green = "113";
        blue = "80";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alpha);
        dest.writeString(red);
        dest.writeString(green);
        dest.writeString(blue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BackgroundColor> CREATOR = new Creator<BackgroundColor>() {
        @Override
        public BackgroundColor createFromParcel(Parcel in) {
            return new BackgroundColor(in);
        }

        @Override
        public BackgroundColor[] newArray(int size) {
            return new BackgroundColor[size];
        }
    };

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getGreen() {
        return green;
    }

    public void setGreen(String green) {
        this.green = green;
    }

    public String getBlue() {
        return blue;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    /**
     * Alpha falls back to 1, while each color channel falls back to 0.
     */
    public int getAlphaInt() {
        return parseInt(alpha, 1);
    }

    public int getRedInt() {
        return parseInt(red, 0);
    }

    public int getGreenInt() {
        return parseInt(green, 0);
    }

    public int getBlueInt() {
        return parseInt(blue, 0);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, "" or "1.0", so each of those yields
     * defaultValue; for example, parseInt("abc", 0) returns 0.
     */
    private int parseInt(String value, int defaultValue) {
        int result = defaultValue;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }
}
