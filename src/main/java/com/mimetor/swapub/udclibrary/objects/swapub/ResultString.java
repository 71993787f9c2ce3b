/*
 * Carries a converted string value and an error level from a server JSON reply or a Parcel;
 * isSuccess reads the level.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ResultString implements Parcelable {

    private final String TAG = "ResultString";

    private int
            mErrorType; // 資料型態錯誤的改變型態錯誤程度
    // -1-> 無法轉換
    // 0->可隱式轉換
    // 1->可顯示轉換
    private String
            mValue;     // 轉換此資料型態的結果字串

    /**
     * Error level then value, the same order writeToParcel writes.
     */
    protected ResultString(Parcel in) {
        this.mErrorType = in.readInt();
        this.mValue = in.readString();
    }

    public ResultString(JSONObject jsonObject) {
        // A missing ErrorType gives 0, so the result counts as a success.
        this.mErrorType = jsonObject.optInt("ErrorType");
        // A missing Value becomes an empty string, not null.
        this.mValue = jsonObject.optString("Value");
    }

    public static final Creator<ResultString> CREATOR = new Creator<ResultString>() {
        @Override
        public ResultString createFromParcel(Parcel in) {
            return new ResultString(in);
        }

        @Override
        public ResultString[] newArray(int size) {
            return null;
        }
    };

    public int getErrorType() {
        return mErrorType;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mErrorType);
        dest.writeString(this.mValue);
    }

    /**
     * Using the field's codes, -1 fails while 0 and 1 succeed. Any other negative number also
     * fails.
     */
    public boolean isSuccess() {
        return mErrorType >= 0;
    }

    @Override
    public String toString() {
        return "ResultString{" +
                "mErrorType=" + mErrorType +
                ", mValue='" + mValue + '\'' +
                '}';
    }
}
