/*
 * Holds one comment entry (author, text, date, like and reply counters, liked flag, content type)
 * and moves it between a JSON response, an Android Parcel and screen code. Instances come from the
 * JSON constructor, from the AccountInfo-based constructor, or from CREATOR when unparcelling.
 * writeToParcel and the Parcel constructor must keep the same field order. Like state is changed
 * in place through increaseLikeCount/decreaseLikeCount and setIsLiked, which do not update each
 * other, and Comparators.DATE sorts lists by the date text.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * 關於留言資訊(讚、回覆等)
 *
 */
public class ReplyMessageInfo implements Parcelable, Cloneable {
    /**
     * Values for mReplyType; the JSON constructor falls back to TYPE_TEXT when "ReplyType" is
     * absent.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_PRODUCT = 2;
    private final String TAG = "ReplyMessageInfo";

    /**
     * Android uses this to rebuild instances from a Parcel and to size typed arrays; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<ReplyMessageInfo> CREATOR = new Creator<ReplyMessageInfo>() {
        @Override
        public ReplyMessageInfo createFromParcel(Parcel in) {
            return new ReplyMessageInfo(in);
        }

        @Override
        public ReplyMessageInfo[] newArray(int size) {
            return new ReplyMessageInfo[size];
        }
    };

    private String mId;
    private String mName;
    private int mUserId;
    private String mReply;
    private String mReplyDate;
    private int mLikeCount;
    private boolean mIsLiked = false;
    private int mReplyCount;
    private int mReplyType;


    /**
     * Reads fields in exactly the order writeToParcel writes them. The liked flag travels as an
     * int, so any value other than 1 reads back as false.
     */
    public ReplyMessageInfo(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mUserId = in.readInt();
        mReply = in.readString();
        mReplyDate = in.readString();
        mLikeCount = in.readInt();
        mIsLiked = (in.readInt()==1);
        mReplyCount = in.readInt();
        mReplyType = in.readInt();
    }

    /**
     * @param id   留言編號
     * @param info user info
     * @param reply  留言
     * @param replyDate  建立時間
     * @param likeCount 讚
     * @param isLiked    是否已按讚
     * @param replyCount 回覆數
     */
    public ReplyMessageInfo(String id, AccountInfo info, String reply,
                            String replyDate, int likeCount,
                            boolean isLiked, int replyCount, int replyType) {
        // Name and user id are copied out of info at this point, so info must be non-null and
        // later changes to it are not seen here.
        this.mId = id;
        this.mName = info.getName();
        this.mUserId = info.getID();
        this.mReply = reply;
        this.mReplyDate = replyDate;
        this.mLikeCount = likeCount;
        this.mIsLiked = isLiked;
        this.mReplyCount = replyCount;
        this.mReplyType = replyType;
    }

    /**
     * constructor
     *
     * @param jsonObject json
     */
    public ReplyMessageInfo(JSONObject jsonObject) {
        // optString yields an empty string for a missing key, while the numeric fields use -1 as
        // the missing marker. For example, an object without "LikeCount" gets mLikeCount == -1,
        // and a later increaseLikeCount makes it 0.
        mId = jsonObject.optString("Id");
        mName = jsonObject.optString("Name");
        mUserId = jsonObject.optInt("UserId", -1);
        mReply = jsonObject.optString("Reply");
        mReplyDate = jsonObject.optString("ReplyDate");
        mLikeCount = jsonObject.optInt("LikeCount", -1);
        // A missing or non-boolean "IsLiked" is read as not liked.
        mIsLiked = jsonObject.optBoolean("IsLiked", false);
        mReplyCount = jsonObject.optInt("ReplyCount", -1);
        mReplyType = jsonObject.optInt("ReplyType", TYPE_TEXT);
    }

    public int getReplyType() {
        return mReplyType;
    }

    public void setReplyType(int replyType) {
        mReplyType = replyType;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getReply() {
        return mReply;
    }

    public String getReplyDate() {
        return mReplyDate;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    /**
     * Only the counter moves; callers keep mIsLiked in step through setIsLiked.
     */
    public void increaseLikeCount() {
        mLikeCount++;
    }

    public void decreaseLikeCount() {
        mLikeCount--;
    }

    public boolean isIsLiked() {
        return mIsLiked;
    }

    public void setIsLiked(boolean isLiked) {
        mIsLiked = isLiked;
    }

    public int getReplyCount() {
        return mReplyCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeInt(mUserId);
        dest.writeString(mReply);
        dest.writeString(mReplyDate);
        dest.writeInt(mLikeCount);
        // Encodes the flag as 1 or 0 to match the readInt()==1 check in the Parcel constructor.
        dest.writeInt(mIsLiked?1:0);
        dest.writeInt(mReplyCount);
        dest.writeInt(mReplyType);
    }

    @Override
    public String toString() {
        return "ReplyMessageInfo{" +
                "TAG='" + TAG + '\'' +
                ", mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mUserId=" + mUserId +
                ", mReply='" + mReply + '\'' +
                ", mReplyDate='" + mReplyDate + '\'' +
                ", mLikeCount=" + mLikeCount +
                ", mIsLiked=" + mIsLiked +
                ", mReplyCount=" + mReplyCount +
                ", mReplyType=" + mReplyType +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        // Object.clone copies the fields one by one. Every field is a String or a primitive, so
        // the copy shares no mutable state.
        return super.clone();
    }

    public static class Comparators {
        /**
         * Orders by String.compareTo on the date text, character by character, so the reply whose
         * date string is lexically smaller comes first. Both replies need non-null dates.
         */
        public static Comparator<ReplyMessageInfo> DATE = new Comparator<ReplyMessageInfo>() {
            @Override
            public int compare(final ReplyMessageInfo object1, final ReplyMessageInfo object2) {
                return object1.getReplyDate().compareTo(object2.getReplyDate());
            }
        };
    }

    /**
     * This is the only way to change mReplyCount after construction.
     */
    public void setmReplyCount(int mReplyCount) {
        this.mReplyCount = mReplyCount;
    }
}
