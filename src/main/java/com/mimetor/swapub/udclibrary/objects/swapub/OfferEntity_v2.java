/*
 * Carries the same offer notice data as OfferEntity plus three integer status codes: a change
 * status and two payment-flow statuses, one for the product owner and one for the offer side. It
 * is built from a JSON object, where the nested product, offer and user objects go to their own
 * constructors, and it moves between components as a Parcelable. The parcel layout puts the three
 * status ints first, so a parcel written by one of the two classes cannot be read by the other's
 * Parcel constructor. Only the read flag can be changed after construction.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class OfferEntity_v2 implements Parcelable {

    private final String TAG = "OfferEntity_v2";

    /**
     * Taken from the key "Change_Status", which, unlike the other keys, contains an underscore; it
     * is 0 when the key is absent.
     */
    private int mChangeStatus; // Change_Status

    /**
     * Both payment-flow codes default to 0 when their key is missing.
     */
    private int mProductOwnerPaymentFlowStatus; // ProductOwnerPaymentFlowStatus
    private int mOfferPaymentFlowStatus; // OfferPaymentFlowStatus

    private CProductSimpleInfoWithID1 mProduct;
    private OfferAllItemInfo mOffer;
    private CUser mTargetUser;
    private String mChangeID;
    private String mMsgID;
    private int mReaded;
    private String mUpdatedDate;
    private int type;



    /**
     * Names for the two values of mReaded; a missing "Readed" key parses to 0, which is
     * STATUS_UNREAD.
     */
    public static final int STATUS_UNREAD = 0;
    public static final int STATUS_READED = 1;

    /**
     * Reads the three status ints first and then the remaining fields in the same order as
     * writeToParcel, so both methods must change together.
     */
    protected OfferEntity_v2(Parcel in) {

        mChangeStatus = in.readInt();
        mProductOwnerPaymentFlowStatus = in.readInt();
        mOfferPaymentFlowStatus = in.readInt();

        mProduct = in.readParcelable(CProductSimpleInfoWithID1.class.getClassLoader());
        mOffer = in.readParcelable(OfferAllItemInfo.class.getClassLoader());
        mTargetUser = in.readParcelable(CUser.class.getClassLoader());
        mChangeID = in.readString();
        mMsgID = in.readString();
        mReaded = in.readInt();
        mUpdatedDate = in.readString();
        type = in.readInt();
    }

    public OfferEntity_v2(JSONObject object){

        mChangeStatus = object.optInt("Change_Status");

        mProductOwnerPaymentFlowStatus = object.optInt("ProductOwnerPaymentFlowStatus");
        mOfferPaymentFlowStatus = object.optInt("OfferPaymentFlowStatus");

        mProduct = new CProductSimpleInfoWithID1(object.optJSONObject("Product"));
        // The nested "Offer" object has to carry an "Items" array, because OfferAllItemInfo reads
        // that array's length directly.
        mOffer = new OfferAllItemInfo(object.optJSONObject("Offer"));
        mTargetUser = new CUser(object.optJSONObject("TargetUser"));
        mChangeID = object.optString("ChangeID");
        mMsgID = object.optString("MsgID");
        mReaded = object.optInt("Readed");
        mUpdatedDate = object.optString("UpdatedDate");
        // optInt gives 0 for a missing "Type"; like the other opt calls, it never leaves a string
        // field null.
        type = object.optInt("Type");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The status ints go first so the layout matches the read order of the Parcel constructor.
        dest.writeInt(mChangeStatus);
        dest.writeInt(mProductOwnerPaymentFlowStatus);
        dest.writeInt(mOfferPaymentFlowStatus);

        dest.writeParcelable(mProduct, flags);
        dest.writeParcelable(mOffer, flags);
        dest.writeParcelable(mTargetUser, flags);
        dest.writeString(mChangeID);
        dest.writeString(mMsgID);
        dest.writeInt(mReaded);
        dest.writeString(mUpdatedDate);
        dest.writeInt(type);
    }

    public static final Creator<OfferEntity_v2> CREATOR = new Creator<OfferEntity_v2>() {
        public OfferEntity_v2 createFromParcel(Parcel source) {
            return new OfferEntity_v2(source);
        }

        public OfferEntity_v2[] newArray(int size) {
            return new OfferEntity_v2[size];
        }
    };

    public int getChangeStatus() {
        return mChangeStatus;
    }

    public int getProductOwnerPaymentFlowStatus() {
        return mProductOwnerPaymentFlowStatus;
    }

    public int getOfferPaymentFlowStatus() {
        return mOfferPaymentFlowStatus;
    }

    public CProductSimpleInfoWithID1 getProduct() {
        return mProduct;
    }

    public OfferAllItemInfo getOffer() {
        return mOffer;
    }

    public CUser getTargetUser() {
        return mTargetUser;
    }

    public String getChangeID() {
        return mChangeID;
    }

    public String getMsgID() {
        return mMsgID;
    }

    public int getReaded() {
        return mReaded;
    }

    public String getUpdatedDate() {
        return mUpdatedDate;
    }

    public void setReaded(int readed) {
        mReaded = readed;
    }

    public int getType() {
        return type;
    }


    @Override
    public String toString() {
        return "OfferEntity_v2{" +
                "mChangeStatus=" + mChangeStatus +
                ", mProductOwnerPaymentFlowStatus=" + mProductOwnerPaymentFlowStatus +
                ", mOfferPaymentFlowStatus=" + mOfferPaymentFlowStatus +
                ", mProduct=" + mProduct +
                ", mOffer=" + mOffer +
                ", mTargetUser=" + mTargetUser +
                ", mChangeID='" + mChangeID + '\'' +
                ", mMsgID='" + mMsgID + '\'' +
                ", mReaded=" + mReaded +
                ", mUpdatedDate='" + mUpdatedDate + '\'' +
                '}';
    }
}
