/*
 * Wraps a server result made of a type string and an integer value, read from JSON or a Parcel.
 * isTrue turns the value into a yes or no answer.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ResultBool implements Parcelable{

    private final String TAG = "ResultBool";

    private String
            mType;   // 系統保留字
    private int
            mValue;  // 其值有幾種情形:
    // 0-> 失敗
    // 1-> 成功

    protected ResultBool(Parcel in) {
        // Value before type, the order writeToParcel uses.
        this.mValue = in.readInt();
        this.mType = in.readString();
    }

    public ResultBool(JSONObject jsonObject) {
        this.mValue = jsonObject.optInt("Value");
        // The type key is lowercase "type" while the value key is "Value". A missing Value gives
        // 0, which isTrue treats as failure.
        this.mType = jsonObject.optString("type");
    }

    public static final Creator<ResultBool> CREATOR = new Creator<ResultBool>() {
        @Override
        public ResultBool createFromParcel(Parcel in) {
            return new ResultBool(in);
        }

        @Override
        public ResultBool[] newArray(int size) {
            return null;
        }
    };

    public int getValue() {
        return mValue;
    }

    public String getType() {
        return mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mValue);
        dest.writeString(this.mType);
    }


    /**
     * Only exactly 1 counts; 0, 2 or -1 all return false.
     */
    public boolean isTrue() {
        return (mValue == 1);
    }

    @Override
    public String toString() {
        return "ResultBool{" +
                "mType='" + mType + '\'' +
                ", mValue=" + mValue +
                '}';
    }
}
