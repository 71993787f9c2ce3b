/*
 * Holds a list of strings and a CMoneyInfo. They are loaded from the JSON keys "Data" and
 * "MoneyInfo" or from a Parcel, and both can be replaced through setters.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CWants implements Parcelable {
    private final String TAG = "CUser";
    @SerializedName("Data")
    private ArrayList<String> mData;
    @SerializedName("MoneyInfo")
    private CMoneyInfo mMoneyInfo;

    public CWants(){
        mData = new ArrayList<String>();
    }
    public CWants(Parcel in) {
        mData = new ArrayList<String>();
        // readArrayList returns a new list, which replaces the empty one created on the line
        // above. It reads what writeList stored in writeToParcel.
        mData = in.readArrayList(String.class.getClassLoader());
        mMoneyInfo = in.readParcelable(CMoneyInfo.class.getClassLoader());
    }

    public static final Creator<CWants> CREATOR = new Creator<CWants>() {
        @Override
        public CWants createFromParcel(Parcel in) {
            return new CWants(in);
        }

        @Override
        public CWants[] newArray(int size) {
            return null;
        }
    };

    public CWants(JSONObject object) {
        mData = new ArrayList<String>();
        // Without a "Data" array, the list stays empty rather than null. Each element is read with
        // optString, which turns non-string values into text.
        JSONArray array = object.optJSONArray("Data");
        if (array != null) {
            for (int i = 0; i<array.length(); i++)
                mData.add(array.optString(i));
        }
        // A missing "MoneyInfo" object makes optJSONObject return null, and that null is passed to
        // the CMoneyInfo constructor.
        mMoneyInfo = new CMoneyInfo(object.optJSONObject("MoneyInfo"));
    }

    public ArrayList<String> getData() {
        return mData;
    }

    /**
     * Stores the caller's list object itself, so later changes the caller makes to that list show
     * up here and in the parcel.
     */
    public void setData(ArrayList<String> mData) {
        this.mData = mData;
    }

    public CMoneyInfo getMoneyInfo() {
        return mMoneyInfo;
    }

    public void setMoneyInfo(CMoneyInfo mMoneyInfo) {
        this.mMoneyInfo = mMoneyInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the money info, matching the read order in the Parcel
        // constructor.
        dest.writeList(mData);
        dest.writeParcelable(mMoneyInfo, flags);
    }

    @Override
    public String toString() {
        return "CWants{" +
                "mData=" + mData +
                ", mMoneyInfo=" + mMoneyInfo +
                '}';
    }
}
