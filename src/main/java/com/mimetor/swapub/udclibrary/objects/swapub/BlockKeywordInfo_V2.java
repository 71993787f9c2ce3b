/*
 * Represents one blocked-keyword change record with a key, value, change type, country and
 * version, built from JSON or a Parcel. The TYPE_ constants give the three values expected in the
 * type field: insert, update and delete.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class BlockKeywordInfo_V2 implements Parcelable {

    private final String TAG = "BlockKeywordInfo_V2";

    /**
     * These are Strings, so compare getType() against them with equals, not ==.
     */
    public static final String TYPE_INSERT = "I";
    public static final String TYPE_UPDATE = "U";
    public static final String TYPE_DELETE = "D";

    private String mKey;
    private String mValue;
    private String mType;       // I:insert, U:Update, D:Delete
    private String mCountry;    // 國家
    private int mVersion;       // 版號

    /**
     * Reads four strings and then the version int, in writeToParcel's order.
     */
    public BlockKeywordInfo_V2(Parcel in) {
        mKey = in.readString();
        mValue = in.readString();
        mType = in.readString();
        mCountry = in.readString();
        mVersion = in.readInt();
    }

    /**
     * Missing strings become empty and a missing "Version" becomes 0. An empty type then matches
     * none of the TYPE_ constants.
     */
    public BlockKeywordInfo_V2(JSONObject o) {
        mKey = o.optString("key");
        mValue = o.optString("value");
        mType = o.optString("Type");
        mCountry = o.optString("Country");
        mVersion = o.optInt("Version");
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    public String getType() {
        return mType;
    }

    public String getCountry() {
        return mCountry;
    }

    public int getVersion() {
        return mVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mValue);
        dest.writeString(mType);
        dest.writeString(mCountry);
        dest.writeInt(mVersion);
    }

    public static final Creator<BlockKeywordInfo_V2> CREATOR = new Creator<BlockKeywordInfo_V2>() {
        @Override
        public BlockKeywordInfo_V2 createFromParcel(Parcel source) {
            return new BlockKeywordInfo_V2(source);
        }

        @Override
        public BlockKeywordInfo_V2[] newArray(int size) {
            return null;
        }
    };

    @Override
    public String toString() {
        return "BlockKeywordInfo_V2{" +
                "mKey='" + mKey + '\'' +
                ", mValue='" + mValue + '\'' +
                ", mType='" + mType + '\'' +
                ", mCountry='" + mCountry + '\'' +
                ", mVersion='" + mVersion + '\'' +
                '}';
    }
}
