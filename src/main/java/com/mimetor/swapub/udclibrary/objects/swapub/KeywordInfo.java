/*
 * Holds one keyword entry with its order and count, built from JSON or from a Parcel and
 * changeable through setters. Parcel fields travel in the order int, string, int, and the Parcel
 * constructor reads them back in that order.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class KeywordInfo implements Parcelable {

    public static final Parcelable.Creator<KeywordInfo> CREATOR = new Parcelable.Creator<KeywordInfo>() {
        @Override
        public KeywordInfo createFromParcel(Parcel in) {
            return new KeywordInfo(in);
        }

        @Override
        public KeywordInfo[] newArray(int size) {
            return null;
        }
    };
    private final String TAG = KeywordInfo.class.getSimpleName();
    /**
     * These fields are package-private, so other classes in this package can read and write them
     * directly without going through the setters.
     */
    int mOrder;
    String mKeyword;
    int mCount;

    public KeywordInfo(Parcel in) {
        mOrder = in.readInt();
        mKeyword = in.readString();
        mCount = in.readInt();
    }

    public KeywordInfo(JSONObject jsonItem) {
        // A missing or non-numeric "Order" or "Count" becomes -1, and a missing "Keyword" becomes
        // an empty string, so an absent number reads as -1, which is distinct from a real 0.
        mOrder = jsonItem.optInt("Order", -1);
        mKeyword = jsonItem.optString("Keyword", "");
        mCount = jsonItem.optInt("Count", -1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mOrder);
        dest.writeString(mKeyword);
        dest.writeInt(mCount);
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int mOrder) {
        this.mOrder = mOrder;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }
}
