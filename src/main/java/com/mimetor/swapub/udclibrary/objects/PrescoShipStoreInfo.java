/*
 * Carries one pickup store record, filled from a JSON object with lowercase keys or restored from
 * a Parcel, with a getter and setter for each field. The Parcel constructor reads the six strings
 * in the same order writeToParcel writes them. CREATOR and getCREATOR both give the one creator,
 * which calls that constructor.
 */
package com.mimetor.swapub.udclibrary.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PrescoShipStoreInfo implements Parcelable
{
    private final String TAG = "PrescoShipStoreInfo";
    private String mStroeAddress;
    private String mStoreId;
    private String mStoreName;
    private String mTempVar;
    private String mOutside;
    private String mShip;

    public PrescoShipStoreInfo()
    {

    }

    /**
     * Public, so callers can build an instance from a Parcel directly. The read order must match
     * writeToParcel, or values land in the wrong fields.
     */
    public PrescoShipStoreInfo(Parcel in)
    {
        mStroeAddress = in.readString();
        mStoreId = in.readString();
        mStoreName = in.readString();
        mTempVar = in.readString();
        mOutside = in.readString();
        mShip = in.readString();
    }


    /**
     * optString never returns null, so no field is null after this constructor. The key names are
     * lowercase and must match exactly.
     */
    public PrescoShipStoreInfo(JSONObject jsonObject) {
        mStroeAddress = jsonObject.optString("storeaddress");
        mStoreId = jsonObject.optString("storeid");
        mStoreName = jsonObject.optString("storename");
        mTempVar = jsonObject.optString("tempvar");
        mOutside = jsonObject.optString("outside");
        mShip = jsonObject.optString("ship");

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {


        // Six strings in a fixed order, mirrored by the Parcel constructor; a null field is
        // written and read back as null.
        dest.writeString(mStroeAddress);
        dest.writeString(mStoreId);
        dest.writeString(mStoreName);
        dest.writeString(mTempVar);
        dest.writeString(mOutside);
        dest.writeString(mShip);
    }

    public String getStroeAddress() {
        return mStroeAddress;
    }

    public void setStroeAddress(String stroeAddress) {
        this.mStroeAddress = stroeAddress;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public void setStoreId(String storeId) {
        this.mStoreId = storeId;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public void setStoreName(String storeName) {
        this.mStoreName = storeName;
    }

    public String getTempVar() {
        return mTempVar;
    }

    public void setTempVar(String tempVar) {
        this.mTempVar = tempVar;
    }

    public String getOutside() {
        return mOutside;
    }

    public void setOutside(String outside) {
        this.mOutside = outside;
    }

    public String getShip() {
        return mShip;
    }

    public void setShip(String ship) {
        this.mShip = ship;
    }

    public static Creator<PrescoShipStoreInfo> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<PrescoShipStoreInfo> CREATOR = new Creator<PrescoShipStoreInfo>() {
        @Override
        public PrescoShipStoreInfo createFromParcel(Parcel in) {
            return new PrescoShipStoreInfo(in);
        }

        @Override
        public PrescoShipStoreInfo[] newArray(int size) {
            return null;
        }
    };
}
