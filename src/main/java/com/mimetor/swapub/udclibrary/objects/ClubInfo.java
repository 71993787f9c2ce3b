/*
 * Describes a club that is parsed from a JSON object, filled by Gson through the SerializedName
 * keys on its fields, or rebuilt from a Parcel. The JSON constructor copies scalar fields with -1
 * defaults, fills the language and tag lists, and builds LogInfo and CustomAdInfo by hand from
 * their nested objects. The Parcel constructor and writeToParcel carry every field, including the
 * local bookmark-sorted flag, in one fixed order. GameInfo travels as a Parcelable, while LogInfo
 * and CustomAdInfo travel as Java-serialized objects. Setters let callers change the member count,
 * the user's authority and the attached objects after parsing.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimetor.swapub.udclibrary.objects.swapub.GameInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClubInfo implements Parcelable
{
    @SerializedName("Id")
    private String mId;
    @SerializedName("Name")
    private String mName;
    @SerializedName("Description")
    private String mDescription;
    @SerializedName("PicUrl")
    private String mPicUrl;
    @SerializedName("MemberCount")
    private int mMemberCount;
    @SerializedName("UserAuthority")
    private int mUserAuthority;
    @SerializedName("TopicCount")
    private int mTopicCount;
    @SerializedName("StuffCount")
    private int mStuffCount;
    @SerializedName("Category")
    private int mCategory;
    /**
     * mIsPublic starts true and mHasNewTopic starts false; the JSON constructor applies the same
     * defaults when those keys are missing.
     */
    @SerializedName("IsPublic")
    private boolean mIsPublic = true;
    @SerializedName("Language")
    private ArrayList<String> mLanguageList;
    @SerializedName("Tags")
    private ArrayList<String> mTagList;
    @SerializedName("LastTopicPostTime")
    private String mLastTopicPostTime;
    @SerializedName("LastTopicReplyTime")
    private String mLastTopicReplyTime;
    @SerializedName("HasNewTopic")
    private boolean mHasNewTopic = false;
    @SerializedName("GameInfo")
    private GameInfo      gameInfo;
    @SerializedName("LogInfo")
    private LogInfo       logInfo;
    @SerializedName("CustomAdInfo")
    private CustomAdInfo customAdInfo;

    /**
     * Not read from JSON: it is set only through setIsBookmarkSorted and is carried through the
     * Parcel with the other fields.
     */
    private boolean mIsBookmarkSorted = false;

    protected ClubInfo(Parcel in)
    {
        mId = in.readString();
        mName = in.readString();
        mDescription = in.readString();
        mPicUrl = in.readString();
        mMemberCount = in.readInt();
        mUserAuthority = in.readInt();
        mTopicCount = in.readInt();
        mStuffCount = in.readInt();
        mCategory = in.readInt();
        // Each boolean is stored as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        mIsPublic = in.readByte() != 0;
        // createStringArrayList pairs with writeStringList, so a list written as null reads back
        // as null rather than empty.
        mLanguageList = in.createStringArrayList();
        mTagList = in.createStringArrayList();
        mLastTopicPostTime = in.readString();
        mLastTopicReplyTime = in.readString();
        mHasNewTopic = in.readByte() != 0;
        gameInfo = in.readParcelable(GameInfo.class.getClassLoader());
        // LogInfo and CustomAdInfo go through Java serialization, so both must stay Serializable;
        // a null written here reads back as null.
        logInfo = (LogInfo) in.readSerializable();
        customAdInfo = (CustomAdInfo) in.readSerializable();
        mIsBookmarkSorted = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must mirror the Parcel constructor field for field. A write added or reordered without
        // the matching read shifts every later value.
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mPicUrl);
        dest.writeInt(mMemberCount);
        dest.writeInt(mUserAuthority);
        dest.writeInt(mTopicCount);
        dest.writeInt(mStuffCount);
        dest.writeInt(mCategory);
        dest.writeByte((byte) (mIsPublic ? 1 : 0));
        dest.writeStringList(mLanguageList);
        dest.writeStringList(mTagList);
        dest.writeString(mLastTopicPostTime);
        dest.writeString(mLastTopicReplyTime);
        dest.writeByte((byte) (mHasNewTopic ? 1 : 0));
        dest.writeParcelable(gameInfo, flags);
        dest.writeSerializable(logInfo);
        dest.writeSerializable(customAdInfo);
        dest.writeByte((byte) (mIsBookmarkSorted ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<ClubInfo> CREATOR = new Creator<ClubInfo>() {
        @Override
        public ClubInfo createFromParcel(Parcel in)
        {
            return new ClubInfo(in);
        }

        @Override
        public ClubInfo[] newArray(int size)
        {
            return new ClubInfo[size];
        }
    };

    /**
     * Values compared against mUserAuthority. NotMember equals the -1 that the JSON constructor
     * stores when UserAuthority is missing, so a club without that key reads as not joined.
     */
    public static class AuthorityType
    {
        public static int NotMember = -1;
        public static int Member = 0;
        public static int Owner = 1;
        public static int Invite_By_Owner = 2;
        public static int Ask_Join_Club = 3;
        public static int Invite_To_Be_Owner = 4;
    }

    public ClubInfo(JSONObject object)
    {
        mId = object.optString("Id");
        mName = object.optString("Name");
        mDescription = object.optString("Description");
        mPicUrl = object.optString("PicUrl");
        // The raw PicUrl is passed through Utilities.replaceS3toCDN before it is kept, so toString
        // and parcels carry the rewritten URL, never the raw one.
        mPicUrl = Utilities.replaceS3toCDN(mPicUrl);
        // Counts and category default to -1 when missing, which lets callers tell an absent value
        // from a real zero.
        mMemberCount = object.optInt("MemberCount", -1);
        mUserAuthority = object.optInt("UserAuthority", -1);
        mTopicCount = object.optInt("TopicCount", -1);
        mStuffCount = object.optInt("StuffCount", -1);
        mCategory = object.optInt("Category", -1);
        mIsPublic = object.optBoolean("IsPublic", true);
        // A Language or Tags array that is absent or null leaves its list empty. Each element is
        // copied with optString, so a non-string element is stored as its string form.
        JSONArray array = object.optJSONArray("Language");
        mLanguageList = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++)
            mLanguageList.add(array.optString(i));
        array = object.optJSONArray("Tags");
        mTagList = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++)
            mTagList.add(array.optString(i));
        mLastTopicPostTime = object.optString("LastTopicPostTime");
        mLastTopicReplyTime = object.optString("LastTopicReplyTime");
        mHasNewTopic = object.optBoolean("HasNewTopic", false);

        // isNull is true both when the key is absent and when it holds JSON null, and in either
        // case logInfo stays null. Otherwise only Module, Action, Type and DataId are copied into
        // a new LogInfo.
        if (!object.isNull("LogInfo"))
        {
            JSONObject logData = object.optJSONObject("LogInfo");
            logInfo = new LogInfo();
            logInfo.setModule(logData.optString("Module"));
            logInfo.setAction(logData.optString("Action"));
            logInfo.setType(logData.optInt("Type"));
            logInfo.setDataId(logData.optString("DataId"));
        }

        // The same rule applies to the ad: an absent or null value leaves customAdInfo null.
        // Otherwise seven fields are copied, and the ad's provider and exposure flag keep their
        // defaults.
        if (!object.isNull("CustomAdInfo"))
        {
            JSONObject customAdInfoData = object.optJSONObject("CustomAdInfo");
            customAdInfo = new CustomAdInfo();
            customAdInfo.setmId(customAdInfoData.optString("Id"));
            customAdInfo.setmMediaType(customAdInfoData.optInt("MediaType"));
            customAdInfo.setmSourceType(customAdInfoData.optInt("SourceType"));
            customAdInfo.setmFilePath(customAdInfoData.optString("FilePath"));
            customAdInfo.setmRedirectUrl(customAdInfoData.optString("RedirectUrl"));
            customAdInfo.setTitle(customAdInfoData.optString("Title"));
            customAdInfo.setContent(customAdInfoData.optString("Content"));
        }
    }

    public String getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public int getMemberCount()
    {
        return mMemberCount;
    }

    public void setMemberCount(int memberCount)
    {
        mMemberCount = memberCount;
    }

    public int getUserAuthority()
    {
        return mUserAuthority;
    }

    public void setUserAuthority(int userAuthority)
    {
        mUserAuthority = userAuthority;
    }

    public int getTopicCount()
    {
        return mTopicCount;
    }

    public int getStuffCount()
    {
        return mStuffCount;
    }

    public int getCategory()
    {
        return mCategory;
    }

    public boolean isPublic()
    {
        return mIsPublic;
    }

    /**
     * Returns the live list, so a caller's changes alter this object. On objects from the JSON
     * constructor the list is non-null and is empty when the key was missing.
     */
    public ArrayList<String> getLanguageList()
    {
        return mLanguageList;
    }

    public ArrayList<String> getTagList()
    {
        return mTagList;
    }

    public boolean isBookmarkSorted()
    {
        return mIsBookmarkSorted;
    }

    public void setIsBookmarkSorted(boolean isBookmarkSorted)
    {
        mIsBookmarkSorted = isBookmarkSorted;
    }

    public String getLastTopicPostTime()
    {
        return mLastTopicPostTime;
    }

    public String getLastTopicReplyTime()
    {
        return mLastTopicReplyTime;
    }

    public boolean hasNewTopic()
    {
        return mHasNewTopic;
    }

    /**
     * Null on objects built by the JSON constructor until setGameInfo is called; it is filled on
     * objects built by Gson or from a Parcel that carried one.
     */
    public GameInfo getGameInfo()
    {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo)
    {
        this.gameInfo = gameInfo;
    }

    public LogInfo getLogInfo()
    {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo)
    {
        this.logInfo = logInfo;
    }

    public CustomAdInfo getCustomAdInfo()
    {
        return customAdInfo;
    }

    public void setCustomAdInfo(CustomAdInfo customAdInfo)
    {
        this.customAdInfo = customAdInfo;
    }

    /**
     * Leaves out the game, log and ad objects and prints only the scalar fields and lists.
     */
    @Override
    public String toString()
    {
        return "ClubInfo{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mPicUrl='" + mPicUrl + '\'' +
                ", mMemberCount=" + mMemberCount +
                ", mUserAuthority=" + mUserAuthority +
                ", mTopicCount=" + mTopicCount +
                ", mStuffCount=" + mStuffCount +
                ", mCategory=" + mCategory +
                ", mIsPublic=" + mIsPublic +
                ", mIsBookmarkSorted=" + mIsBookmarkSorted +
                ", mLanguageList=" + mLanguageList +
                ", mTagList=" + mTagList +
                ", mLastTopicPostTime='" + mLastTopicPostTime + '\'' +
                ", mLastTopicReplyTime='" + mLastTopicReplyTime + '\'' +
                ", mHasNewTopic=" + mHasNewTopic +
                '}';
    }
}
