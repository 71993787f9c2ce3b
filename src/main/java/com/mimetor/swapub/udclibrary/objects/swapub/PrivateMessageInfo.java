/*
 * Summarizes one private message thread tied to a product: product and sender identifiers, the
 * last comment with its time and type, the product picture URL, read and notification flags, a
 * store flag, a change id and a list of BillboardUserInfos. It is filled by Gson through the
 * SerializedName keys, by the org.json constructor, or from a Parcel. The JSON constructor sets
 * neither the notification flag nor the billboard list, so both keep their field initializers:
 * true and an empty list. Booleans are written to the Parcel as the ints 1 or 0 and read back by
 * comparing with 1.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONObject;

public class PrivateMessageInfo implements Parcelable {

    private final String TAG = "PrivateMessageInfo";

    @SerializedName("ProductID")
    private String mProductID;
    @SerializedName("ProductOwnerID")
    private int mProductOwnerID;
    @SerializedName("SenderID")
    private int mSenderID;
    @SerializedName("SenderLevel")
    private int mSenderLevel;
    @SerializedName("LastComment")
    private String mLastComment;
    @SerializedName("LastCommentTime")
    private String mLastCommentTime;
    @SerializedName("ProductURL")
    private String mProductURL;
    @SerializedName("isRead")
    private boolean mIsRead;
    /**
     * Starts at 1, and the JSON constructor uses 1 as its fallback too, so a message without
     * "ProductStatus" reports 1 either way.
     */
    @SerializedName("ProductStatus")
    private int mProductStatus = 1;
    @SerializedName("LastCommentType")
    private int mLastCommentType = 0;
    @SerializedName("MessageID")
    private String mMessageID;
    @SerializedName("Sender_Name")
    private String mSenderName;
    @SerializedName("ProductName")
    private String mProductName;
    /**
     * Defaults to true; the JSON constructor never reads "IsPushNeeded", so objects built that way
     * stay true until setNotifyOn is called.
     */
    @SerializedName("IsPushNeeded")
    private boolean isNotifyOn = true;
    @SerializedName("IsStore")
    private boolean isStore;
    @SerializedName("ChangeID")
    private String changeID;

    /**
     * Starts empty and is not read by the JSON constructor. It is filled by Gson, by
     * setBillboardUserInfos, from a Parcel, or by adding to the list that getBillboardUserInfos
     * returns.
     */
    @SerializedName("BillboardUserInfos")
    private ArrayList<BillboardUserInfos> billboardUserInfos = new ArrayList<>();

    public PrivateMessageInfo() {
        isNotifyOn = true;
    }

    /**
     * Reads must follow the order of writeToParcel, which puts the notify flag, the billboard
     * list, changeID and then isStore after the product name.
     */
    private PrivateMessageInfo(Parcel in) {
        mProductID = in.readString();
        mProductOwnerID = in.readInt();
        mSenderID = in.readInt();
        mSenderLevel = in.readInt();
        mLastComment = in.readString();
        mLastCommentTime = in.readString();
        mProductURL = in.readString();
        // Booleans travel as ints, so any value other than 1 reads back as false.
        mIsRead = in.readInt() == 1;
        mProductStatus = in.readInt();
        mLastCommentType = in.readInt();
        mMessageID = in.readString();
        mSenderName = in.readString();
        mProductName = in.readString();

        isNotifyOn = (in.readInt() == 1);
        // Pairs with writeTypedList, and the BillboardUserInfos CREATOR rebuilds each element.
        billboardUserInfos = in.createTypedArrayList(BillboardUserInfos.CREATOR);
        changeID = in.readString();
        isStore = (in.readInt() == 1);
    }

    public PrivateMessageInfo(JSONObject object) {
        mProductID = object.optString("ProductID");
        mProductOwnerID = object.optInt("ProductOwnerID");
        mSenderID = object.optInt("SenderID");
        mSenderLevel = object.optInt("SenderLevel");
        mLastComment = object.optString("LastComment");
        mLastCommentTime = object.optString("LastCommentTime");

        mProductURL = object.optString("ProductURL");

        // optBoolean gives false when "isRead" is missing, so such a message counts as unread.
        mIsRead = (object.optBoolean("isRead"));
        mProductStatus = object.optInt("ProductStatus", 1);
        mLastCommentType = object.optInt("LastCommentType", 0);

        mMessageID = object.optString("MessageID");
        mSenderName = object.optString("Sender_Name");
        mProductName = object.optString("ProductName");

        isStore = object.optBoolean("IsStore");
        changeID = object.optString("ChangeID");
    }

    public String getProductID() {
        return mProductID;
    }

    public int getProductOwnerID() {
        return mProductOwnerID;
    }

    public int getSenderID() {
        return mSenderID;
    }

    public int getSenderLevel() {
        return mSenderLevel;
    }

    public String getLastComment() {
        return mLastComment;
    }

    public String getLastCommentTime() {
        return mLastCommentTime;
    }

    /**
     * Replaces every ".mp4" in the stored URL with ".jpg", so "x/clip.mp4" becomes "x/clip.jpg".
     * The field keeps the original value, and that original is what gets parcelled and printed.
     */
    public String getProductURL() {
        return mProductURL.replace(".mp4", ".jpg");
    }

    public int getProductStatus() {
        return mProductStatus;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public void setRead(boolean isRead) {
        this.mIsRead = isRead;
    }

    public int getLastCommentType() {
        return mLastCommentType;
    }

    public String getMessageID() {
        return mMessageID;
    }

    public String getSenderName() { return mSenderName; }

    public String getmProductName() {
        return mProductName;
    }

    public boolean isNotifyOn() {
        return isNotifyOn;
    }

    public void setNotifyOn(boolean isNotifyOn) {
        this.isNotifyOn = isNotifyOn;
    }

    public boolean isStore() {
        return isStore;
    }

    public void setStore(boolean store) {
        isStore = store;
    }

    public String getChangeID() {
        return changeID;
    }

    public void setChangeID(String changeID) {
        this.changeID = changeID;
    }

    public ArrayList<BillboardUserInfos> getBillboardUserInfos() {
        return billboardUserInfos;
    }

    public void setBillboardUserInfos(ArrayList<BillboardUserInfos> billboardUserInfos) {
        this.billboardUserInfos = billboardUserInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProductID);
        dest.writeInt(mProductOwnerID);
        dest.writeInt(mSenderID);
        dest.writeInt(mSenderLevel);
        dest.writeString(mLastComment);
        dest.writeString(mLastCommentTime);
        dest.writeString(mProductURL);
        dest.writeInt(mIsRead ? 1 : 0);
        dest.writeInt(mProductStatus);
        dest.writeInt(mLastCommentType);
        dest.writeString(mMessageID);
        dest.writeString(mSenderName);
        dest.writeString(mProductName);
        dest.writeInt(isNotifyOn ? 1 : 0);
        // writeTypedList pairs with createTypedArrayList in the Parcel constructor, and the order
        // of these last four writes must match the reads there.
        dest.writeTypedList(billboardUserInfos);
        dest.writeString(changeID);
        dest.writeInt(isStore ? 1 : 0);
    }

    public static final Creator<PrivateMessageInfo> CREATOR = new Creator<PrivateMessageInfo>() {
        public PrivateMessageInfo createFromParcel(Parcel source) {
            return new PrivateMessageInfo(source);
        }

        public PrivateMessageInfo[] newArray(int size) {
            return new PrivateMessageInfo[size];
        }
    };

    /**
     * Lists fields only up to the sender name; the product name, notify flag, billboard list,
     * change id and store flag are left out.
     */
    @Override
    public String toString() {
        return "PrivateMessageInfo{" +
                "mProductID='" + mProductID + '\'' +
                ", mProductOwnerID=" + mProductOwnerID +
                ", mSenderID=" + mSenderID +
                ", mSenderLevel=" + mSenderLevel +
                ", mLastComment='" + mLastComment + '\'' +
                ", mLastCommentTime='" + mLastCommentTime + '\'' +
                ", mProductURL='" + mProductURL + '\'' +
                ", mIsRead=" + mIsRead +
                ", mProductStatus=" + mProductStatus +
                ", mLastCommentType=" + mLastCommentType +
                ", mMessageID=" + mMessageID +
                ", mSenderName=" + mSenderName +
                '}';
    }
}
