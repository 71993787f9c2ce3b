/*
 * Represents one conversation entry: the other party's account, the last message, the trade change
 * status, the offered items, money and service, and a list of billboard user entries. An instance
 * can be built empty, from a JSONObject, from a Parcel, or by Gson through the @SerializedName
 * keys. Each constructor first sets both lists to empty ArrayLists, and the JSON constructor then
 * fills them element by element. writeToParcel and the Parcel constructor must keep one field
 * order. The two lists are written by different mechanisms (writeList and writeTypedList), so each
 * needs its matching reader. Most fields have two getter/setter pairs, with and without an "m"
 * prefix, that touch the same field.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfo implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance, and it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<MessageInfo> CREATOR = new Parcelable.Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel in) {
            return new MessageInfo(in);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return null;
        }
    };
    private final String TAG = MessageInfo.class.getSimpleName();
    @SerializedName("ID")
    private String mID;
    @SerializedName("AccountID")
    private int mAccountID;
    @SerializedName("AvatarUrl")
    private String mAvatarUrl;
    @SerializedName("Name")
    private String mName;
    @SerializedName("LastMessage")
    private String mLastMessage;
    @SerializedName("ChangeID")
    private String mChangeID;
    @SerializedName("ChangeStatusEx")
    private int mChangeStatusEx;
    @SerializedName("Offer")
    private ArrayList<OfferItemInfo> mOffers;
    @SerializedName("OfferMoney")
    private CMoneyInfo mCMoneyInfo;
    @SerializedName("OfferService")
    private String mOfferService;
    @SerializedName("LastUpdatedDate")
    private String mLastUpdatedDate;
    @SerializedName("Level")
    private int mLevel;
    @SerializedName("IsPushNeeded")
    private boolean isNotifyOn;

    @SerializedName("BillboardUserInfos")
    private ArrayList<BillboardUserInfos> billboardUserInfos;

    @SerializedName("Type")
    private int type;

    /**
     * Starts with notifications on, both lists empty, and every other field at its Java default.
     */
    public MessageInfo() {
        mOffers = new ArrayList<>();
        billboardUserInfos = new ArrayList<>();
        isNotifyOn = true;
        mOffers = new ArrayList<>();
    }

    public MessageInfo(Parcel in) {
        mOffers = new ArrayList<>();
        billboardUserInfos = new ArrayList<>();
        mID = in.readString();
        mAccountID = in.readInt();
        mAvatarUrl = in.readString();
        mName = in.readString();
        mLastMessage = in.readString();
        mChangeID = in.readString();
        mChangeStatusEx = in.readInt();
        // readArrayList pairs with writeList in writeToParcel, and the OfferItemInfo class loader
        // is needed to resolve the Parcelable elements that writeList stored.
        mOffers = in.readArrayList(OfferItemInfo.class.getClassLoader());
        mCMoneyInfo = in.readParcelable(CMoneyInfo.class.getClassLoader());
        mOfferService = in.readString();
        mLastUpdatedDate = in.readString();
        mLevel = in.readInt();
        // Only 1 reads as true, which matches the 1 or 0 that writeToParcel writes for the
        // notification flag.
        isNotifyOn = in.readInt() == 1;
        // createTypedArrayList pairs with writeTypedList and rebuilds each element through
        // BillboardUserInfos.CREATOR.
        billboardUserInfos = in.createTypedArrayList(BillboardUserInfos.CREATOR);
        type = in.readInt();
    }

    public MessageInfo(JSONObject jsonItem) {
        mOffers = new ArrayList<>();
        billboardUserInfos = new ArrayList<>();
        // A single JSONException ends parsing at that point. Fields assigned before it keep their
        // values, later fields stay at their defaults, and the lists keep the elements already
        // added. Example: if element 2 of "Offer" is not an object, two offers are kept, and
        // OfferMoney, OfferService, LastUpdatedDate, Level, BillboardUserInfos and Type are left
        // unset.
        try {
            mID = jsonItem.optString("ID");
            mAccountID = jsonItem.optInt("AccountID");
            mAvatarUrl = jsonItem.optString("AvatarUrl");
            mName = jsonItem.optString("Name");
            mLastMessage = jsonItem.optString("LastMessage");
            mChangeID = jsonItem.optString("ChangeID");
            mChangeStatusEx = jsonItem.optInt("ChangeStatusEx");
            // optBoolean yields false when IsPushNeeded is missing, unlike the no-argument
            // constructor, which starts with notifications on.
            isNotifyOn = jsonItem.optBoolean("IsPushNeeded"); //push notification setting

            //offer list
            JSONArray arrItems = jsonItem.optJSONArray("Offer");
            if (arrItems != null && arrItems.length() > 0) {
                for (int indexOfItem = 0; indexOfItem < arrItems.length(); indexOfItem++) {
                    OfferItemInfo itemInfo = new OfferItemInfo(arrItems.getJSONObject(indexOfItem));
                    mOffers.add(itemInfo);
                }
            }

            //money
            JSONObject cMoneyItem = jsonItem.optJSONObject("OfferMoney");
            // A missing or non-object "OfferMoney" leaves mCMoneyInfo null, so callers of
            // getCMoneyInfo must handle null.
            if (cMoneyItem != null) {
                mCMoneyInfo = new CMoneyInfo(cMoneyItem);
            }

            mOfferService = jsonItem.optString("OfferService");
            mLastUpdatedDate = jsonItem.optString("LastUpdatedDate");
            mLevel = jsonItem.optInt("Level");


            // The value is read with optString and reparsed with new JSONArray, so the key may
            // hold either a JSON array or a string that contains one. The isNull check rejects a
            // missing key or JSON null, and the isEmpty check rejects an empty string. Text that
            // is not a JSON array makes the JSONArray constructor throw, and the catch below then
            // leaves type unset.
            if (!jsonItem.isNull("BillboardUserInfos") && !TextUtils.isEmpty(jsonItem.optString("BillboardUserInfos"))) {
                JSONArray billboardUserInfosArray = new JSONArray(jsonItem.optString("BillboardUserInfos"));
                for (int i = 0; i < billboardUserInfosArray.length(); i++) {
                    billboardUserInfos.add(new BillboardUserInfos(billboardUserInfosArray.getJSONObject(i)));
                }
            }

            type = jsonItem.optInt("Type");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract that the Parcel constructor reads; a new field must be
        // added at the same position on both sides.
        dest.writeString(mID);
        dest.writeInt(mAccountID);
        dest.writeString(mAvatarUrl);
        dest.writeString(mName);
        dest.writeString(mLastMessage);
        dest.writeString(mChangeID);
        dest.writeInt(mChangeStatusEx);
        dest.writeList(mOffers);
        dest.writeParcelable(mCMoneyInfo, flags);
        dest.writeString(mOfferService);
        dest.writeString(mLastUpdatedDate);
        dest.writeInt(mLevel);
        // The boolean is written as the int 1 or 0, because the Parcel constructor reads it back
        // with readInt.
        dest.writeInt(isNotifyOn ? 1 : 0);
        dest.writeTypedList(billboardUserInfos);
        dest.writeInt(type);
    }

    public boolean isNotifyOn() {
        return isNotifyOn;
    }

    public void setNotifyOn(boolean notifyOn) {
        isNotifyOn = notifyOn;
    }

    public String getID() {
        return mID;
    }

    public void setID(String ID) {
        this.mID = ID;
    }

    public int getAccountID() {
        return mAccountID;
    }

    public void setAccountID(int AccountID) {
        this.mAccountID = AccountID;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getLastMessage() {
        return mLastMessage;
    }

    public void setLastMessage(String LastMessage) {
        this.mLastMessage = LastMessage;
    }

    public String getChangeID() {
        return mChangeID;
    }

    public void setChangeID(String changeID) {
        this.mChangeID = changeID;
    }

    public int getChangeStatusEx() {
        return mChangeStatusEx;
    }

    public void setChangeStatusEx(int changeStatusEx) {
        this.mChangeStatusEx = changeStatusEx;
    }

    public ArrayList<OfferItemInfo> getOffers() {
        return mOffers;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getOffers.
     */
    public void setOffers(ArrayList<OfferItemInfo> offers) {
        this.mOffers = offers;
    }

    public CMoneyInfo getCMoneyInfo() {
        return mCMoneyInfo;
    }

    public void setCMoneyInfo(CMoneyInfo CMoneyInfo) {
        this.mCMoneyInfo = CMoneyInfo;
    }

    public String getOfferService() {
        return mOfferService;
    }

    public void setOfferService(String offerService) {
        this.mOfferService = offerService;
    }

    public String getLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        this.mLastUpdatedDate = lastUpdatedDate;
    }

    /**
     * The m-prefixed accessors read and write the same fields as the unprefixed ones above; for
     * example, setmID("7") followed by getID() returns "7".
     */
    public String getmID() {
        return mID;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }

    public int getmAccountID() {
        return mAccountID;
    }

    public void setmAccountID(int mAccountID) {
        this.mAccountID = mAccountID;
    }

    public String getmAvatarUrl() {
        return mAvatarUrl;
    }

    public void setmAvatarUrl(String mAvatarUrl) {
        this.mAvatarUrl = mAvatarUrl;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmLastMessage() {
        return mLastMessage;
    }

    public void setmLastMessage(String mLastMessage) {
        this.mLastMessage = mLastMessage;
    }

    public String getmChangeID() {
        return mChangeID;
    }

    public void setmChangeID(String mChangeID) {
        this.mChangeID = mChangeID;
    }

    public int getmChangeStatusEx() {
        return mChangeStatusEx;
    }

    public void setmChangeStatusEx(int mChangeStatusEx) {
        this.mChangeStatusEx = mChangeStatusEx;
    }

    public ArrayList<OfferItemInfo> getmOffers() {
        return mOffers;
    }

    public void setmOffers(ArrayList<OfferItemInfo> mOffers) {
        this.mOffers = mOffers;
    }

    public CMoneyInfo getmCMoneyInfo() {
        return mCMoneyInfo;
    }

    public void setmCMoneyInfo(CMoneyInfo mCMoneyInfo) {
        this.mCMoneyInfo = mCMoneyInfo;
    }

    public String getmOfferService() {
        return mOfferService;
    }

    public void setmOfferService(String mOfferService) {
        this.mOfferService = mOfferService;
    }

    public String getmLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    public void setmLastUpdatedDate(String mLastUpdatedDate) {
        this.mLastUpdatedDate = mLastUpdatedDate;
    }

    public int getmLevel() {
        return mLevel;
    }

    public void setmLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    /**
     * Tests only mID. An instance from the no-argument constructor is empty, and so is one built
     * from JSON without an "ID" key, since optString then gives an empty string.
     */
    public boolean isEmpty() {
        return (TextUtils.isEmpty(mID));
    }

    public ArrayList<BillboardUserInfos> getBillboardUserInfos() {
        return billboardUserInfos;
    }

    public void setBillboardUserInfos(ArrayList<BillboardUserInfos> billboardUserInfos) {
        this.billboardUserInfos = billboardUserInfos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MessageInfo{" +
                "TAG='" + TAG + '\'' +
                ", mID='" + mID + '\'' +
                ", mAccountID=" + mAccountID +
                ", mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mName='" + mName + '\'' +
                ", mLastMessage='" + mLastMessage + '\'' +
                ", mChangeID='" + mChangeID + '\'' +
                ", mChangeStatusEx=" + mChangeStatusEx +
                ", mOffers=" + mOffers +
                ", mCMoneyInfo=" + mCMoneyInfo +
                ", mOfferService='" + mOfferService + '\'' +
                ", mLastUpdatedDate='" + mLastUpdatedDate + '\'' +
                ", mLevel=" + mLevel +
                '}';
    }
}
