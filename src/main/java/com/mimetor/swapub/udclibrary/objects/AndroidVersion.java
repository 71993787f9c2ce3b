/*
 * Holds an app version name and code read from the CurrentName and CurrentCode keys of a
 * JSONObject, and carries both across a Parcel so they can be passed between Android components.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AndroidVersion implements Parcelable {

    private final String TAG = AndroidVersion.class.getSimpleName();

    private String mVersionName;
    private int mVersionCode;


    public AndroidVersion (Parcel in) {
        mVersionName = in.readString();
        mVersionCode = in.readInt();
    }

    /**
     * No fallbacks are passed, so a missing CurrentName gives "" and a missing CurrentCode gives
     * 0.
     */
    public AndroidVersion (JSONObject object) {
        mVersionName = object.optString("CurrentName");
        mVersionCode = object.optInt("CurrentCode");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the name first and then the code, the same order the Parcel constructor reads
        // them.
        dest.writeString(mVersionName);
        dest.writeInt(mVersionCode);
    }

    public static final Creator<AndroidVersion> CREATOR = new Creator<AndroidVersion>() {
        @Override
        public AndroidVersion createFromParcel(Parcel in) {
            return new AndroidVersion(in);
        }

        @Override
        public AndroidVersion[] newArray(int size) {
            return new AndroidVersion[size];
        }
    };

    public String getVersionName () {
        return mVersionName;
    }

    public int getVersionCode () {
        return mVersionCode;
    }

    @Override
    public String toString() {
        return "AndroidVersion{" +
                "mVersionName='" + mVersionName + '\'' +
                ", mVersionCode=" + mVersionCode +
                '}';
    }
}
