/*
 * Describes one bonus-point entry: why it was earned, how many points, when it was earned, when it
 * expires, and whether it has expired. It is built from JSON or a Parcel.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class BonusInfo implements Parcelable {

    private final String TAG = "BonusInfo";

    private int mReason;            // 取得原因
    private int mPoint;             // 分數
    private String mTime;           // 取得時間
    private String mExpiredTime;    // 過期時間
    /**
     * Defaults to true, so an entry whose JSON lacks the flag counts as expired.
     */
    private boolean mIsExpired = true;  // 是否已經過期


    /**
     * Reads two ints, two strings, then the flag, in writeToParcel's order.
     */
    public BonusInfo(Parcel in) {
        mReason = in.readInt();
        mPoint = in.readInt();
        mTime = in.readString();
        mExpiredTime = in.readString();
        mIsExpired = (in.readInt() == 1);   // 0:false, 1:true
    }

    public BonusInfo(JSONObject o) {
        mReason = o.optInt("Reason", 0);
        mPoint = o.optInt("Point", 0);
        mTime = o.optString("Time", "");
        mExpiredTime = o.optString("ExpiredTime", "");
        // The key is "isExpired" with a lowercase i, unlike the other keys.
        mIsExpired = o.optBoolean("isExpired", true);
    }

    public int getReason() {
        return mReason;
    }

    public int getPoint() {
        return mPoint;
    }

    public String getTime() {
        return mTime;
    }

    public String getExpiredTime() {
        return mExpiredTime;
    }

    public boolean isExpired() {
        return mIsExpired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mReason);
        dest.writeInt(mPoint);
        dest.writeString(mTime);
        dest.writeString(mExpiredTime);
        // The boolean is written as an int, and the reader treats only 1 as true.
        dest.writeInt(mIsExpired ? 1 : 0);
    }

    public static final Creator<BonusInfo> CREATOR = new Creator<BonusInfo>() {
        @Override
        public BonusInfo createFromParcel(Parcel source) {
            return new BonusInfo(source);
        }

        @Override
        public BonusInfo[] newArray(int size) {
            return null;
        }
    };

    @Override
    public String toString() {
        return "BonusInfo{" +
                "mReason=" + mReason +
                ", mPoint=" + mPoint +
                ", mTime='" + mTime + '\'' +
                ", mExpiredTime='" + mExpiredTime + '\'' +
                ", mIsExpired=" + mIsExpired +
                '}';
    }
}
