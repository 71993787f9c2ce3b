/*
 * Holds an integer status and a type string from a server JSON reply or a Parcel, where a negative
 * status means failure.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 情境記憶系統--一般資訊(記憶區)
 */
public class ResultInt implements Parcelable {

    private final String TAG = "ResultInt";

    private String
            mType;   // 系統保留字
    private int
            mValue;  // 狀態值，負值表示失敗

    /**
     * Reads value then type, matching writeToParcel.
     */
    protected ResultInt(Parcel in) {
        this.mValue = in.readInt();
        this.mType = in.readString();
    }

    public ResultInt(JSONObject jsonObject) {
        // Defaults to -1, so a reply without Value reads as failure instead of getting the 0 that
        // would pass isSuccess.
        this.mValue = jsonObject.optInt("Value", -1);
        this.mType = jsonObject.optString("type");

    }

    public static final Creator<ResultInt> CREATOR = new Creator<ResultInt>() {
        @Override
        public ResultInt createFromParcel(Parcel in) {
            return new ResultInt(in);
        }

        @Override
        public ResultInt[] newArray(int size) {
            return null;
        }
    };

    public int getValue() {
        return mValue;
    }

    public String getType() {
        return mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mValue);
        dest.writeString(this.mType);
    }

    /**
     * Zero counts as success: 0 returns true, -1 returns false.
     */
    public boolean isSuccess() {
        return mValue >= 0;
    }

    @Override
    public String toString() {
        return "ResultInt{" +
                "mValue=" + mValue +
                ", mType='" + mType + '\'' +
                '}';
    }
}
