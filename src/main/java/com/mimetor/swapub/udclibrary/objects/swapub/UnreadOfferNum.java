/*
 * Holds four unread counts, read from the JSON keys Offering, GotOffer, Dealed and PendingDeal or
 * from a Parcel. The TYPE_ constants number these categories 1 to 4, with TYPE_ALL = 0 as a value
 * that has no field of its own.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UnreadOfferNum implements Parcelable {
    private final String TAG = "UnreadOfferNum";

    public static final int TYPE_ALL = 0;
    public static final int TYPE_OFFERING = 1;
    public static final int TYPE_GOTOFFER = 2;
    public static final int TYPE_DEALED = 3;
    public static final int TYPE_PENDING_DEAL = 4;

    private int mOffering;
    private int mGotOffer;
    private int mDealed;
    private int mPendingDeal;

    protected UnreadOfferNum(Parcel in) {
        mOffering = in.readInt();
        mGotOffer = in.readInt();
        mDealed = in.readInt();
        mPendingDeal = in.readInt();
    }

    /**
     * optInt gives 0 for a missing key, so an empty object yields all four counts at zero.
     */
    public UnreadOfferNum(JSONObject jsonObject) {
        mOffering = jsonObject.optInt("Offering");
        mGotOffer = jsonObject.optInt("GotOffer");
        mDealed = jsonObject.optInt("Dealed");
        mPendingDeal = jsonObject.optInt("PendingDeal");
    }

    public static final Parcelable.Creator<UnreadOfferNum> CREATOR = new Parcelable.Creator<UnreadOfferNum>() {
        @Override
        public UnreadOfferNum createFromParcel(Parcel in) {
            return new UnreadOfferNum(in);
        }

        @Override
        public UnreadOfferNum[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order (offering, got-offer, dealed, pending-deal) must match the Parcel
        // constructor. toString lists them in reverse, which does not affect parceling.
        parcel.writeInt(mOffering);
        parcel.writeInt(mGotOffer);
        parcel.writeInt(mDealed);
        parcel.writeInt(mPendingDeal);
    }

    public int getOffering() {
        return mOffering;
    }

    public int getGotOffer() {
        return mGotOffer;
    }

    public int getDealed() {
        return mDealed;
    }

    public int getPendingDeal() {
        return mPendingDeal;
    }

    @Override
    public String toString() {
        return "UnreadOfferNum{" +
                "mPendingDeal=" + mPendingDeal +
                ", mDealed=" + mDealed +
                ", mGotOffer=" + mGotOffer +
                ", mOffering=" + mOffering +
                '}';
    }
}
