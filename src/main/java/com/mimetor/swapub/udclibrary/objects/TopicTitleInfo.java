/*
 * Carries the fields of one topic title: text, description, picture URL, owner, booking and cover
 * flags, creator id and name, like and reply counts, and a liked flag. An instance is built either
 * from a JSON object or back from a Parcel. writeToParcel and the Parcel constructor must handle
 * the eleven fields in the same order, and each boolean travels as an int 1 or 0.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimetor.swapub.udclibrary.util.Utilities;

import org.json.JSONObject;

public class TopicTitleInfo implements Parcelable, Cloneable {

    private final String TAG = "TopicTitleInfo";

    //標題資訊
    private String mTopic;
    private String mDescription;
    private String mTopicPicUrl;
    private boolean isOwner;
    private boolean isBooking;
    private boolean isCoverExist;
    //Creator Info
    private int creatorId;
    private String creatorName;
    //Like count
    private int likeCount;
    private int replyCount;
    /**
     * Public and without a getter or setter, so callers read and write it directly; it still
     * travels through both the JSON and Parcel paths.
     */
    public boolean isLiked;

    public static final Creator<TopicTitleInfo> CREATOR = new Creator<TopicTitleInfo>() {
        @Override
        public TopicTitleInfo createFromParcel(Parcel source) {
            return new TopicTitleInfo(source);
        }

        @Override
        public TopicTitleInfo[] newArray(int size) {
            return null;
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only shifts every later read onto the wrong slot.
     */
    public TopicTitleInfo(Parcel in) {
        this.mTopic = in.readString();
        this.mDescription = in.readString();
        // Only the value 1 reads as true, matching the 1 or 0 that writeToParcel writes.
        this.isOwner = in.readInt() == 1;
        this.mTopicPicUrl = in.readString();
        this.isBooking = in.readInt() == 1;
        this.isCoverExist = in.readInt() == 1;
        //Creator Info
        this.creatorId = in.readInt();
        this.creatorName = in.readString();
        //Like count
        this.likeCount = in.readInt();
        this.replyCount = in.readInt();
        this.isLiked = in.readInt() == 1;
    }

    /**
     * Missing keys fall back to optString's "", optInt's 0 and the boolean defaults given, so a
     * sparse object still yields an instance; a null json throws at the first call.
     */
    public TopicTitleInfo(JSONObject json) {
        this.mTopic = json.optString("Topic");
        this.mDescription = json.optString("Description");
        // Reads the key exactly as "isOnwer"; when it is absent the topic counts as not owned.
        this.isOwner = json.optBoolean("isOnwer", false);
        String TopicPicUrl = json.optString("TopicPicUrl");
        // The raw URL goes through Utilities.replaceS3toCDN before it is stored, so getTopicPicUrl
        // returns that method's result and not the JSON value.
        this.mTopicPicUrl = Utilities.replaceS3toCDN(TopicPicUrl);
        this.isBooking = json.optBoolean("isBooking", false);
        // Unlike the other flags, a missing isCoverExist defaults to true.
        this.isCoverExist = json.optBoolean("isCoverExist", true);
        //Creator Info
        this.creatorId = json.optInt("CreatorId");
        this.creatorName = json.optString("CreatorName");
        //Like count
        this.likeCount = json.optInt("LikeCount");
        this.replyCount = json.optInt("ReplyCount");
        this.isLiked = json.optBoolean("IsLiked");
    }

    //*********************getters***************************
    public String getTopic() {
        return this.mTopic;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public String getTopicPicUrl() {
        return this.mTopicPicUrl;
    }

    public boolean isOwner() {
        return this.isOwner;
    }

    public boolean isBooking() {
        return this.isBooking;
    }

    public boolean isCoverExist() {
        return this.isCoverExist;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public int getLikeCount() {
        return likeCount;
    }


    // *****************setter******************************
    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    //*******************interface********************************
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTopic);
        dest.writeString(this.mDescription);
        dest.writeInt(this.isOwner ? 1 : 0);
        dest.writeString(this.mTopicPicUrl);
        dest.writeInt(this.isBooking ? 1 : 0);
        dest.writeInt(this.isCoverExist ? 1 : 0);
        //Creator Info
        dest.writeInt(this.creatorId);
        dest.writeString(this.creatorName);
        //Like count
        dest.writeInt(this.likeCount);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.isLiked ? 1 : 0);
    }

    @Override
    public String toString() {
        // Includes only the cover, title, description, URL, owner and booking fields; the creator,
        // the counts and the liked flag are left out.
        return "TopicTitleInfo{" +
                "isCoverExist=" + isCoverExist +
                ", mTopic='" + mTopic + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mTopicPicUrl='" + mTopicPicUrl + '\'' +
                ", isOwner=" + isOwner +
                ", isBooking=" + isBooking +
                '}';
    }
}
