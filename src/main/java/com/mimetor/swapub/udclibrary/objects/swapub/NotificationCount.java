/*
 * Holds a set of per-category notification counters, a club new-topic flag and a total. Values are
 * read from a JSON object or a Parcel and passed on through a Parcel. The JSON constructor maps
 * each counter to a short key; a missing or non-numeric key gives 0, and a missing flag gives
 * false, which matches the field initializers used by the empty constructor. The Parcel layout is
 * nine ints, with the flag among them as 1 or 0, read back in the order written.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class NotificationCount implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance, and it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<NotificationCount> CREATOR = new Parcelable.Creator<NotificationCount>() {
        @Override
        public NotificationCount createFromParcel(Parcel source) {
            return new NotificationCount(source);
        }

        @Override
        public NotificationCount[] newArray(int size) {
            return null;
        }
    };
    private final String TAG = NotificationCount.class.getSimpleName();
    /**
     * These initializers give the no-argument constructor an all-zero, flag-false state; the
     * Parcel and JSON constructors overwrite every field.
     */
    private int mFeedCount = 0;
    private int mTradeCount = 0;
    private int mOfficialCount = 0;
    private int mAIMatchCount = 0;
    private int mCommentCount = 0;
    private int mDealRecordCount = 0;
    private int mOfferRecordCount = 0;
    private boolean mClubHasNewTopic = false;
    private int mTotalCount = 0;

    public NotificationCount() {

    }

    public NotificationCount(Parcel in) {
        mFeedCount = in.readInt();
        mTradeCount = in.readInt();
        mOfficialCount = in.readInt();
        mAIMatchCount = in.readInt();
        mCommentCount = in.readInt();
        mDealRecordCount = in.readInt();
        mOfferRecordCount = in.readInt();
        // Only 1 reads as true, which is the value writeToParcel emits for a set flag.
        mClubHasNewTopic = in.readInt() == 1;
        mTotalCount = in.readInt();
    }

    /**
     * A null jsonItem throws NullPointerException at the first optInt call.
     */
    public NotificationCount(JSONObject jsonItem) {
        // optInt coerces values: a number such as 3.7 becomes 3, a numeric string such as "5"
        // becomes 5, and anything else gives 0.
        mFeedCount = jsonItem.optInt("Feed");
        mTradeCount = jsonItem.optInt("Trade");
        mOfficialCount = jsonItem.optInt("Official");
        mAIMatchCount = jsonItem.optInt("AIMatch");
        mCommentCount = jsonItem.optInt("Comment");
        mDealRecordCount = jsonItem.optInt("DealRecord");
        mOfferRecordCount = jsonItem.optInt("OfferRecord");
        // optBoolean accepts a JSON boolean or the string "true" or "false" in any letter case;
        // anything else gives false.
        mClubHasNewTopic = jsonItem.optBoolean("ClubHasNewTopic");
        // The total is taken as sent, not summed from the other counters; for example, Feed 2 and
        // Trade 3 with Total 10 makes getTotalCount return 10.
        mTotalCount = jsonItem.optInt("Total");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's reads, one int per field, with the
        // flag in eighth place and the total last.
        dest.writeInt(mFeedCount);
        dest.writeInt(mTradeCount);
        dest.writeInt(mOfficialCount);
        dest.writeInt(mAIMatchCount);
        dest.writeInt(mCommentCount);
        dest.writeInt(mDealRecordCount);
        dest.writeInt(mOfferRecordCount);
        dest.writeInt((mClubHasNewTopic) ? 1 : 0);
        dest.writeInt(mTotalCount);
    }

    public int getFeedCount() {
        return mFeedCount;
    }

    public int getTradeCount() {
        return mTradeCount;
    }

    public int getOfficialCount() {
        return mOfficialCount;
    }

    public int getmAIMatchCount() {
        return mAIMatchCount;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public int getDealRecordCount() {
        return mDealRecordCount;
    }

    public int getOfferRecordCount() {
        return mOfferRecordCount;
    }

    public boolean isClubHasNewTopic() {
        return mClubHasNewTopic;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    @Override
    public String toString() {
        return "NotificationCount{" +
                "mFeedCount=" + mFeedCount +
                ", mTradeCount=" + mTradeCount +
                ", mOfficialCount=" + mOfficialCount +
                ", mCommentCount=" + mCommentCount +
                ", mDealRecordCount=" + mDealRecordCount +
                ", mOfferRecordCount=" + mOfferRecordCount +
                ", mClubHasNewTopic=" + mClubHasNewTopic +
                ", mTotalCount=" + mTotalCount +
                '}';
    }
}
