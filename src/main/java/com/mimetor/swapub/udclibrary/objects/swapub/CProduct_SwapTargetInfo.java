/*
 * Holds a price range, with the start and end each kept as a CMoneyInfo. An instance can be built
 * from a JSON object, read from a Parcel, or assembled piece by piece through setters. Each setter
 * creates its CMoneyInfo on first use, so an instance from the no-argument constructor can be
 * filled one field at a time. The Gson SerializedName annotations map the fields to "Price_Start"
 * and "Price_End", the same keys the JSON constructor reads.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CProduct_SwapTargetInfo implements Parcelable {
    private final String TAG = "CProduct_SwapTargetInfo";

    @SerializedName("Price_Start")
    private CMoneyInfo mPriceStart;  // 起始價格
    @SerializedName("Price_End")
    private CMoneyInfo mPriceEnd;  // 最高價格

    /**
     * Leaves both prices null until a setter creates them.
     */
    public CProduct_SwapTargetInfo(){
    }

    /**
     * Reads the start price and then the end price, matching writeToParcel. A price that was null
     * when written comes back null.
     */
    public CProduct_SwapTargetInfo(Parcel in) {
        mPriceStart  = in.readParcelable(CMoneyInfo.class.getClassLoader());
        mPriceEnd   = in.readParcelable(CMoneyInfo.class.getClassLoader());
    }

    public static final Creator<CProduct_SwapTargetInfo> CREATOR = new Creator<CProduct_SwapTargetInfo>() {
        @Override
        public CProduct_SwapTargetInfo createFromParcel(Parcel in) {
            return new CProduct_SwapTargetInfo(in);
        }

        @Override
        public CProduct_SwapTargetInfo[] newArray(int size) {
            return null;
        }
    };

    public CProduct_SwapTargetInfo(JSONObject object){
        // A missing "Price_Start" or "Price_End" object makes optJSONObject return null, which is
        // passed to the CMoneyInfo constructor.
        mPriceStart = new CMoneyInfo(object.optJSONObject("Price_Start"));
        mPriceEnd = new CMoneyInfo(object.optJSONObject("Price_End"));
    }

    public CMoneyInfo getPriceStart() {
        return mPriceStart;
    }

    /**
     * Creates the start price on demand so a type can be set before any value. An existing
     * CMoneyInfo is changed in place, so a reference obtained earlier from getPriceStart sees the
     * new type.
     */
    public void setPriceStartType(String priceType){
        if(mPriceStart == null){
            mPriceStart = new CMoneyInfo();
        }
        mPriceStart.setType(priceType);
    }


    public void setPriceEndType(String priceType){
        if(mPriceEnd == null){
            mPriceEnd = new CMoneyInfo();
        }
        mPriceEnd.setType(priceType);
    }

    /**
     * Uses the same on-demand creation as the type setters, so the value and type setters can be
     * called in either order.
     */
    public void setPriceStartValue(long value){
        if(mPriceStart == null){
            mPriceStart = new CMoneyInfo();
        }
        mPriceStart.setValue(value);
    }

    public void setPriceEndValue(long value){
        if(mPriceEnd == null){
            mPriceEnd = new CMoneyInfo();
        }
        mPriceEnd.setValue(value);
    }

    public CMoneyInfo getPriceEnd() {
        return mPriceEnd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPriceStart, flags);
        dest.writeParcelable(mPriceEnd,flags);
    }

    @Override
    public String toString() {
        return "CProduct_SwapTargetInfo{" +
                "mPriceStart=" + mPriceStart +
                ", mPriceEnd=" + mPriceEnd +
                '}';
    }
}
