/*
 * Holds one notification parsed from a server JSON object and lets it cross Android component
 * boundaries as a Parcelable. The JSON constructor gives missing keys default values, copies the
 * ArguInt, ArguStr and ExtraUser arrays into lists, and builds the nested LogInfo, GameInfo and
 * BillboardUserInfos objects when they are present. writeToParcel and the Parcel constructor must
 * write and read the same fields in the same order, because a Parcel carries no field names, and
 * CREATOR sends unparceling to that constructor. The getters hand out the live lists, so a caller
 * that changes a returned list changes this object.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.objects.swapub.BillboardUserInfos;
import com.mimetor.swapub.udclibrary.objects.swapub.GameInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationInfoBase implements Parcelable {

    /**
     * These are two separate groups of int codes: the first pair is 1 and 0, and the next four run
     * from 0 to 3. The value 1 appears in both groups, so a number on its own does not say which
     * group it came from.
     */
    public static int IMPORTANCE_NOTIFY=1;
    public static int NOT_IMPORTANCE_NOTIFY=0;
    public static int TRADE_NOTIFY = 1;
    public static int OFFICIAL_NOTIFY = 2;
    public static int AI_NOTIFY = 3;
    public static int FEED_NOTIFY = 0;



    private String mId;                                   //通知ID
    private int mAccountID;
    private String mAvatarUrl;
    private String mName;
    private int mLevel;
    private int mType;                      //通知類型
    private String mObjects;
    private ArrayList<Integer> mArguInt = new ArrayList<>();
    private ArrayList<String> mArguStr=new ArrayList<>();
    private String mRelationID;
    private String mLastUpdatedDate;                      //最後更新時間
    /**
     * Kept as the int that arrives in JSON; getReaded treats only 1 as read, so a stray value such
     * as 2 reads as unread.
     */
    private int mReaded;                      //有看過訊息?
    private int mUserCount;
    public ArrayList<String> mExtraUser =new ArrayList<>();
    public LogInfo logInfo;
    public GameInfo gameInfo;
    /**
     * Set only through setCTRRecord; writeToParcel does not write it, so an instance rebuilt from
     * a Parcel starts with false.
     */
    public boolean isCTRRecord;
    private ArrayList<BillboardUserInfos> billboardUserInfos=new ArrayList<>();

    public NotificationInfoBase(JSONObject jsonObject) {
        try
        {
            mId = jsonObject.optString("ID");
            // A missing AccountID, Level or Type becomes -1, while optString turns each missing
            // text field into an empty string rather than null.
            mAccountID = jsonObject.optInt("AccountID",-1);
            mAvatarUrl = jsonObject.optString("AvatarUrl");
            mName = jsonObject.optString("Name");
            mLevel = jsonObject.optInt("Level",-1);
            mType = jsonObject.optInt("Type",-1);
            mObjects = jsonObject.optString("Objects");
            // optJSONArray yields null when the key is absent or is not an array, and the list
            // then stays empty. Each element goes through optInt, so a non-numeric entry becomes 0
            // instead of throwing.
            JSONArray jsonArrayArguInt = jsonObject.optJSONArray("ArguInt");
            if(jsonArrayArguInt != null)
            {
                for(int index = 0; index < jsonArrayArguInt.length(); index++)
                {
                    mArguInt.add(jsonArrayArguInt.optInt(index));
                }
            }
            JSONArray jsonArrayArguStr = jsonObject.optJSONArray("ArguStr");
            if(jsonArrayArguStr != null)
            {
                for(int index = 0; index < jsonArrayArguStr.length(); index++)
                {
                    mArguStr.add(jsonArrayArguStr.optString(index));
                }
            }
            mRelationID = jsonObject.optString("RelationID");
            mLastUpdatedDate = jsonObject.optString("LastUpdatedDate");
            mReaded = jsonObject.optInt("Readed",0);
            mUserCount = jsonObject.optInt("UserCount",0);
            // 優先使用 FirstName，沒有時改用 Name
            JSONArray extraUsers = jsonObject.optJSONArray("ExtraUser");
            if(extraUsers != null)
            {
                for(int i = 0; i < extraUsers.length(); i++)
                {
                    JSONObject user = extraUsers.optJSONObject(i);
                    // has() checks only that the key exists, so a user whose FirstName is JSON
                    // null still takes this branch rather than falling back to Name.
                    if(user.has("FirstName"))
                    {
                        mExtraUser.add(user.optString("FirstName"));
                    }
                    else
                    {
                        mExtraUser.add(user.optString("Name"));
                    }
                }
            }

            // isNull is true both for a missing key and for an explicit JSON null, so logInfo
            // stays null in either case and callers must check it.
            if(!jsonObject.isNull("LogInfo"))
            {
                JSONObject jsonLogInfo = jsonObject.optJSONObject("LogInfo");

                logInfo = new LogInfo();
                logInfo.setModule(jsonLogInfo.optString("Module"));
                logInfo.setAction(jsonLogInfo.optString("Action"));
                logInfo.setType(jsonLogInfo.optInt("Type"));
                logInfo.setDataId(jsonLogInfo.optString("DataId"));
            }

            if(!jsonObject.isNull("GameInfo"))
            {
                JSONObject jsonGameInfo = jsonObject.optJSONObject("GameInfo");
                gameInfo = new GameInfo();
                // Each GameInfo field is set only when its key exists, and GameInfo keeps its own
                // defaults otherwise; the key activityID is matched case-sensitively.
                if(jsonGameInfo.has("Type"))
                {
                    gameInfo.setType(jsonGameInfo.optInt("Type"));
                }

                if(jsonGameInfo.has("activityID"))
                {
                    gameInfo.setActivityId(jsonGameInfo.optString("activityID"));
                }

            }
            // optString returns the value as text, so BillboardUserInfos is reparsed here whether
            // it arrives as a JSON array or as a string holding one. A missing key gives an empty
            // string and skips the block. Example: the text [{...},{...}] yields two entries, each
            // built by BillboardUserInfos(JSONObject).
            if(!TextUtils.isEmpty(jsonObject.optString("BillboardUserInfos"))){
                JSONArray array =  new JSONArray(jsonObject.optString("BillboardUserInfos"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    billboardUserInfos.add(new BillboardUserInfos(object));
                }
            }


        }
        catch (JSONException e)
        {
            // A JSONException from the reparse or from getJSONObject lands here. Fields assigned
            // before the failure keep their values, and billboardUserInfos keeps the entries
            // already added.
            e.printStackTrace();
        }
    }

    protected NotificationInfoBase(Parcel in) {
        mId = in.readString();
        mAccountID = in.readInt();
        mAvatarUrl = in.readString();
        mName = in.readString();
        mLevel = in.readInt();
        mType = in.readInt();
        mObjects = in.readString();
        mArguInt=new ArrayList<>();
        // The Integer class loader is needed to read back the entries that writeList stored.
        in.readList(mArguInt,Integer.class.getClassLoader());
        mArguStr = in.createStringArrayList();
        mRelationID = in.readString();
        mLastUpdatedDate = in.readString();
        mReaded = in.readInt();
        mUserCount = in.readInt();
        mExtraUser = in.createStringArrayList();
        // writeSerializable accepts only a Serializable, so LogInfo must stay Serializable; a null
        // logInfo is written and read back as null.
        logInfo = (LogInfo)in.readSerializable();
        gameInfo = in.readParcelable(GameInfo.class.getClassLoader());
        // Reads with BillboardUserInfos.CREATOR, matching writeTypedList on the writing side.
        billboardUserInfos = in.createTypedArrayList(BillboardUserInfos.CREATOR);

    }


    public String getId() {
        return mId;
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

    public int getLevel() {
        return mLevel;
    }

    public int getType() {
        return mType;
    }

    public String getObjects() {
        return mObjects;
    }

    public ArrayList<Integer> getArguInt() {
        return mArguInt;
    }

    public ArrayList<String> getArguStr() {
        return mArguStr;
    }

    public String getRelationID() {
        return mRelationID;
    }

    public String getLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    public boolean getReaded() {
        return mReaded == 1;
    }
    public void setReaded(boolean readed) {
        // Stores 1 or 0 so the value written to a Parcel has the same form as the JSON field.
        mReaded = readed ? 1 : 0;
    }

    public int getUserCount() {
        return mUserCount;
    }

    public ArrayList<String> getExtraUser() {
        return mExtraUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract with the Parcel constructor. Adding or moving a
        // field in one place without the other shifts every later read.
        dest.writeString(mId);
        dest.writeInt(mAccountID);
        dest.writeString(mAvatarUrl);
        dest.writeString(mName);
        dest.writeInt(mLevel);
        dest.writeInt(mType);
        dest.writeString(mObjects);
        dest.writeList(mArguInt);
        dest.writeStringList(mArguStr);
        dest.writeString(mRelationID);
        dest.writeString(mLastUpdatedDate);
        dest.writeInt(mReaded);
        dest.writeInt(mUserCount);
        dest.writeStringList(mExtraUser);
        dest.writeSerializable(logInfo);
        dest.writeParcelable(gameInfo,flags);
        dest.writeTypedList(billboardUserInfos);

    }

    public static final Creator<NotificationInfoBase> CREATOR = new Creator<NotificationInfoBase>() {
        @Override
        public NotificationInfoBase createFromParcel(Parcel in) {
            return new NotificationInfoBase(in);
        }

        @Override
        public NotificationInfoBase[] newArray(int size) {
            return new NotificationInfoBase[size];
        }
    };

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public boolean isCTRRecord() {
        return isCTRRecord;
    }

    public void setCTRRecord(boolean CTRRecord) {
        isCTRRecord = CTRRecord;
    }


    public ArrayList<BillboardUserInfos> getBillboardUserInfos() {
        return billboardUserInfos;
    }

    public void setBillboardUserInfos(ArrayList<BillboardUserInfos> billboardUserInfos) {
        this.billboardUserInfos = billboardUserInfos;
    }




}
