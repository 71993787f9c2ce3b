/*
 * Holds one comment: the author's account ID, avatar URL and name, the comment text, an integer
 * type and a creation date string. A comment is built from a JSON object, from an AccountInfo plus
 * text, type and date, or from a Parcel, and writeToParcel writes it back in the same field order.
 * For the Picture type, the JSON constructor passes the text through Utilities.replaceS3toCDN. The
 * static comparator orders comments by their creation date after parsing.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.util.Comparator;
import java.util.Date;

import org.json.JSONObject;

public class CommentInfo implements Parcelable {
    /**
     * Type codes compared against mType. Of these, only Picture changes behavior inside this
     * class.
     */
    public static final int   Normal      = 0x0;
    public static final int   NewOffer    = 0x1;
    public static final int   ChangeOffer = 0x2;
    public static final int   CancelOffer = 0x3;
    public static final int   Delivery    = 0x4;
    public static final int   Picture     = 0x5;
    public static final int   Num         = 0x6;
    public static final int   reject      = 0x7;

    private int              mAccountID;
    private String           mAvatarUrl;
    private String           mName;
    private String           mComment;
    private int              mType;
    private String           mCreateDate;
    /**
     * Leaves every field at its Java default: 0 for the ints and null for the strings.
     */
    public CommentInfo(){

    }
    public CommentInfo(JSONObject $Object){

        // optInt and optString give 0 and "" for missing keys, so a comment with no "Type" is
        // treated as Normal (0).
        mAccountID     = $Object.optInt("AccountID");
        mAvatarUrl     = $Object.optString("AvatarUrl");
        mName          = $Object.optString("Name");
        mComment       = $Object.optString("Comment");

        mType          = $Object.optInt("Type");
        mCreateDate    = $Object.optString("CreateDate");
        // Runs after both "Comment" and "Type" are read, because the rewrite depends on the type
        // and works on the text already stored.
        if(mType == Picture){
            mComment = Utilities.replaceS3toCDN(mComment);
        }
    }

    /**
     * mAccountID is assigned first because the avatar URL is derived from it through
     * ApiConst.getSwapubAvatarUrl. This path does not apply the Picture rewrite that the JSON
     * constructor does.
     */
    public CommentInfo(AccountInfo info, String comment, int Type, String CreateDate){
        mAccountID  = info.getID();
        mAvatarUrl  = ApiConst.getSwapubAvatarUrl(mAccountID);
        mName       = info.getName();
        mComment    = comment;
        mType       = Type;
        mCreateDate = CreateDate;
    }

    public int getAccountID() {
        return mAccountID;
    }

    public void setmAccountID(int mAccountID) {
        this.mAccountID = mAccountID;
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

    public void setmComment(String mComment) {
        this.mComment = mComment;
    }

    public int getType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public void setmCreateDate(String mCreateDate) {
        this.mCreateDate = mCreateDate;
    }

    /**
     * Reads an int, three strings, an int and a string, exactly the sequence writeToParcel writes.
     * Any reordering in one method must be mirrored in the other.
     */
    public CommentInfo(Parcel in) {
        mAccountID  = in.readInt();
        mAvatarUrl  = in.readString();
        mName       = in.readString();
        mComment    = in.readString();
        mType       = in.readInt();
        mCreateDate = in.readString();
    }

    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel in) {
            return new CommentInfo(in);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAccountID);
        dest.writeString(mAvatarUrl);
        dest.writeString(mName);
        dest.writeString(mComment);
        dest.writeInt(mType);
        dest.writeString(mCreateDate);
    }


    /**
     * Parses the stored date string on every call through Utilities.getDateTimeFromTimeString, so
     * the result depends on which formats that helper accepts.
     */
    public Date getCreateDateObject(){
        return Utilities.getDateTimeFromTimeString(mCreateDate);
    }

    @Override
    public String toString() {
        return "CommentInfo{" +
                "mAccountID=" + mAccountID +
                ", mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mName='" + mName + '\'' +
                ", mComment='" + mComment + '\'' +
                ", mType=" + mType +
                ", mCreateDate='" + mCreateDate + '\'' +
                '}';
    }

    /**
     * Orders comments oldest first by their parsed creation dates. A null parsed date on the
     * left-hand comment makes compareTo throw NullPointerException.
     */
    public static Comparator<CommentInfo> CommentInfoComparator = new Comparator<CommentInfo>() {
        @Override
        public int compare(CommentInfo lhs, CommentInfo rhs) {
            return lhs.getCreateDateObject().compareTo(rhs.getCreateDateObject());
        }
    };
}
