/*
 * Holds one message posted on a wish: its ID, author, text, date and reply type. Instances come
 * from server JSON, from a local account when a message is created on the device, or from a
 * Parcel. writeToParcel writes the five fields in the order the Parcel constructor reads them.
 * Comparators.ORDER sorts messages by their date text.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimetor.swapub.udclibrary.objects.AccountInfo;

import java.util.Comparator;

import org.json.JSONObject;

public class Wish2MessageInfo implements Parcelable {

    private final String TAG = "Wish2MessageInfo";

    private String mID;
    private SimpleUserInfo mUserInfo;
    private String mMessage;
    private String mDate;
    private int mReplyType;


    /**
     * Possible mReplyType values; JSON without "ReplyType" yields 0 through optInt, which is
     * MESSAGE.
     */
    public static int MESSAGE = 0;
    public static int IMAGE_MESSAGE = 1;
    public static int PRODUCT_MESSAGE = 2;

    /**
     * Reads the parceled fields in writeToParcel order, reply type included.
     */
    public Wish2MessageInfo(Parcel in) {
        mID = in.readString();
        mUserInfo = in.readParcelable(SimpleUserInfo.class.getClassLoader());
        mMessage = in.readString();
        mDate = in.readString();
        mReplyType = in.readInt();
    }

    /**
     * Builds a message for a local account, wrapping the AccountInfo in a SimpleUserInfo as the
     * author; the other arguments are stored as given.
     */
    public Wish2MessageInfo(String id, AccountInfo userInfoObj, String message, String date, int replyType) {
        mID = id;
        mUserInfo = new SimpleUserInfo(userInfoObj);
        mMessage = message;
        mDate = date;
        mReplyType = replyType;
    }

    /**
     * Missing string keys become "" and a missing ReplyType becomes 0. UserInfo is set only when
     * the key holds a JSON object; otherwise it stays null.
     */
    public Wish2MessageInfo(JSONObject wishMsgObj) {
        mID = wishMsgObj.optString("ID");
        JSONObject userInfoJObject = wishMsgObj.optJSONObject("UserInfo");
        if (userInfoJObject != null) {
            mUserInfo = new SimpleUserInfo(userInfoJObject);
        }

        mMessage = wishMsgObj.optString("Message");
        mDate = wishMsgObj.optString("Date");
        mReplyType = wishMsgObj.optInt("ReplyType");
    }

    /**
     * The order must match the Parcel constructor, or every later field is read from the wrong
     * slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mID);
        dest.writeParcelable(mUserInfo, flags);
        dest.writeString(mMessage);
        dest.writeString(mDate);
        dest.writeInt(mReplyType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Wish2MessageInfo> CREATOR = new Creator<Wish2MessageInfo>() {
        @Override
        public Wish2MessageInfo createFromParcel(Parcel in) {
            return new Wish2MessageInfo(in);
        }

        @Override
        public Wish2MessageInfo[] newArray(int size) {
            return null;
        }
    };

    public String getID() {
        return mID;
    }

    public SimpleUserInfo getUserInfo() {
        return mUserInfo;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDate() {
        return mDate;
    }

    public int getmReplyType() {
        return mReplyType;
    }


    @Override
    public String toString() {
        return "Wish2MessageInfo{" +
                "mID='" + mID + '\'' +
                ", mUserInfo=" + mUserInfo +
                ", mMessage='" + mMessage + '\'' +
                ", mDate='" + mDate + '\'' +
                ", mReplyType='" + mReplyType + '\'' +
                '}';
    }


    public static class Comparators {

        /**
         * Compares date strings character by character, so the sort is chronological only when all
         * dates share one fixed-width, most-significant-first format. A null date, possible
         * through the AccountInfo constructor, throws a NullPointerException.
         */
        public static Comparator<Wish2MessageInfo> ORDER = new Comparator<Wish2MessageInfo>() {
            public int compare(Wish2MessageInfo m1, Wish2MessageInfo m2) {
                return m1.getDate().compareTo(m2.getDate());
            }
        };

    }
}
