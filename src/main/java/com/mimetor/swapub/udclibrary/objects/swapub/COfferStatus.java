/*
 * Gathers one offer's state: the product, its owner, the offer details, the offering user, the
 * deal target's contact data, a rating ID and the raw source JSON text. The JSON constructor
 * builds each nested object only when its key holds a JSON object and leaves the field null
 * otherwise. The exception is the deal target, which falls back to an empty CChangeFormData. The
 * Parcel constructor reads the nested parcelables and the two strings in exactly the order
 * writeToParcel writes them.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * OfferStatus -> 回傳 SWAPUB 使用者出價狀況
 */
public class COfferStatus implements Parcelable {
    private final String TAG = "COfferStatus";
    private CProductSimpleInfoWithID mProduct; // Product as Simple Info + ID
    private CUser mOwnerUser; // the product owner
    private OfferAllItemInfo mOffer; // the offer all item info
    private CUser mOfferUser; // the offer owner
    private CChangeFormData mDealTarget; // contact data of the deal target
    private String mRatingID; // rating ID
    /**
     * The full source JSON text, set by the JSON constructor and carried through the Parcel; it
     * has no getter and is left out of toString.
     */
    private String mJsonObjectString;

    /**
     * Each nested object is read with its own class loader; a field parceled as null comes back
     * null.
     */
    public COfferStatus(Parcel in) {
        mProduct = in.readParcelable(CProductSimpleInfoWithID.class.getClassLoader());
        mOwnerUser = in.readParcelable(CUser.class.getClassLoader());
        mOffer = in.readParcelable(OfferAllItemInfo.class.getClassLoader());
        mOfferUser = in.readParcelable(CUser.class.getClassLoader());
        mDealTarget = in.readParcelable(CChangeFormData.class.getClassLoader());
        mRatingID = in.readString();
        mJsonObjectString = in.readString();
    }

    public COfferStatus(JSONObject json) {
        // optJSONObject gives null when a key is missing or is not an object, so product, owner,
        // offer and offer user can each stay null.
        JSONObject productJSON = json.optJSONObject("Product");
        if (productJSON != null) {
            mProduct = new CProductSimpleInfoWithID(productJSON);
        }

        JSONObject ownerUserJSON = json.optJSONObject("OwnerUser");
        if (ownerUserJSON != null) {
            mOwnerUser = new CUser(ownerUserJSON);
        }

        JSONObject offerJSON = json.optJSONObject("Offer");
        if (offerJSON != null) {
            mOffer = new OfferAllItemInfo(offerJSON);
        }

        JSONObject offerUserJSON = json.optJSONObject("OfferUser");
        if (offerUserJSON != null) {
            mOfferUser = new CUser(offerUserJSON);
        }

        JSONObject dealTargetJSON = json.optJSONObject("DealTarget");
        // This makes getDealTarget non-null after JSON construction, with empty strings when
        // "DealTarget" is absent.
        if (dealTargetJSON == null) {
            mDealTarget = new CChangeFormData();
        } else {
            mDealTarget = new CChangeFormData(dealTargetJSON);
        }

        // Gives "" when "RatingID" is missing; on Android a JSON null gives the text "null".
        mRatingID = json.optString("RatingID");
        mJsonObjectString = json.toString();
    }

    public CProductSimpleInfoWithID getProduct() {
        return mProduct;
    }

    public CUser getOwnerUser() {
        return mOwnerUser;
    }

    public OfferAllItemInfo getOffer() {
        return mOffer;
    }

    public CUser getOfferUser() {
        return mOfferUser;
    }

    public CChangeFormData getDealTarget() {
        return mDealTarget;
    }

    public String getRatingID() {
        return mRatingID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 只包含 simple product
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null parcelables. The order here is the only thing tying
        // these writes to the Parcel constructor's reads.
        dest.writeParcelable(mProduct, flags);
        dest.writeParcelable(mOwnerUser, flags);
        dest.writeParcelable(mOffer, flags);
        dest.writeParcelable(mOfferUser, flags);
        dest.writeParcelable(mDealTarget, flags);
        dest.writeString(mRatingID);
        dest.writeString(mJsonObjectString);
    }

    public static final Parcelable.Creator<COfferStatus> CREATOR = new Parcelable.Creator<COfferStatus>() {
        public COfferStatus createFromParcel(Parcel in) {
            return new COfferStatus(in);
        }

        public COfferStatus[] newArray(int size) {
            return null;
        }
    };

    @Override
    public String toString() {
        // The raw JSON string is not printed; nested objects print through their own toString.
        return "COfferStatus{" +
                "mProduct=" + mProduct +
                ", mOwnerUser=" + mOwnerUser +
                ", mOffer=" + mOffer +
                ", mOfferUser=" + mOfferUser +
                ", mDealTarget=" + mDealTarget +
                ", mRatingID='" + mRatingID + '\'' +
                '}';
    }
}
