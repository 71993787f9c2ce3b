/*
 * Describes one offer notice: the product, the offer content, the other user, two identifiers, a
 * read flag, an update time string and a type code. It is parsed from a JSON object whose nested
 * "Product", "Offer" and "TargetUser" objects are handed to their own constructors. It moves
 * between components as a Parcelable. The read flag is the only field that can change after
 * construction, through setReaded.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class OfferEntity implements Parcelable {

    private final String TAG = "OfferEntity";

    private CProductSimpleInfoWithID1 mProduct;
    private OfferAllItemInfo mOffer;
    private CUser mTargetUser;
    private String mChangeID;
    private String mMsgID;
    /**
     * The constants below name its two values; a payload without "Readed" parses to 0, which is
     * STATUS_UNREAD.
     */
    private int mReaded;
    private String mUpdatedDate;
    private int type;

    public static final int STATUS_UNREAD = 0;
    public static final int STATUS_READED = 1;

    /**
     * Field order here mirrors writeToParcel exactly, so moving or adding a field on one side only
     * would shift every later read and corrupt the result.
     */
    protected OfferEntity(Parcel in) {
        mProduct = in.readParcelable(CProductSimpleInfoWithID1.class.getClassLoader());
        mOffer = in.readParcelable(OfferAllItemInfo.class.getClassLoader());
        mTargetUser = in.readParcelable(CUser.class.getClassLoader());
        mChangeID = in.readString();
        mMsgID = in.readString();
        mReaded = in.readInt();
        mUpdatedDate = in.readString();
        type = in.readInt();
    }

    public OfferEntity(JSONObject object){
        mProduct = new CProductSimpleInfoWithID1(object.optJSONObject("Product"));
        // The nested "Offer" object must contain an "Items" array, because OfferAllItemInfo reads
        // that array's length directly.
        mOffer = new OfferAllItemInfo(object.optJSONObject("Offer"));
        mTargetUser = new CUser(object.optJSONObject("TargetUser"));
        // Missing string keys become empty strings and missing int keys become 0 through the opt
        // calls, so none of these fields is null after JSON parsing.
        mChangeID = object.optString("ChangeID");
        mMsgID = object.optString("MsgID");
        mReaded = object.optInt("Readed");
        mUpdatedDate = object.optString("UpdatedDate");
        type = object.optInt("Type");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mProduct, flags);
        dest.writeParcelable(mOffer, flags);
        dest.writeParcelable(mTargetUser, flags);
        dest.writeString(mChangeID);
        dest.writeString(mMsgID);
        dest.writeInt(mReaded);
        dest.writeString(mUpdatedDate);
        dest.writeInt(type);
    }

    public static final Creator<OfferEntity> CREATOR = new Creator<OfferEntity>() {
        public OfferEntity createFromParcel(Parcel source) {
            return new OfferEntity(source);
        }

        public OfferEntity[] newArray(int size) {
            return new OfferEntity[size];
        }
    };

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
        return "OfferEntity{" +
                "mUpdatedDate='" + mUpdatedDate + '\'' +
                ", mReaded=" + mReaded +
                ", mMsgID='" + mMsgID + '\'' +
                ", mChangeID='" + mChangeID + '\'' +
                ", mTargetUser=" + mTargetUser +
                ", mOffer=" + mOffer +
                ", mProduct=" + mProduct +
                '}';
    }
}
