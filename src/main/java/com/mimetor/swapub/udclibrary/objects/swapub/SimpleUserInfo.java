/*
 * Carries a compact user profile: ID, avatar URL, name, level and online status. It can be built
 * from an AccountInfo, from a JSON object or from a Parcel. The @SerializedName names let Gson map
 * the same JSON keys that the JSONObject constructor reads.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class SimpleUserInfo implements Parcelable {
    private final String TAG = "SimpleUserInfo";

    @SerializedName("ID")
    private int mID;

    @SerializedName("AvatarUrl")
    private String mAvatarUrl;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Level")
    private int mLevel;

    @SerializedName("OnlineStatus")
    private int onlineStatus = 0;

    protected SimpleUserInfo(Parcel in) {
        mID = in.readInt();
        mAvatarUrl = in.readString();
        mName = in.readString();
        mLevel = in.readInt();
        onlineStatus = in.readInt();
    }

    /**
     * The avatar URL is not copied from the account but derived from its ID through
     * ApiConst.getSwapubAvatarUrl, so mID must be assigned first.
     */
    public SimpleUserInfo(AccountInfo accountInfo) {
        mID = accountInfo.getID();
        mAvatarUrl = ApiConst.getSwapubAvatarUrl(mID);
        mName = accountInfo.getName();
        mLevel = accountInfo.getLevel();
        onlineStatus = accountInfo.getOnlineStatus();
    }

    /**
     * A missing "ID" becomes -1, while a missing level or status becomes 0 and missing strings
     * become "". This lets -1 distinguish an absent ID from ID 0.
     */
    public SimpleUserInfo(JSONObject jsonObject) {
        mID = jsonObject.optInt("ID", -1);
        mAvatarUrl = jsonObject.optString("AvatarUrl");
        mName = jsonObject.optString("Name");
        mLevel = jsonObject.optInt("Level");
        onlineStatus = jsonObject.optInt("OnlineStatus");
    }

    public int getID() {
        return mID;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getName() {
        return mName;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public static final Creator<SimpleUserInfo> CREATOR = new Creator<SimpleUserInfo>() {
        @Override
        public SimpleUserInfo createFromParcel(Parcel in) {
            return new SimpleUserInfo(in);
        }

        @Override
        public SimpleUserInfo[] newArray(int size) {
            return new SimpleUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the Parcel constructor: ID, avatar URL, name, level, online
        // status.
        parcel.writeInt(mID);
        parcel.writeString(mAvatarUrl);
        parcel.writeString(mName);
        parcel.writeInt(mLevel);
        parcel.writeInt(onlineStatus);
    }
}
