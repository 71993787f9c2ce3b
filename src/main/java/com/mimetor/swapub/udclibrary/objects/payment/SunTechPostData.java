/*
 * Carries the string fields for a card payment post, copied from a JSON object and passed between
 * components as a Parcelable. Every field is read with optString, so an absent key yields an empty
 * string rather than null. The Parcel constructor and writeToParcel handle the same ten strings in
 * the same order and must be kept in step. The Context field is not part of either.
 */
package com.mimetor.swapub.udclibrary.objects.payment;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SunTechPostData implements Parcelable {

    private final String TAG = "SunTechPostData";

    private String mWeb;
    private String mMN;
    private String mOrderInfo;
    private String mTd;
    private String mSdt;
    private String mEmail;

    private String mNote1;
    private String mNote2;
    private String mCardType;
    private String mChkValue;
    private Context mContext;

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them. A new field must be
     * added at the same position in both places, or every later value shifts.
     */
    private SunTechPostData(Parcel in) {
        mWeb = in.readString();
        mMN = in.readString();
        mOrderInfo = in.readString();
        mTd = in.readString();
        mSdt = in.readString();

        mEmail = in.readString();
        mNote1 = in.readString();
        mNote2 = in.readString();
        mCardType = in.readString();
        mChkValue = in.readString();
    }

    /**
     * The keys are case-sensitive and mixed in style ("web", "MN", "Card_Type"), so each must
     * match the reply exactly or the field silently becomes empty.
     */
    public SunTechPostData(JSONObject o) {
        mWeb = o.optString("web");
        mMN = o.optString("MN");
        mOrderInfo = o.optString("OrderInfo");
        mTd = o.optString("Td");
        mSdt = o.optString("sdt");

        mEmail = o.optString("email");
        mNote1 = o.optString("note1");
        mNote2 = o.optString("note2");

        mCardType = o.optString("Card_Type");
        mChkValue = o.optString("ChkValue");    // 驗證碼
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout that the private constructor reads back.
        dest.writeString(mWeb);
        dest.writeString(mMN);
        dest.writeString(mOrderInfo);
        dest.writeString(mTd);
        dest.writeString(mSdt);

        dest.writeString(mEmail);
        dest.writeString(mNote1);
        dest.writeString(mNote2);
        dest.writeString(mCardType);
        dest.writeString(mChkValue);
    }

    public static final Creator<SunTechPostData> CREATOR = new Creator<SunTechPostData>() {
        @Override
        public SunTechPostData createFromParcel(Parcel source) {
            return new SunTechPostData(source);
        }

        @Override
        public SunTechPostData[] newArray(int size) {
            return null;
        }
    };

    @Override
    public String toString() {
        return "SunTechPostData{" +
                "mWeb='" + mWeb + '\'' +
                ", mMN='" + mMN + '\'' +
                ", mOrderInfo='" + mOrderInfo + '\'' +
                ", mTd='" + mTd + '\'' +
                ", mSdt='" + mSdt + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mNote1='" + mNote1 + '\'' +
                ", mNote2='" + mNote2 + '\'' +
                ", mCardType='" + mCardType + '\'' +
                ", mChkValue='" + mChkValue + '\'' +
                '}';
    }
}
