/*
 * Pairs a key string with a release flag, read from a server JSON object and carried across
 * Parcels. Only the JSON constructor is public; the Parcel one is reached through CREATOR.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 情境記憶系統--冒泡區類型(記憶區)
 */
public class RemindBubbleInfo implements Parcelable {

    private final String TAG = "RemindBubbleInfo";

    private String
            mKey;   //公式主鍵名稱
    private boolean
            mRelease; //使用者是否有解過此公式(可否使用)

    private RemindBubbleInfo(Parcel in) {
        this.mKey = in.readString();
        // Any int other than 1 reads as false, matching the 1 or 0 that writeToParcel stores.
        this.mRelease = in.readInt() == 1 ? true : false;
    }

    public RemindBubbleInfo(JSONObject jsonObject) {
        this.mKey = jsonObject.optString("Key");
        // A missing key gives an empty string and false.
        this.mRelease = jsonObject.optBoolean("Release");
    }

    public String getKey() {
        return mKey;
    }

    public boolean isRelease() {
        return mRelease;
    }

    public static final Creator<RemindBubbleInfo> CREATOR = new Creator<RemindBubbleInfo>() {
        @Override
        public RemindBubbleInfo createFromParcel(Parcel in) {
            return new RemindBubbleInfo(in);
        }

        @Override
        public RemindBubbleInfo[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mKey);
        dest.writeInt(this.mRelease ? 1 : 0);
    }

    @Override
    public String toString() {
        return "RemindBubbleInfo{" +
                "mKey='" + mKey + '\'' +
                ", mRelease=" + mRelease +
                '}';
    }
}
