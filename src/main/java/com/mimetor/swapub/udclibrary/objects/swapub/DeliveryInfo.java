/*
 * Holds one delivery record, read either from a JSON object or from a Parcel, and written back to
 * a Parcel so it can be passed between Android components. The JSON constructor reads six string
 * keys with optString, so a missing key becomes an empty string, and it wraps the nested
 * "DealInfo" object in a COfferStatus. writeToParcel and the Parcel constructor must list the
 * fields in the same order, because a Parcel is read back by position: six strings, then the
 * COfferStatus. The fields are exposed through getters only, so an instance does not change after
 * construction.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DeliveryInfo implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance, and it delegates to the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<DeliveryInfo> CREATOR = new Parcelable.Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return null;
        }
    };
    private final String TAG = DeliveryInfo.class.getSimpleName();
    private String mDeliveryID;
    private String mDeliveryMethod;
    private String mTrackingNumber;
    private String mProductID;
    private String mDateOfDelivery;
    private String mTrackingUrl;
    private COfferStatus mDealInfo;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping any two reads
     * would shift every later value into the wrong field.
     */
    public DeliveryInfo(Parcel in) {
        mDeliveryID = in.readString();
        mDeliveryMethod = in.readString();
        mTrackingNumber = in.readString();
        mProductID = in.readString();
        mDateOfDelivery = in.readString();
        mTrackingUrl = in.readString();
        // The COfferStatus class loader is passed so the nested Parcelable written by
        // writeToParcel can be resolved.
        mDealInfo = in.readParcelable(COfferStatus.class.getClassLoader());
    }

    /**
     * A null jsonObject throws NullPointerException at the first optString call, so callers must
     * pass a real object.
     */
    public DeliveryInfo(JSONObject jsonObject) {
        mDeliveryID = jsonObject.optString("DeliveryID");
        mDeliveryMethod = jsonObject.optString("DeliveryMethod");
        mTrackingNumber = jsonObject.optString("TrackingNumber");
        mProductID = jsonObject.optString("ProductID");
        mDateOfDelivery = jsonObject.optString("DateOfDelivery");
        mTrackingUrl = jsonObject.optString("TrackingUrl");
        // optJSONObject returns null when "DealInfo" is missing or is not an object, and that null
        // is passed to the COfferStatus constructor as is.
        mDealInfo = new COfferStatus(jsonObject.optJSONObject("DealInfo"));
    }

    public String getDeliveryID() {
        return mDeliveryID;
    }

    public String getDeliveryMethod() {
        return mDeliveryMethod;
    }

    public String getTrackingNumber() {
        return mTrackingNumber;
    }

    public String getProductID() {
        return mProductID;
    }

    public String getDateOfDelivery() {
        return mDateOfDelivery;
    }

    public String getTrackingUrl() {
        return mTrackingUrl;
    }

    public COfferStatus getDealInfo() {
        return mDealInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDeliveryID);
        dest.writeString(mDeliveryMethod);
        dest.writeString(mTrackingNumber);
        dest.writeString(mProductID);
        dest.writeString(mDateOfDelivery);
        dest.writeString(mTrackingUrl);
        // The write flags are passed through, so the nested COfferStatus is written under the same
        // flags as this object.
        dest.writeParcelable(mDealInfo, flags);
    }

    @Override
    public String toString() {
        return "DeliveryInfo{" +
                "mDeliveryID='" + mDeliveryID + '\'' +
                ", mDeliveryMethod='" + mDeliveryMethod + '\'' +
                ", mTrackingNumber='" + mTrackingNumber + '\'' +
                ", mProductID='" + mProductID + '\'' +
                ", mDateOfDelivery='" + mDateOfDelivery + '\'' +
                ", mTrackingUrl='" + mTrackingUrl + '\'' +
                ", mDealInfo=" + mDealInfo +
                '}';
    }
}
