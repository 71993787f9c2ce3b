/*
 * Holds one offer's item list, money part and service string, built either from a server JSON
 * object or from a Parcel. The JSON constructor turns each element of the "Items" array into an
 * OfferItemInfo. writeToParcel and the Parcel constructor must use the same field order: item
 * list, then money, then service.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferAllItemInfo implements Parcelable {

    private final String TAG = "OfferAllItemInfo";

    /**
     * Filled in array order from "Items"; after JSON parsing it is empty when that array has no
     * elements.
     */
    private ArrayList<OfferItemInfo> mItems;
    private CMoneyInfo mOfferMoney;
    private String mOfferService;

    public OfferAllItemInfo(Parcel in){
        // Reads in the order writeToParcel wrote, and the OfferItemInfo class loader lets each
        // Parcelable element of the list be recreated.
        mItems = in.readArrayList(OfferItemInfo.class.getClassLoader());
        mOfferMoney = in.readParcelable(CMoneyInfo.class.getClassLoader());
        mOfferService = in.readString();
    }

    public OfferAllItemInfo(JSONObject object) {
        mItems = new ArrayList<>();
        // optJSONArray returns null when the key is missing or not an array, so the object must
        // carry an "Items" array for the loop to run.
        JSONArray array = object.optJSONArray("Items");
        for(int i=0; i<array.length(); i++)
            mItems.add(new OfferItemInfo(array.optJSONObject(i)));

        mOfferMoney = new CMoneyInfo(object.optJSONObject("OfferMoney"));
        // optString yields an empty string, not null, when the key is absent.
        mOfferService = object.optString("OfferService");
    }

    public ArrayList<OfferItemInfo> getItems() {
        return mItems;
    }

    public CMoneyInfo getOfferMoney() {
        return mOfferMoney;
    }

    public String getOfferService() {
        return mOfferService;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mItems);
        dest.writeParcelable(mOfferMoney, flags);
        dest.writeString(mOfferService);
    }

    public static final Creator<OfferAllItemInfo> CREATOR = new Creator<OfferAllItemInfo>() {
        public OfferAllItemInfo createFromParcel(Parcel source) {
            return new OfferAllItemInfo(source);
        }

        public OfferAllItemInfo[] newArray(int size) {
            return new OfferAllItemInfo[size];
        }
    };

    @Override
    public String toString() {
        return "OfferAllItemInfo{" +
                "mItems=" + mItems +
                ", mOfferMoney=" + mOfferMoney +
                ", mOfferService='" + mOfferService + '\'' +
                '}';
    }
}
