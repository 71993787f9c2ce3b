/*
 * Holds one political area as a key plus a display name. A country's name comes from the
 * postal-code database, and anything else, or a country with no database name, goes through the
 * remote string lookup. Country keys of two letters, or AllZone or AllGlobal, get an emoji prefix.
 * Names are computed at construction and again in updateLocale, so they follow the last context
 * passed in. Instances are parcelled field by field and sorted with AllZone first.
 */
package com.mimetor.swapub.udclibrary.location;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;

public class Political implements Cloneable, Comparable<Political>, Parcelable {
    private final String TAG = "Political";
    private String mKey = "";
    private String mName = "";
    /**
     * This is the resolved name alone; mName may carry the emoji prefix in front of it.
     */
    private String mNameWithoutEmoji = "";
    private boolean mIsCountry = false;
    private Context mContext;

    public static final Creator<Political> CREATOR = new Creator<Political>() {
        @Override
        public Political createFromParcel(Parcel in) {
            return new Political(in);
        }

        @Override
        public Political[] newArray(int size) {
            return null;
        }
    };

    public Political() {
    }

    /**
     * Throws on a null context or key. For a country the database name is tried first, with the
     * remote string as fallback when it is empty. A non-country goes straight to the remote
     * string, because this field starts empty. A two-letter country key gets the emoji for that
     * code prepended, while a level key keeps the plain remote string.
     */
    public Political(Context context, String key, boolean isCountry) {

        mContext = context.getApplicationContext();

        mIsCountry = isCountry;

        // A single space or the text "null" both become the empty key, so isEmpty sees no key.
        if (key.equals(" ")|| key.equals("null")) {
            mKey = "";
        } else {
            mKey = key;
        }

        if (mIsCountry) {
            mNameWithoutEmoji = PostalCodeDB.getCountryName(mContext, mKey);
        }
        if (TextUtils.isEmpty(mNameWithoutEmoji)) {
            mNameWithoutEmoji = RemoteGetString.getRemoteString(mContext, mKey);
        }

        if (mIsCountry && (mKey.length()==2 || mKey.equals("AllZone") || mKey.equals("AllGlobal"))) {
            mName = Utilities.countryCodeToEmoji(mKey) + mNameWithoutEmoji;
        } else {
            mName = mNameWithoutEmoji;
        }
    }

    public Political(Context context, String key) {
        this(context, key, false);
    }

    /**
     * The name is taken as given, while mNameWithoutEmoji stays empty and no context is kept, so
     * toString returns "" here.
     */
    public Political(String key, String name) {
        mKey = key;
        mName = name;
    }

    /**
     * Reads fields in the order writeToParcel writes them. The context is not parcelled and stays
     * null.
     */
    public Political(Parcel in) {
        mKey = in.readString();
        mName = in.readString();
        mNameWithoutEmoji = in.readString();
        mIsCountry = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mName);
        dest.writeString(mNameWithoutEmoji);
        dest.writeInt(mIsCountry? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Political setIsCountry(boolean isCountry) {
        mIsCountry = isCountry;
        return this;
    }

    public boolean isCountry() {
        return mIsCountry;
    }

    public void updateLocale(Context context) {
        updateLocale(context, mIsCountry);
    }

    /**
     * Unlike the constructor, a non-country always overwrites the stored name, so switching a
     * country to a level drops the database name.
     */
    public void updateLocale(Context context, boolean isCountry) {
        mIsCountry = isCountry;

        if (mIsCountry) {
            mNameWithoutEmoji = PostalCodeDB.getCountryName(context.getApplicationContext(), mKey);
        }
        if (!mIsCountry || TextUtils.isEmpty(mNameWithoutEmoji)) {
            mNameWithoutEmoji = RemoteGetString.getRemoteString(context.getApplicationContext(), mKey);
        }

        if (mIsCountry && (mKey.length()==2 || mKey.equals("AllZone") || mKey.equals("AllGlobal"))) {
            mName = Utilities.countryCodeToEmoji(mKey) + mNameWithoutEmoji;
        } else {
            mName = mNameWithoutEmoji;
        }
    }

    public String getKey() {
        return mKey;
    }

    public String getName() {
        return mName;
    }

    public String getNameWithoutEmoji(Context context) {
        return mNameWithoutEmoji;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(mKey) && TextUtils.isEmpty(mName);
    }

    /**
     * Only the key counts, ignoring case, so two areas with the same key but different names are
     * equal.
     */
    public boolean equals(Political another) {
        return this.mKey.equalsIgnoreCase(another.getKey());
    }

    public String dump() {
        return "Political{" +
                "mKey='" + mKey + '\'' +
                ", mName='" + mName + '\'' +
                ", mNameWithoutEmoji='" + mNameWithoutEmoji + '\'' +
                ", mIsCountry=" + mIsCountry +
                '}';
    }

    @Override
    public String toString() {
        return mNameWithoutEmoji;
    }

    @Override
    public Political clone() {
        Political pl = new Political(mKey, mName);

        pl.setIsCountry(mIsCountry);

        return pl;
    }

    /**
     * AllZone sorts before everything else and ties only with another AllZone. Other areas sort by
     * display name ignoring case, with any emoji prefix included.
     */
    @Override
    public int compareTo(Political o) {
        if ("AllZone".equals(o.getKey())) {
            return "AllZone".equals(mKey) ? 0 : 1;
        } else if ("AllZone".equals(mKey)) {
            return -1;
        } else {
            return getName().compareToIgnoreCase(o.getName());
        }
    }
}
