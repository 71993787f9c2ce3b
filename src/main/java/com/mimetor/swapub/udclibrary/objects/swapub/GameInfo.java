package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The game (official activity) a banner, topic, club or notification leads to: its type and the
 * activity id that UserProfile.getOfficialActivityInfoById looks up. Read by Gson or set from the
 * "Type" and "activityID" keys, and handed on in a Bundle as a Parcelable.
 */
public class GameInfo implements Parcelable {
    @SerializedName("Type")
    private int type;
    @SerializedName("activityID")
    private String activityId;

    public GameInfo() {
    }

    protected GameInfo(Parcel in) {
        type = in.readInt();
        activityId = in.readString();
    }

    public static final Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
        @Override
        public GameInfo createFromParcel(Parcel in) {
            return new GameInfo(in);
        }

        @Override
        public GameInfo[] newArray(int size) {
            return new GameInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(activityId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
