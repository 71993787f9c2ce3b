/*
 * Holds a bonus-point service binding, made of a service type and an identity code, read from JSON
 * or a Parcel.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class BonusBindInfo implements Parcelable {
    private final String TAG = "BonusBindInfo";

    private int mServiceID;                 // 點數服務類型
    private String mIdentityCode;           // 唯一識別碼


    /**
     * Reads the int and then the string, in writeToParcel's order.
     */
    public BonusBindInfo(Parcel in){
        mServiceID = in.readInt();
        mIdentityCode = in.readString();
    }


    public BonusBindInfo(JSONObject o) {
        // -1 marks a reply with no "ServiceID" and an empty string marks a missing "IdentityCode",
        // so callers can tell absence apart from a real 0.
        mServiceID = o.optInt("ServiceID", -1);
        mIdentityCode = o.optString("IdentityCode", "");
    }

    public int getServiceID() {
        return mServiceID;
    }

    public String getIdentityCode() {
        return mIdentityCode;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mServiceID);
        dest.writeString(mIdentityCode);
    }

    public static final Creator<BonusBindInfo> CREATOR = new Creator<BonusBindInfo>() {
        @Override
        public BonusBindInfo createFromParcel(Parcel source) {
            return new BonusBindInfo(source);
        }

        @Override
        public BonusBindInfo[] newArray(int size) {
            return null;
        }
    };


    @Override
    public String toString() {
        return "BonusBindInfo{" +
                "mServiceID=" + mServiceID +
                ", mIdentityCode='" + mIdentityCode + '\'' +
                '}';
    }
}
