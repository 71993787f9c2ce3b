/*
 * Holds one reply under a rating: the replying account's ID, avatar URL, name and level, the reply
 * text and its creation time. Instances come from constructor values, a server JSON object, or an
 * Android Parcel. Only getters are exposed, so instances are read-only afterwards.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class RatingCommentsInfo implements Parcelable {
   private final String TAG = "RatingCommentsInfo";

    private int
            mAccountID;  //執行動作的玩家對應ID
    private String
            mAvatarUrl, //執行動作的玩家頭像Url
            mName,      //執行動作的玩家名稱
            mContent,   //執行動作的玩家留言
            mCreateDate;//回復訊息時間
    private int mLevel; //執行動作的玩家等級

    public RatingCommentsInfo(int mAccountID, String mAvatarUrl, String mName, String mContent, String mCreateDate, int mLevel) {
        this.mAccountID = mAccountID;
        this.mAvatarUrl = mAvatarUrl;
        this.mName = mName;
        this.mContent = mContent;
        this.mCreateDate = mCreateDate;
        this.mLevel = mLevel;
    }

    /**
     * Field order must match writeToParcel: account ID, avatar, name, content, date, then level.
     * RatingInfo depends on this when it parcels its array of replies.
     */
    protected RatingCommentsInfo(Parcel in) {
        this.mAccountID = in.readInt();
        this.mAvatarUrl = in.readString();
        this.mName = in.readString();
        this.mContent = in.readString();
        this.mCreateDate = in.readString();
        this.mLevel = in.readInt();
    }
    /**
     * Missing keys leave 0 for the ints and an empty string for the text fields, never null. The
     * reply text comes from the "Content" key, not "Comment".
     */
    public RatingCommentsInfo(JSONObject jsonObject) {
        this.mAccountID = jsonObject.optInt("AccountID");
        this.mAvatarUrl = jsonObject.optString("AvatarUrl");
        this.mName = jsonObject.optString("Name");
        this.mContent = jsonObject.optString("Content");
        this.mCreateDate = jsonObject.optString("CreateDate");
        this.mLevel = jsonObject.optInt("Level");
    }

    /**
     * Used when a Parcel rebuilds elements by class name, as RatingInfo's readParcelableArray does
     * with this class's loader.
     */
    public static final Creator<RatingCommentsInfo> CREATOR = new Creator<RatingCommentsInfo>() {
        @Override
        public RatingCommentsInfo createFromParcel(Parcel in) {
            return new RatingCommentsInfo(in);
        }

        @Override
        public RatingCommentsInfo[] newArray(int size) {
            return null;
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mAccountID);
        dest.writeString(this.mAvatarUrl);
        dest.writeString(this.mName);
        dest.writeString(this.mContent);
        dest.writeString(this.mCreateDate);
        dest.writeInt(this.mLevel);
    }


    public int getAccountID() {
        return mAccountID;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getName() {
        return mName;
    }

    public String getContent() {
        return mContent;
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public int getLevel() {
        return mLevel;
    }

    /**
     * Lists every field, so this is the text RatingInfo's own toString prints for each reply.
     */
    @Override
    public String toString() {
        return "RatingCommentsInfo{" +
                "mAccountID=" + mAccountID +
                ", mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mName='" + mName + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mCreateDate='" + mCreateDate + '\'' +
                ", mLevel=" + mLevel +
                '}';
    }
}
