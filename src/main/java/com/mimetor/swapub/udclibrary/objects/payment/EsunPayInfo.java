/*
 * Holds one payment result read from a JSON object: result code, date, time, serial number,
 * currency and two bond amounts. It is carried between components as a Parcelable. The JSON
 * constructor rewrites the compact date and time strings into slashed and colon forms, and keeps
 * the raw text when parsing fails. The Parcel path stores the already formatted strings, and
 * writeToParcel and the private Parcel constructor must keep the same field order.
 */
package com.mimetor.swapub.udclibrary.objects.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class EsunPayInfo implements Parcelable {
    private final String TAG = "EsunPayInfo";
    private int mResult;
    private String mDate;
    private String mTime;
    private String mSerialNo;
    private int mCurrency;
    private double mPerformanceBond;
    private double mPerformanceBondFee;

    public static final Creator<EsunPayInfo> CREATOR = new Creator<EsunPayInfo>() {
        @Override
        public EsunPayInfo createFromParcel(Parcel source) {
            return new EsunPayInfo(source);
        }

        @Override
        public EsunPayInfo[] newArray(int size) {
            return null;
        }
    };

    /**
     * Private, so only CREATOR builds instances from a Parcel; fields are read in writeToParcel's
     * order.
     */
    private EsunPayInfo(Parcel in) {
        this.mResult = in.readInt();
        this.mDate = in.readString();
        this.mTime = in.readString();
        this.mSerialNo = in.readString();
        this.mCurrency = in.readInt();
        this.mPerformanceBond = in.readDouble();
        this.mPerformanceBondFee = in.readDouble();
    }

    public EsunPayInfo(JSONObject json) {
        // A missing result reads as -1.
        this.mResult = json.optInt("result", -1);
        this.mDate = json.optString("LTD");
        this.mTime = json.optString("LTT");
        this.mSerialNo = json.optString("ONO");
        // The currency defaults to PaymentCurrency.TWD, which is 10, when the key is absent.
        this.mCurrency = json.optInt("Currency", PaymentCurrency.TWD);
        // optDouble without a fallback returns NaN for a missing key, so these amounts can be NaN
        // rather than 0.
        this.mPerformanceBond = json.optDouble("PerformanceBond");
        this.mPerformanceBondFee = json.optDouble("PerformanceBondFee");

        //轉換日期、時間格式
        SimpleDateFormat sourceDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        try {
            // Converts the yyyyMMdd text to the yyyy/MM/dd form. A missing "LTD" is "", which
            // throws ParseException, and mDate stays "".
            Date date = sourceDate.parse(mDate);
            mDate = time.format(date);
        } catch ( ParseException e ) {
            e.printStackTrace();
        }

        SimpleDateFormat sourceTime = new SimpleDateFormat("HHmmss", Locale.getDefault());
        SimpleDateFormat timeStmap = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        try {
            // A time such as "093015" becomes "09:30:15"; on ParseException mTime keeps its raw
            // value.
            Date t = sourceTime.parse(mTime);
            mTime = timeStmap.format(t);
        } catch ( ParseException e ) {
            e.printStackTrace();
        }
    }

    public int getResult() {
        return mResult;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }

    public String getSerialNo() {
        return mSerialNo;
    }

    public int getCurrency() {
        return mCurrency;
    }

    public double getPerformanceBond() {
        return mPerformanceBond;
    }

    public double getPerformanceBondFee() {
        return mPerformanceBondFee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mResult);
        dest.writeString(this.mDate);
        dest.writeString(this.mTime);
        dest.writeString(this.mSerialNo);
        dest.writeInt(this.mCurrency);
        dest.writeDouble(this.mPerformanceBond);
        dest.writeDouble(this.mPerformanceBondFee);
    }

    @Override
    public String toString() {
        return "EsunPayInfo{" +
                "mResult=" + mResult +
                ", mDate='" + mDate + '\'' +
                ", mTime='" + mTime + '\'' +
                ", mSerialNo='" + mSerialNo + '\'' +
                ", mCurrency=" + mCurrency +
                ", mPerformanceBond=" + mPerformanceBond +
                ", mPerformanceBondFee=" + mPerformanceBondFee +
                '}';
    }
}
