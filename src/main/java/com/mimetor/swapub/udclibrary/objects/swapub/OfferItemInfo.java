/*
 * Models one product inside an offer: its id, name, picture URL, picture colours and a status
 * code. It can be built three ways: empty and then filled through the setm setters or by Gson via
 * the SerializedName keys, from an org.json object, or from a Parcel. Each getX accessor has a
 * getmX twin that returns the same field.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class OfferItemInfo implements Parcelable {

    private final String TAG = "OfferItemInfo";

    @SerializedName("ProductID")
    private String mProductID;
    @SerializedName("ProductName")
    private String mProductName;
    @SerializedName("PictureUrl")
    private String mPictureUrl;
    /**
     * After the JSON constructor this is never null, because a missing "PictureColors" object is
     * replaced by a default CColor; the no-argument constructor leaves it null.
     */
    @SerializedName("PictureColors")
    private CColor mPictureColors;
    /**
     * Defaults to 0, which is also what optInt returns for a missing "Status" key.
     */
    @SerializedName("Status")
    private int mStatus = 0;

    /**
     * Leaves every string and the colour null, so callers or Gson must fill them before the
     * getters return anything useful.
     */
    public OfferItemInfo() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, and the CColor class loader lets
     * the nested Parcelable be rebuilt.
     */
    public OfferItemInfo(Parcel in) {
        mProductID = in.readString();
        mProductName = in.readString();
        mPictureUrl = in.readString();
        mPictureColors = in.readParcelable(CColor.class.getClassLoader());
        mStatus = in.readInt();
    }

    public OfferItemInfo(JSONObject object) {
        // optString turns absent keys into empty strings, so these three fields are never null
        // after JSON parsing.
        mProductID = object.optString("ProductID");
        mProductName = object.optString("ProductName");
        mPictureUrl = object.optString("PictureUrl");

        JSONObject colorObject = object.optJSONObject("PictureColors");
        if (colorObject != null)
            mPictureColors = new CColor(colorObject);
        else
            mPictureColors = new CColor();

        mStatus = object.optInt("Status");
    }

    public String getProductID() {
        return mProductID;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getPictureUrl() {
        return mPictureUrl;
    }

    public CColor getPictureColors() {
        return mPictureColors;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Returns the same field as getProductID, so a change made through setmProductID shows up in
     * both getters.
     */
    public String getmProductID() {
        return mProductID;
    }

    public void setmProductID(String mProductID) {
        this.mProductID = mProductID;
    }

    public String getmProductName() {
        return mProductName;
    }

    public void setmProductName(String mProductName) {
        this.mProductName = mProductName;
    }

    public String getmPictureUrl() {
        return mPictureUrl;
    }

    public void setmPictureUrl(String mPictureUrl) {
        this.mPictureUrl = mPictureUrl;
    }

    public CColor getmPictureColors() {
        return mPictureColors;
    }

    public void setmPictureColors(CColor mPictureColors) {
        this.mPictureColors = mPictureColors;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProductID);
        dest.writeString(mProductName);
        dest.writeString(mPictureUrl);
        dest.writeParcelable(mPictureColors, flags);
        dest.writeInt(mStatus);
    }

    public static final Creator<OfferItemInfo> CREATOR = new Creator<OfferItemInfo>() {
        public OfferItemInfo createFromParcel(Parcel source) {
            return new OfferItemInfo(source);
        }

        public OfferItemInfo[] newArray(int size) {
            return new OfferItemInfo[size];
        }
    };

    @Override
    public String toString() {
        return "OfferItemInfo{" +
                "mProductID='" + mProductID + '\'' +
                ", mProductName='" + mProductName + '\'' +
                ", mPictureUrl='" + mPictureUrl + '\'' +
                ", mPictureColors=" + mPictureColors +
                ", mStatus=" + mStatus +
                '}';
    }
}
