/*
 * Holds the contact fields of a trade party (name, mail, mobile, address). It can be built empty,
 * from a JSON object or from a Parcel. Every field starts as an empty string, and the Parcel
 * constructor reads the four strings in the order writeToParcel writes them.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * SWAPUB 交易用之聯絡欄位資料
 */
public class CChangeFormData implements Parcelable {
    private final String TAG = "CChangeFormData";
    private String mName = "";
    private String mMail = "";
    private String mMobile = "";
    private String mAddress = "";

    public static final Parcelable.Creator<CChangeFormData> CREATOR = new Parcelable.Creator<CChangeFormData>() {

        public CChangeFormData createFromParcel(Parcel in) {
            return new CChangeFormData(in);
        }

        public CChangeFormData[] newArray(int size) {
            return null;
        }
    };

    /**
     * COfferStatus uses this when its JSON has no "DealTarget" object, so all four getters return
     * empty strings.
     */
    public CChangeFormData() {
    }

    /**
     * Reads name, mail, mobile, address, matching writeToParcel.
     */
    public CChangeFormData(Parcel in) {
        mName = in.readString();
        mMail = in.readString();
        mMobile = in.readString();
        mAddress = in.readString();
    }

    /**
     * optString gives "" for a missing key, but on Android a JSON null comes back as the text
     * "null"; unlike CLocation, that text is kept here.
     */
    public CChangeFormData(JSONObject json) {
        mName = json.optString("Name");
        mMail = json.optString("Mail");
        mMobile = json.optString("Mobile");
        mAddress = json.optString("Address");
    }

    public String getName() {
        return mName;
    }

    public String getMail() {
        return mMail;
    }

    public String getMobile() {
        return mMobile;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor.
        dest.writeString(mName);
        dest.writeString(mMail);
        dest.writeString(mMobile);
        dest.writeString(mAddress);
    }

    @Override
    public String toString() {
        return "CChangeFormData{" +
                "mName='" + mName + '\'' +
                ", mMail='" + mMail + '\'' +
                ", mMobile='" + mMobile + '\'' +
                ", mAddress='" + mAddress + '\'' +
                '}';
    }
}
