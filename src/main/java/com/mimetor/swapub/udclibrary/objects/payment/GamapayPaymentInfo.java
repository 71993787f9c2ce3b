/*
 * Holds one payment transaction result read from a JSON object: result code, transaction date,
 * time and ID, currency and two bond amounts. It is carried between components as a Parcelable.
 * The JSON constructor rewrites the compact date and time strings into slashed and colon forms,
 * and keeps the raw text when parsing fails. The Parcel path stores the already formatted strings,
 * and writeToParcel and the private Parcel constructor must keep the same field order.
 */
package com.mimetor.swapub.udclibrary.objects.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class GamapayPaymentInfo implements Parcelable{
    private final String TAG = "EsunPayInfo";
    private int mResult;
    private String mTransDate;
    private String mTransTime;
    private String mTransactionID;
    private int mCurrency;
    private double mPerformanceBond;
    private double mPerformanceBondFee;

    public static final Creator<GamapayPaymentInfo> CREATOR = new Creator<GamapayPaymentInfo>() {
        @Override
        public GamapayPaymentInfo createFromParcel(Parcel source) {
            return new GamapayPaymentInfo(source);
        }

        @Override
        public GamapayPaymentInfo[] newArray(int size) {
            return null;
        }
    };

    /**
     * Private, so only CREATOR builds instances from a Parcel; fields are read in writeToParcel's
     * order.
     */
    private GamapayPaymentInfo(Parcel in) {
        this.mResult = in.readInt();
        this.mTransDate = in.readString();
        this.mTransTime = in.readString();
        this.mTransactionID = in.readString();
        this.mCurrency = in.readInt();
        this.mPerformanceBond = in.readDouble();
        this.mPerformanceBondFee = in.readDouble();
    }

    public GamapayPaymentInfo(JSONObject json) {
        // A missing result reads as -1.
        this.mResult = json.optInt("result", -1);
        this.mTransDate = json.optString("TransDate");
        this.mTransTime = json.optString("TransTime");
        this.mTransactionID = json.optString("TransactionID");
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
            // Converts the yyyyMMdd text to the yyyy/MM/dd form. A missing "TransDate" is "",
            // which throws ParseException, and mTransDate stays "".
            Date date = sourceDate.parse(mTransDate);
            mTransDate = time.format(date);
        } catch ( ParseException e ) {
            e.printStackTrace();
        }

        SimpleDateFormat sourceTime = new SimpleDateFormat("HHmmss", Locale.getDefault());
        SimpleDateFormat timeStmap = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        try {
            // A time such as "093015" becomes "09:30:15"; on ParseException mTransTime keeps its
            // raw value.
            Date t = sourceTime.parse(mTransTime);
            mTransTime = timeStmap.format(t);
        } catch ( ParseException e ) {
            e.printStackTrace();
        }
    }

    public int getResult() {
        return mResult;
    }

    public String getTransDate() {
        return mTransDate;
    }

    public String getTransTime() {
        return mTransTime;
    }

    public String getTransactionID() {
        return mTransactionID;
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
        // This order defines the Parcel layout that the Parcel constructor reads back.
        dest.writeInt(this.mResult);
        dest.writeString(this.mTransDate);
        dest.writeString(this.mTransTime);
        dest.writeString(this.mTransactionID);
        dest.writeInt(this.mCurrency);
        dest.writeDouble(this.mPerformanceBond);
        dest.writeDouble(this.mPerformanceBondFee);
    }

    @Override
    public String toString() {
        return "GamapayPaymentInfo{" +
                "mResult=" + mResult +
                ", mTransDate='" + mTransDate + '\'' +
                ", mTransTime='" + mTransTime + '\'' +
                ", mTransactionID='" + mTransactionID + '\'' +
                ", mCurrency=" + mCurrency +
                ", mPerformanceBond=" + mPerformanceBond +
                ", mPerformanceBondFee=" + mPerformanceBondFee +
                '}';
    }
}
