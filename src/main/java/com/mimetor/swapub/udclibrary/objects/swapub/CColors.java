package com.mimetor.swapub.udclibrary.objects.swapub;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * SWAPUB 使用代表色顏色
 */
public class CColors implements Parcelable {
    private final String TAG = "CColor";

    /**
     * 紅色 - Red
     */
    @SerializedName("R")
    private int mR;

    /**
     * 綠色 - Green
     */
    @SerializedName("G")
    private int mG;

    /**
     * 藍色 - Blue
     */
    @SerializedName("B")
    private int mB;

    public CColors() {
    } // end of CColor

    public CColors(int mR, int mG, int mB) {
        this.mR = mR;
        this.mG = mG;
        this.mB = mB;
    } // end of CColor

    /**
     * Read order must match writeToParcel: R, G, B.
     */
    public CColors(Parcel in) {
        mR = in.readInt();
        mG = in.readInt();
        mB = in.readInt();
    } // end of CColor

    public CColors(JSONObject json) {
        // A null object gives black (0, 0, 0), the same as an object with no "R", "G" or "B" keys.
        if (json == null) {
            mR = 0;
            mG = 0;
            mB = 0;
            return;
        }

        // Unlike CColor, these keys match the Gson names on the fields. Either way of building the
        // object reads "R", "G" and "B".
        mR = json.optInt("R", 0);
        mG = json.optInt("G", 0);
        mB = json.optInt("B", 0);
    } // end of CColor

    /**
     * 紅色 - Red
     */
    public int getR() {
        return mR;
    }

    /**
     * 紅色 - Red
     */
    public void setR(int mR) {
        this.mR = mR;
    } // end of setR

    /**
     * 綠色 - Green
     */
    public int getG() {
        return mG;
    } // end of getG

    /**
     * 綠色 - Green
     */
    public void setG(int mG) {
        this.mG = mG;
    } // end of setG

    /**
     * 藍色 - Blue
     */
    public int getB() {
        return mB;
    } // end of getB

    /**
     * 藍色 - Blue
     */
    public void setB(int mB) {
        this.mB = mB;
    } // end of setB

    /**
     * CColor to android SDK 'Color'
     */
    public int getColor() {
        // Packs the channels into an opaque ARGB int with alpha 0xFF. For example, (0, 128, 255)
        // gives 0xFF0080FF. Each channel is expected in 0–255.
        return Color.rgb(mR, mG, mB);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mR);
        dest.writeInt(mG);
        dest.writeInt(mB);
    } // end of writeToParcel

    public static final Creator<CColors> CREATOR = new Creator<CColors>() {
        public CColors createFromParcel(Parcel in) {
            return new CColors(in);
        }

        public CColors[] newArray(int size) {
            return null;
        }
    };

    @Override
    public String toString() {
        return "CColor{" +
                "mR=" + mR +
                ", mG=" + mG +
                ", mB=" + mB +
                '}';
    }
}
