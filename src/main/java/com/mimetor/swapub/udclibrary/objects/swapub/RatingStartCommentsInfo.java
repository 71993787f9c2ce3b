/*
 * Holds one star rating entry: the rater's account ID, avatar URL, name and level, the comment
 * text, a fractional star value, the rating ID and the last update time. It is filled from
 * constructor values, a server JSON object, or an Android Parcel, and offers getters only.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class RatingStartCommentsInfo implements Parcelable {
    private final String TAG = "RatingCommentsInfo";

    private int
            mAccountID;  //執行動作的玩家對應ID
    private String
            mAvatarUrl, //執行動作的玩家頭像Url
            mName,      //執行動作的玩家名稱
            Comment,// 執行動作的玩家留言
            RatingID,//打分編號
            LastUpdatedDate ;//回覆最後訊息時間
    /**
     * A double, so half stars and other fractions survive. JSON and Parcel both carry it as a
     * double.
     */
    private double StarRating; //執行打分的玩家星等
    private int Level ; //執行打分的玩家等級

    /**
     * Parameter order follows the Parcel order, not the field declaration order. The two trailing
     * String arguments, rating ID then date, are easy to swap.
     */
    public RatingStartCommentsInfo(int mAccountID, String mAvatarUrl, String mName, String comment, int level, double starRating, String ratingID, String lastUpdatedDate) {
        this.mAccountID = mAccountID;
        this.mAvatarUrl = mAvatarUrl;
        this.mName = mName;
        Comment = comment;
        Level = level;
        StarRating = starRating;
        RatingID = ratingID;
        LastUpdatedDate = lastUpdatedDate;
    }

    /**
     * Reads account ID, avatar, name, comment, level, star rating, rating ID, then date, the same order
     * writeToParcel uses.
     */
    protected RatingStartCommentsInfo(Parcel in) {
        this.mAccountID = in.readInt();
        this.mAvatarUrl = in.readString();
        this.mName = in.readString();
        this.Comment = in.readString();
        this.Level = in.readInt();
        this.StarRating = in.readDouble();
        this.RatingID = in.readString();
        this.LastUpdatedDate = in.readString();
    }
    /**
     * Missing keys give 0 and empty strings. optDouble gives NaN for a missing or non-numeric
     * StarRating, so a test for zero will not catch an absent star value.
     */
    public RatingStartCommentsInfo(JSONObject jsonObject) {
        this.mAccountID = jsonObject.optInt("AccountID");
        this.mAvatarUrl = jsonObject.optString("AvatarUrl");
        this.mName = jsonObject.optString("Name");
        this.Comment = jsonObject.optString("Comment");
        this.Level = jsonObject.optInt("Level");
        this.StarRating = jsonObject.optDouble("StarRating");
        this.RatingID = jsonObject.optString("RatingID");
        this.LastUpdatedDate = jsonObject.optString("LastUpdatedDate");
    }

    public static final Creator<RatingStartCommentsInfo> CREATOR = new Creator<RatingStartCommentsInfo>() {
        @Override
        public RatingStartCommentsInfo createFromParcel(Parcel in) {
            return new RatingStartCommentsInfo(in);
        }

        @Override
        public RatingStartCommentsInfo[] newArray(int size) {
            // Returns a typed array of the requested length with null slots.
            return new RatingStartCommentsInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor's order; writing the double where an int is read would
     * shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mAccountID);
        dest.writeString(this.mAvatarUrl);
        dest.writeString(this.mName);
        dest.writeString(this.Comment);
        dest.writeInt(this.Level);
        dest.writeDouble(this.StarRating);
        dest.writeString(this.RatingID);
        dest.writeString(this.LastUpdatedDate);
    }

    public int getmAccountID() {
        return mAccountID;
    }

    public String getmAvatarUrl() {
        return mAvatarUrl;
    }

    public String getmName() {
        return mName;
    }

    public String getComment() {
        return Comment;
    }

    public int getLevel() {
        return Level;
    }

    public double getStarRating() {
        return StarRating;
    }

    public String getRatingID() {
        return RatingID;
    }

    public String getLastUpdatedDate() {
        return LastUpdatedDate;
    }
}
