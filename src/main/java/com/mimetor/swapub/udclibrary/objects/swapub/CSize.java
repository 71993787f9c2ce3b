/*
 * Holds an integer width and height, read from a JSON object or a Parcel, and gives their
 * height-to-width ratio.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CSize implements Parcelable {

    private final String TAG = "CSize";
    @SerializedName("Width")
    private int mWidth;
    @SerializedName("Height")
    private int mHeight;

    public CSize(Parcel in) {
        mWidth  = in.readInt();
        mHeight = in.readInt();
    }

    public static final Creator<CSize> CREATOR = new Creator<CSize>() {
        @Override
        public CSize createFromParcel(Parcel in) {
            return new CSize(in);
        }

        @Override
        public CSize[] newArray(int size) {
            return null;
        }
    };

    public CSize(JSONObject object){
        // optInt returns 0 for a missing "Width" or "Height", which matters to getRatio below.
        mWidth = object.optInt("Width");
        mHeight = object.optInt("Height");
    }

    public int getWidth() {
        return mWidth;
    }
    public int getHeight() {
        return mHeight;
    }
    
    /**
     * Casts height to float before dividing, so a 200-wide, 300-high size gives 1.5 rather than
     * integer 1. A width of 0 gives Infinity, or NaN when the height is also 0.
     */
    public float getRatio(){
        return (float)mHeight / mWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Width is written before height, the order the Parcel constructor reads them.
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }

    @Override
    public String toString() {
        return "CSize{" +
                "mHeight=" + mHeight +
                ", mWidth=" + mWidth +
                '}';
    }
}
