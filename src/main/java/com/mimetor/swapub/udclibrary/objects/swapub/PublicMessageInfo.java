/*
 * Models one posted message: the poster's account ID, avatar URL, name and level, the text, its
 * time and message ID, and a list of BillboardUserInfos entries. It is built from a server JSON
 * object or from constructor values, and round-trips through an Android Parcel in a fixed field
 * order. JSON parsing never throws out of the constructor: missing keys fall back to 0 or an empty
 * string. A malformed billboard list is logged and left partly filled.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicMessageInfo implements Parcelable {
    private final String TAG = "PublicMessageInfo";

    private int
            mAccountID; //執行動作的玩家對應ID
    private String
            mAvatarUrl, //執行動作的玩家頭像Url
            mName,      //執行動作的玩家名稱
            mMessage,    //執行動作的玩家留言
            mCreateDate,//回覆訊息時間
            mMessageID;//回復訊息ID
    private int mLevel;//執行動作的玩家等級

    /**
     * Starts empty so the value constructor, and JSON without billboard data, still give a
     * non-null list.
     */
    private ArrayList<BillboardUserInfos> billboardUserInfos = new ArrayList<>();

    public PublicMessageInfo(int mAccountID, String mAvatarUrl, String mName, String mMessage, String mCreateDate, String mMessageID, int mLevel) {
        this.mAccountID = mAccountID;
        this.mAvatarUrl = mAvatarUrl;
        this.mName = mName;
        this.mMessage = mMessage;
        this.mCreateDate = mCreateDate;
        this.mMessageID = mMessageID;
        this.mLevel = mLevel;
    }

    /**
     * Reads in exactly the order writeToParcel writes: account ID, five strings, level, then the
     * typed list. Any change to one side must be mirrored in the other.
     */
    public PublicMessageInfo(Parcel in) {
        this.mAccountID = in.readInt();
        this.mAvatarUrl = in.readString();
        this.mName = in.readString();
        this.mMessage = in.readString();
        this.mCreateDate = in.readString();
        this.mMessageID = in.readString();
        this.mLevel = in.readInt();
        // createTypedArrayList builds each element through BillboardUserInfos.CREATOR, matching
        // writeTypedList on the writing side.
        this.billboardUserInfos = in.createTypedArrayList(BillboardUserInfos.CREATOR);

    }
    /**
     * optInt and optString return 0 and an empty string for missing keys, so no scalar field is
     * null after this constructor.
     */
    public PublicMessageInfo(JSONObject jsonObject) {
        this.mAccountID = jsonObject.optInt("AccountID");
        this.mAvatarUrl = jsonObject.optString("AvatarUrl");
        this.mName = jsonObject.optString("Name");
        this.mMessage = jsonObject.optString("Message");
        this.mCreateDate = jsonObject.optString("CreateDate");
        this.mMessageID = jsonObject.optString("MessageID");
        this.mLevel = jsonObject.optInt("Level");

        try
        {
            // The value is read as a string, so it works whether the server sends a JSON array or
            // a string holding array text. An absent or empty value skips parsing and leaves the
            // list empty.
            if (!TextUtils.isEmpty(jsonObject.optString("BillboardUserInfos")))
            {
                JSONArray array = new JSONArray(jsonObject.optString("BillboardUserInfos"));
                // If element i is not an object, getJSONObject throws and the loop stops, so
                // entries 0 to i-1 stay in the list.
                for (int i = 0; i < array.length(); i++)
                    billboardUserInfos.add(new BillboardUserInfos(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getAccountID() {
        return mAccountID;
    }

    public void setAccountID(int mAccountID) {
        this.mAccountID = mAccountID;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public void setAvatarUrl(String mAvatarUrl) {
        this.mAvatarUrl = mAvatarUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(String mCreateDate) {
        this.mCreateDate = mCreateDate;
    }

    public String getMessageID() {
        return mMessageID;
    }

    public void setMessageID(String mMessageID) {
        this.mMessageID = mMessageID;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    public ArrayList<BillboardUserInfos> getBillboardUserInfos() {
        return billboardUserInfos;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setBillboardUserInfos(ArrayList<BillboardUserInfos> billboardUserInfos) {
        this.billboardUserInfos = billboardUserInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {


        dest.writeInt(this.mAccountID);
        dest.writeString(this.mAvatarUrl);
        dest.writeString(this.mName);
        dest.writeString(this.mMessage);
        dest.writeString(this.mCreateDate);
        dest.writeString(this.mMessageID);
        dest.writeInt(this.mLevel);
        dest.writeTypedList(this.billboardUserInfos);

    }

    public static final Creator<PublicMessageInfo> CREATOR = new Creator<PublicMessageInfo>() {
        @Override
        public PublicMessageInfo createFromParcel(Parcel in) {
            return new PublicMessageInfo(in);
        }

        @Override
        public PublicMessageInfo[] newArray(int size) {
            return null;
        }
    };

    @Override
    public String toString() {
        // The billboard list is left out of this text, while the TAG constant is included.
        return "PublicMessageInfo{" +
                "TAG='" + TAG + '\'' +
                ", mAccountID=" + mAccountID +
                ", mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mName='" + mName + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mCreateDate='" + mCreateDate + '\'' +
                ", mMessageID='" + mMessageID + '\'' +
                ", mLevel=" + mLevel +
                '}';
    }


}
