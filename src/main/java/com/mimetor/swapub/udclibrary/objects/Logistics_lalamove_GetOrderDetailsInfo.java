package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The reply of Logistics_Lalamove_GetOrderDetails: the result Value (0 ok, -1 bad parameter, -2
 * no such order, -99 system error), the Lalamove order number, its Status and update time, and the
 * driver's name, phone and last location (LocationLat / LocationLng, as text). It is handed to
 * LalamoveOrderDetailActivity as a Parcelable.
 */
public class Logistics_lalamove_GetOrderDetailsInfo implements Parcelable {
    private int mValue;
    private String mLalamoveOrderNo;
    private int mStatus;
    private String mUpdatedAt;
    private String mName;
    private String mPhone;
    private String mLocationLat;
    private String mLocationLng;

    /**
     * Missing keys become "" (Value -99, Status 0).
     */
    public Logistics_lalamove_GetOrderDetailsInfo(JSONObject jsonObject) {
        mValue = jsonObject.optInt("Value", -99);
        mLalamoveOrderNo = jsonObject.optString("LalamoveOrderNo");
        mStatus = jsonObject.optInt("Status");
        mUpdatedAt = jsonObject.optString("UpdatedAt");
        mName = jsonObject.optString("Name");
        mPhone = jsonObject.optString("Phone");
        mLocationLat = jsonObject.optString("LocationLat");
        mLocationLng = jsonObject.optString("LocationLng");
    }

    protected Logistics_lalamove_GetOrderDetailsInfo(Parcel in) {
        mValue = in.readInt();
        mLalamoveOrderNo = in.readString();
        mStatus = in.readInt();
        mUpdatedAt = in.readString();
        mName = in.readString();
        mPhone = in.readString();
        mLocationLat = in.readString();
        mLocationLng = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mValue);
        dest.writeString(mLalamoveOrderNo);
        dest.writeInt(mStatus);
        dest.writeString(mUpdatedAt);
        dest.writeString(mName);
        dest.writeString(mPhone);
        dest.writeString(mLocationLat);
        dest.writeString(mLocationLng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Logistics_lalamove_GetOrderDetailsInfo> CREATOR = new Creator<Logistics_lalamove_GetOrderDetailsInfo>() {
        @Override
        public Logistics_lalamove_GetOrderDetailsInfo createFromParcel(Parcel in) {
            return new Logistics_lalamove_GetOrderDetailsInfo(in);
        }

        @Override
        public Logistics_lalamove_GetOrderDetailsInfo[] newArray(int size) {
            return new Logistics_lalamove_GetOrderDetailsInfo[size];
        }
    };

    public int getValue() {
        return mValue;
    }

    public String getLalamoveOrderNo() {
        return mLalamoveOrderNo;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getLocationLat() {
        return mLocationLat;
    }

    public String getLocationLng() {
        return mLocationLng;
    }

    /**
     * The driver's latitude; 0 when it is empty or not a number.
     */
    public double getLatitude() {
        return parseCoordinate(mLocationLat);
    }

    /**
     * The driver's longitude; 0 when it is empty or not a number.
     */
    public double getLongitude() {
        return parseCoordinate(mLocationLng);
    }

    private static double parseCoordinate(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
