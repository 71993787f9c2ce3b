/*
 * Holds the outcome of a card payment that covers a performance bond and a service fee. It is
 * built from a server JSON reply or rebuilt from a Parcel. The outer object keeps a result code, a
 * currency code and two nested PayInfo records. PayInfo reformats its compact date and time
 * strings for display only when it is built from JSON. Both types write their fields to a Parcel
 * in a fixed order, and their private Parcel constructors read them back in that same order, so
 * each pair must change together.
 */
package com.mimetor.swapub.udclibrary.objects.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 刷卡含酬勞(保證費用)與(服務費)
 */
public class SunTechPayInfo implements Parcelable {

    private final String TAG = "SunTechPayInfo";

    private int mResult;
    private int mCurrency;
    /**
     * Either PayInfo can also come back null after unparcelling, because writeParcelable stores a
     * null reference and readParcelable returns it as null.
     */
    private PayInfo mPerformanceBond;
    private PayInfo mPerformanceBondFee;

    /**
     * Reads the two ints, then the bond, then the fee, in exactly the order writeToParcel writes
     * them. A mismatch would shift every later value.
     */
    private SunTechPayInfo(Parcel in) {
        mResult = in.readInt();
        mCurrency = in.readInt();
        mPerformanceBond = in.readParcelable(PayInfo.class.getClassLoader());
        mPerformanceBondFee = in.readParcelable(PayInfo.class.getClassLoader());
    }

    /**
     * A missing "result" or "Currency" becomes 0. If "PerformanceBond" is absent, the bond stays
     * null and the fee is still parsed. If "PerformanceBondFee" is absent, PayInfo receives null
     * and throws. The catch swallows this, so the fee stays null.
     */
    public SunTechPayInfo(JSONObject o) {
        mResult = o.optInt("result");
        mCurrency = o.optInt("Currency");
        try {
            // 酬勞
            JSONObject performanceBond = o.optJSONObject("PerformanceBond");
            if (performanceBond != null) {
                mPerformanceBond = new PayInfo(performanceBond);
            }

            // 服務費
            JSONObject performanceBondFee = o.optJSONObject("PerformanceBondFee");
            mPerformanceBondFee = new PayInfo(performanceBondFee);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getResult() {
        return mResult;
    }

    public int getCurrency() {
        return mCurrency;
    }

    public PayInfo getPerformanceBond() {
        return mPerformanceBond;
    }

    public PayInfo getPerformanceBondFee() {
        return mPerformanceBondFee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mResult);
        dest.writeInt(mCurrency);
        // writeParcelable accepts null, so a bond or fee that was never built round-trips as null.
        dest.writeParcelable(mPerformanceBond, flags);
        dest.writeParcelable(mPerformanceBondFee, flags);
    }

    public static final Creator<SunTechPayInfo> CREATOR = new Creator<SunTechPayInfo>() {
        @Override
        public SunTechPayInfo createFromParcel(Parcel source) {
            return new SunTechPayInfo(source);
        }

        @Override
        public SunTechPayInfo[] newArray(int size) {
            return null;
        }
    };

    @Override
    public String toString() {
        return "SunTechPayInfo{" +
                "mResult=" + mResult +
                ", mCurrency=" + mCurrency +
                ", mPerformanceBond=" + mPerformanceBond +
                ", mPerformanceBondFee=" + mPerformanceBondFee +
                '}';
    }


    /**
     * 刷卡資訊物件 Class
     */
    public static class PayInfo implements Parcelable {

        private final String TAG = "EsunPayInfo";

        private String mDate;       // 授權日期 yyyyMMdd
        private String mTime;       // 授權時間 HHmmss
        private String mBuysafeno;  // 保證號碼
        private double mAmount;     // 交易金額

        /**
         * Reads the four fields in writeToParcel's order. The strings were already reformatted
         * when the object was first built, so no date conversion runs on this path.
         */
        private PayInfo(Parcel in) {
            mDate = in.readString();
            mTime = in.readString();
            mBuysafeno = in.readString();
            mAmount = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mDate);
            dest.writeString(mTime);
            dest.writeString(mBuysafeno);
            dest.writeDouble(mAmount);
        }

        public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
            @Override
            public PayInfo createFromParcel(Parcel source) {
                return new PayInfo(source);
            }

            @Override
            public PayInfo[] newArray(int size) {
                return null;
            }
        };

        public PayInfo(JSONObject o) {
            // Missing string keys become empty strings. A missing "Amount" makes optDouble return
            // NaN, not 0.
            mDate = o.optString("Date");
            mTime = o.optString("Time");
            mBuysafeno = o.optString("Buysafeno");
            mAmount = o.optDouble("Amount");


            // 更換日期、時間格式
            SimpleDateFormat originalDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            // Each parser and formatter pair rewrites one field: a compact yyyyMMdd date gains
            // slashes and a compact HHmmss time gains colons, so "093015" becomes "09:30:15".
            SimpleDateFormat wantDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

            SimpleDateFormat originalTimeFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());
            SimpleDateFormat wantTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

            try {
                // If parsing fails, for example on the empty string from a missing key, the
                // exception is caught and mDate keeps its raw value. Callers may therefore see
                // either format.
                Date date = originalDateFormat.parse(mDate);
                mDate = wantDateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                // The time is parsed and formatted in the same default time zone, so the clock
                // digits survive the round trip. On failure mTime stays raw, as with the date.
                Date time = originalTimeFormat.parse(mTime);
                mTime = wantTimeFormat.format(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        public String getDate() {
            return mDate;
        }

        public String getTime() {
            return mTime;
        }

        /**
         * Returns the "Buysafeno" value from the reply under a different name.
         */
        public String getSerialNo() {
            return mBuysafeno;
        }

        /**
         * NaN when the reply had no "Amount".
         */
        public double getAmount() {
            return mAmount;
        }

        @Override
        public String toString() {
            return "PayInfo{" +
                    "mDate='" + mDate + '\'' +
                    ", mTime='" + mTime + '\'' +
                    ", mBuysafeno='" + mBuysafeno + '\'' +
                    ", mAmount=" + mAmount +
                    '}';
        }
    }
}
