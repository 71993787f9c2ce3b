/*
 * Carries one club topic (ids, title, description, counters, flags, creator, and optional game,
 * log and ad attachments). It is built from a JSON response, from a TopicTitleInfo plus ids, or by
 * Gson through the @SerializedName keys. As a Parcelable it relies on writeToParcel and the
 * protected Parcel constructor keeping the same field order, with CREATOR calling that
 * constructor. Two counter sets coexist: mReplyCount/mLikeCount from the server keys, and the
 * public replyCount/likeCount filled from TopicTitleInfo. Only the former are returned by
 * getReplyCount and getLikeCount.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimetor.swapub.udclibrary.objects.swapub.GameInfo;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class TopicInfo implements Parcelable, Cloneable {

    /**
     * Gson maps these JSON keys onto the fields when it fills the object reflectively; the JSON
     * constructor reads the same keys by hand.
     */
    @SerializedName("ClubId")
    private String mClubId;
    @SerializedName("TopicId")
    private String mTopicId;
    @SerializedName("TopicTitle")
    private String mTopicTitle;
    @SerializedName("Description")
    private String mDescription;
    @SerializedName("LastUpdateDate")
    private String mLastUpdateDate;
    @SerializedName("ReplyCount")
    private int mReplyCount;
    @SerializedName("LikeCount")
    private int mLikeCount;
    @SerializedName("Creator")
    private int mCreator;
    @SerializedName("isBooking")
    private boolean isBooking;
    @SerializedName("isCoverExist")
    private boolean isCoverExist;
    @SerializedName("IsLiked")
    private boolean isLiked;
    @SerializedName("GameInfo")
    private GameInfo gameInfo;
    @SerializedName("LogInfo")
    private LogInfo logInfo;
    @SerializedName("CustomAdInfo")
    private CustomAdInfo customAdInfo;

    /**
     * Counters separate from mReplyCount/mLikeCount. In the code here they are set only by the
     * TopicTitleInfo constructor and by parcelling, and callers read them as public fields.
     */
    public int replyCount;
    public int likeCount;
    /**
     * Not read by the JSON constructor; filled by the TopicTitleInfo constructor, by the setters
     * or from the parcel.
     */
    private String creatorName;
    private int creatorId;

    public void setTopicTitle(String topicTitle) {
        mTopicTitle = topicTitle;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        mLastUpdateDate = lastUpdateDate;
    }

    public void setReplyCount(int replyCount) {
        mReplyCount = replyCount;
    }

    public void setLikeCount(int likeCount) {
        mLikeCount = likeCount;
    }

    public void setIsBooking(boolean isBooking) {
        this.isBooking = isBooking;
    }

    public void setIsCoverExist(boolean isCoverExist) {
        this.isCoverExist = isCoverExist;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public TopicInfo(JSONObject jsonObject) {

        mClubId = jsonObject.optString("ClubId");
        mTopicId = jsonObject.optString("TopicId");
        mTopicTitle = jsonObject.optString("TopicTitle");
        mDescription = jsonObject.optString("Description");
        mLastUpdateDate = jsonObject.optString("LastUpdateDate");

        // The three flags default to true when their key is missing, while the counts and the
        // creator default to -1. For example, {"TopicId":"7"} yields isBooking, isCoverExist and
        // isLiked all true and mReplyCount == -1.
        isBooking = jsonObject.optBoolean("isBooking", true);

        mReplyCount = jsonObject.optInt("ReplyCount", -1);
        isCoverExist = jsonObject.optBoolean("isCoverExist", true);
        mLikeCount = jsonObject.optInt("LikeCount", -1);
        isLiked = jsonObject.optBoolean("IsLiked", true);
        mCreator = jsonObject.optInt("Creator", -1);

        // isNull is true both for a missing key and for an explicit JSON null, and either leaves
        // logInfo null. Otherwise the value is expected to be a JSON object.
        if (!jsonObject.isNull("LogInfo")) {
            JSONObject jsonLogInfo = jsonObject.optJSONObject("LogInfo");
            logInfo = new LogInfo();
            // Nested fields use optString/optInt without defaults, so missing ones become "" or 0.
            logInfo.setModule(jsonLogInfo.optString("Module"));
            logInfo.setAction(jsonLogInfo.optString("Action"));
            logInfo.setType(jsonLogInfo.optInt("Type"));
            logInfo.setDataId(jsonLogInfo.optString("DataId"));
        }

        // Follows the same rule as LogInfo: only a non-null CustomAdInfo value produces an ad
        // object, with its sub-fields copied one by one.
        if (!jsonObject.isNull("CustomAdInfo")) {
            JSONObject jsonAdInfo = jsonObject.optJSONObject("CustomAdInfo");
            customAdInfo = new CustomAdInfo();
            customAdInfo.setmId(jsonAdInfo.optString("Id"));
            customAdInfo.setmMediaType(jsonAdInfo.optInt("MediaType"));
            customAdInfo.setmSourceType(jsonAdInfo.optInt("SourceType"));
            customAdInfo.setmFilePath(jsonAdInfo.optString("FilePath"));
            customAdInfo.setmRedirectUrl(jsonAdInfo.optString("RedirectUrl"));
            customAdInfo.setTitle(jsonAdInfo.optString("Title"));
            customAdInfo.setContent(jsonAdInfo.optString("Content"));
        }

    }

    /**
     * The server-side counters get -1 and the update date gets "", while the TopicTitleInfo's own
     * counts go into the public likeCount/replyCount. gameInfo, logInfo and customAdInfo stay
     * null.
     */
    public TopicInfo(TopicTitleInfo info, String clubId, String topicId, int creator) {

        mClubId = clubId;
        mTopicId = topicId;
        mTopicTitle = info.getTopic();
        mDescription = info.getDescription();
        mLastUpdateDate = "";

        isBooking = info.isBooking();

        mReplyCount = -1;
        isCoverExist = info.isCoverExist();
        mLikeCount = -1;
        // Overwritten further down by info.isLiked, which is the value that remains.
        isLiked = false;
        mCreator = creator;

        creatorId = info.getCreatorId();
        creatorName = info.getCreatorName();
        likeCount = info.getLikeCount();
        replyCount = info.getReplyCount();
        isLiked = info.isLiked;
    }

    public String getClubId() {
        return mClubId;
    }

    public String getTopicId() {
        return mTopicId;
    }

    public String getTopicTitle() {
        return mTopicTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getLastUpdateDate() {
        return mLastUpdateDate;
    }

    /**
     * Returns the server counter, not the public replyCount field. It is -1 when the key was
     * absent or when the topic came from TopicTitleInfo.
     */
    public int getReplyCount() {
        return mReplyCount;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public int getCreator() {
        return mCreator;
    }

    public boolean isBooking() {
        return isBooking;
    }

    public boolean isCoverExist() {
        return isCoverExist;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }

    public CustomAdInfo getCustomAdInfo() {
        return customAdInfo;
    }

    public void setCustomAdInfo(CustomAdInfo customAdInfo) {
        this.customAdInfo = customAdInfo;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TopicInfo{" +
                "mClubId='" + mClubId + '\'' +
                ", mTopicId='" + mTopicId + '\'' +
                ", mTopicTitle='" + mTopicTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mLastUpdateDate='" + mLastUpdateDate + '\'' +
                ", mReplyCount=" + mReplyCount +
                ", mLikeCount=" + mLikeCount +
                ", mCreator=" + mCreator +
                ", isBooking=" + isBooking +
                ", isCoverExist=" + isCoverExist +
                ", isLiked=" + isLiked +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        // Object.clone makes a shallow copy, so the clone shares its GameInfo, LogInfo and
        // CustomAdInfo objects with this one.
        return super.clone();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mClubId);
        dest.writeString(mTopicId);
        dest.writeString(mTopicTitle);
        dest.writeString(mDescription);
        dest.writeString(mLastUpdateDate);
        dest.writeInt(mReplyCount);
        dest.writeInt(mLikeCount);
        dest.writeInt(mCreator);
        // Booleans travel as single bytes and read back as true for any non-zero value.
        dest.writeByte(this.isBooking ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCoverExist ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        // gameInfo is written as a Parcelable, while the log and ad objects go through Java
        // serialization, so those classes must stay Parcelable and Serializable respectively.
        // These Parcel calls accept null values.
        dest.writeParcelable(this.gameInfo, flags);
        dest.writeSerializable(this.logInfo);
        dest.writeSerializable(this.customAdInfo);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.likeCount);
        dest.writeString(this.creatorName);
        dest.writeInt(this.creatorId);
    }

    /**
     * Reads every field in the exact order writeToParcel writes it. Adding or moving a field on
     * one side only would shift every later read.
     */
    protected TopicInfo(Parcel in) {
        this.mClubId = in.readString();
        this.mTopicId = in.readString();
        this.mTopicTitle = in.readString();
        this.mDescription = in.readString();
        this.mLastUpdateDate = in.readString();
        this.mReplyCount = in.readInt();
        this.mLikeCount = in.readInt();
        this.mCreator = in.readInt();
        this.isBooking = in.readByte() != 0;
        this.isCoverExist = in.readByte() != 0;
        this.isLiked = in.readByte() != 0;
        // The GameInfo class loader is passed so that the nested Parcelable's CREATOR can be
        // found.
        this.gameInfo = in.readParcelable(GameInfo.class.getClassLoader());
        this.logInfo = (LogInfo) in.readSerializable();
        this.customAdInfo = (CustomAdInfo) in.readSerializable();
        this.replyCount = in.readInt();
        this.likeCount = in.readInt();
        this.creatorName = in.readString();
        this.creatorId = in.readInt();
    }

    public static final Creator<TopicInfo> CREATOR = new Creator<TopicInfo>() {
        @Override
        public TopicInfo createFromParcel(Parcel source) {
            return new TopicInfo(source);
        }

        @Override
        public TopicInfo[] newArray(int size) {
            return new TopicInfo[size];
        }
    };
}
