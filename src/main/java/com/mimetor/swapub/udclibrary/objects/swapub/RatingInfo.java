/*
 * Represents one rating left by a user: who posted it, the comment, the total score, its IDs,
 * whether it may be edited, its last update time, and the replies under it as RatingCommentsInfo
 * objects. It is built from a server JSON object or restored from an Android Parcel, and exposes
 * only getters. The reply list is null, not empty, when the source carries no replies. That null
 * survives parceling, so callers of getComments must check for it.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RatingInfo implements Parcelable {
    private final String TAG = "RatingInfo";

    private int
            mAccountID; //留言玩家對應ID
    private String
            mAvatarUrl, //玩家留言玩家頭像Url
            mName,      //玩家留言玩家名稱
            mComment,   //玩家留言留言內容
            mRatingID,  //打分編號
            mChangeID,
            mLastUpdatedDate; //打分時間
    private int
            mLevel , //玩家留言玩家等級
            mRating; //打分總分
    private ArrayList<RatingCommentsInfo>  mComments; //打分回覆留言
    private boolean mAllowEdit; //打分可編輯


    /**
     * Reads fields in the same order writeToParcel writes them: account ID, avatar, name, comment,
     * level, reply array, rating, rating ID, edit flag, change ID, date.
     */
    protected RatingInfo(Parcel in) {
        this.mAccountID = in.readInt();
        this.mAvatarUrl = in.readString();
        this.mName = in.readString();
        this.mComment = in.readString();
        this.mLevel = in.readInt();
        // The class loader lets the Parcel rebuild each element from the class name written with
        // it. A null array from the writer leaves mComments null.
        Parcelable[] comments = in.readParcelableArray(RatingCommentsInfo.class.getClassLoader());
        if (comments != null) {
            this.mComments = new ArrayList<>();
            for (Parcelable comment : comments)
                this.mComments.add((RatingCommentsInfo) comment);
        }
        this.mRating = in.readInt();
        this.mRatingID = in.readString();
        this.mAllowEdit = in.readInt() == 1 ? true : false;
        this.mChangeID = in.readString();
        this.mLastUpdatedDate = in.readString();
    }

    /**
     * Missing keys give 0, an empty string or false. "Comments" must be a real JSON array, since
     * optJSONArray returns null for a string or absent value.
     */
    public RatingInfo(JSONObject jsonObject) {
        this.mAccountID = jsonObject.optInt("AccountID");
        this.mAvatarUrl = jsonObject.optString("AvatarUrl");
        this.mName = jsonObject.optString("Name");
        this.mComment = jsonObject.optString("Comment");
        this.mLevel = jsonObject.optInt("Level");
        JSONArray jsonArray = jsonObject.optJSONArray("Comments");
        if (jsonArray != null) {
            // Created only when the key holds an array: an empty array gives an empty list, and a
            // missing one leaves null.
            mComments = new ArrayList<>();
            ArrayList<RatingCommentsInfo> comments = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // A non-object element throws, is logged and is skipped while the loop goes
                    // on. For example, [{...}, 5, {...}] yields two replies.
                    mComments.add(new RatingCommentsInfo(obj));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        this.mRating = jsonObject.optInt("Rating");
        this.mRatingID = jsonObject.optString("RatingID");
        this.mAllowEdit = jsonObject.optBoolean("AllowEdit");
        this.mChangeID = jsonObject.optString("ChangeID");
        this.mLastUpdatedDate = jsonObject.optString("LastUpdatedDate");
    }

    public static final Creator<RatingInfo> CREATOR = new Creator<RatingInfo>() {
        @Override
        public RatingInfo createFromParcel(Parcel in) {
            return new RatingInfo(in);
        }

        @Override
        public RatingInfo[] newArray(int size) {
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
        dest.writeString(this.mComment);
        dest.writeInt(this.mLevel);
        // toArray with a zero-length typed array returns a correctly sized RatingCommentsInfo
        // array. Null is passed through so the reader can restore null.
        dest.writeParcelableArray(this.mComments == null ? null : this.mComments.toArray(new RatingCommentsInfo[0]), flags);
        dest.writeInt(this.mRating);
        dest.writeString(this.mRatingID);
        dest.writeByte((byte) (mAllowEdit ? 1 : 0));
        dest.writeString(this.mChangeID);
        dest.writeString(this.mLastUpdatedDate);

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

    public String getComment() {
        return mComment;
    }

    public int getLevel() {
        return mLevel;
    }

    public ArrayList<RatingCommentsInfo> getComments() {
        return mComments;
    }

    public int getRating() {
        return mRating;
    }

    public String getRatingID() {
        return mRatingID;
    }

    public boolean isAllowEdit() {
        return mAllowEdit;
    }

    public String getChangeID() {
        return mChangeID;
    }

    public String getLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    @Override
    public String toString() {
        return "RatingInfo{" +
                "mAccountID=" + mAccountID +
                ", mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mName='" + mName + '\'' +
                ", mComment='" + mComment + '\'' +
                ", mLevel=" + mLevel +
                ", mComments=" + mComments +
                ", mRating=" + mRating +
                ", mRatingID='" + mRatingID + '\'' +
                ", mAllowEdit=" + mAllowEdit +
                ", mChangeID='" + mChangeID + '\'' +
                ", mLastUpdatedDate='" + mLastUpdatedDate + '\'' +
                '}';
    }
}
