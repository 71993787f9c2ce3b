/*
 * Carries a rating entry and its list of RatingStartCommentsInfo comments between JSON, Parcel and
 * the app. Only the comment list is taken from JSON. The account, rating and edit fields are
 * filled only when the object is rebuilt from a Parcel, and they arrive as zero, null or false if
 * the original instance came from JSON. The Parcel constructor and writeToParcel share one field
 * order, with the comments as a Parcelable array in the middle and the boolean stored as the int 1
 * or 0. A null comment list is written as an empty array, so after a Parcel round trip getComments
 * returns an empty list rather than null.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStarRatingList implements Parcelable {

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray sizes a typed
     * array for Parcel array reads.
     */
    public static final Parcelable.Creator<GetStarRatingList> CREATOR = new Parcelable.Creator<GetStarRatingList>() {
        @Override
        public GetStarRatingList createFromParcel(Parcel in) {
            return new GetStarRatingList(in);
        }

        @Override
        public GetStarRatingList[] newArray(int size) {
            return new GetStarRatingList[size];
        }
    };
    private final String TAG = RatingInfo.class.getSimpleName();
    private int mAccountID;
    private String mAvatarUrl;
    private String mName;
    private String mComment;
    private int mLevel;
    private ArrayList<RatingStartCommentsInfo> mComments;
    private int mRating;
    private String mRatingID;
    private boolean mAllowEdit;
    private String mChangeID;
    private String mLastUpdatedDate;

    /**
     * Reads in the same order that writeToParcel writes; reordering one side without the other
     * shifts every later field.
     */
    protected GetStarRatingList(Parcel in) {
        mAccountID = in.readInt();
        mAvatarUrl = in.readString();
        mName = in.readString();
        mComment = in.readString();
        mLevel = in.readInt();
        // the parcel yields a Parcelable[], so each element is cast individually
        Parcelable[] comments = in.readParcelableArray(RatingStartCommentsInfo.class.getClassLoader());
        // A fresh list is always allocated here, so mComments is non-null after unparcelling, even
        // when the written array was empty.
        mComments = new ArrayList<>();
        for (Parcelable comment : comments) {
            mComments.add((RatingStartCommentsInfo) comment);
        }
        mRating = in.readInt();
        mRatingID = in.readString();
        // Only exactly 1 maps to true, which matches the 1 or 0 that writeToParcel emits.
        mAllowEdit = in.readInt() == 1;
        mChangeID = in.readString();
        mLastUpdatedDate = in.readString();
    }

    /**
     * Only mComments is filled from JSON, one entry per element of the Comments array as in
     * RatingInfo, and the other fields keep Java defaults (0, null, false). A null object leaves
     * mComments null; a missing Comments array leaves it empty. An entry that throws is logged
     * and skipped.
     */
    public GetStarRatingList(JSONObject jsonObject) {
        if (jsonObject != null) {
            mComments = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("Comments");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                try {
                    // Example: for Comments [{...}, 5, {...}], element 1 makes getJSONObject
                    // throw, so the list ends up with two entries at indexes 0 and 1.
                    mComments.add(new RatingStartCommentsInfo(jsonArray.getJSONObject(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract that the Parcel constructor reads back; a new field
        // must be added at the same position on both sides.
        dest.writeInt(mAccountID);
        dest.writeString(mAvatarUrl);
        dest.writeString(mName);
        dest.writeString(mComment);
        dest.writeInt(mLevel);
        // A null mComments is written as an empty array. It is written as a Parcelable array so the constructor
        // can read it back with readParcelableArray.
        dest.writeParcelableArray(mComments == null ? new Parcelable[0] : mComments.toArray(new Parcelable[0]), flags);
        dest.writeInt(mRating);
        dest.writeString(mRatingID);
        dest.writeInt(mAllowEdit ? 1 : 0);
        dest.writeString(mChangeID);
        dest.writeString(mLastUpdatedDate);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getComment() {
        return mComment;
    }

    public int getLevel() {
        return mLevel;
    }

    /**
     * Returns the live list, so a caller that modifies it changes this object; it is null only for
     * an instance built from a null JSONObject.
     */
    public ArrayList<RatingStartCommentsInfo> getComments() {
        return mComments;
    }

    public int getRating() {
        return mRating;
    }

    public String getRatingID() {
        return mRatingID;
    }

    public boolean isAllowEdit() {
        return mAllowEdit;
    }

    public String getChangeID() {
        return mChangeID;
    }

    public String getLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    @Override
    public String toString() {
        return "RatingInfo{" +
                "mAccountID=" + mAccountID +
                ", mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mName='" + mName + '\'' +
                ", mComment='" + mComment + '\'' +
                ", mLevel=" + mLevel +
                ", mComments=" + mComments +
                ", mRating=" + mRating +
                ", mRatingID='" + mRatingID + '\'' +
                ", mAllowEdit=" + mAllowEdit +
                ", mChangeID='" + mChangeID + '\'' +
                ", mLastUpdatedDate='" + mLastUpdatedDate + '\'' +
                '}';
    }
}
