/*
 * Extends Political with one extra calling-code string that travels in the parcel after the
 * parent's fields. The parent constructors resolve the key and display name, and this class only
 * stores and returns the extra value.
 */
package com.mimetor.swapub.udclibrary.location;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class CountryCallingCode extends Political{
    private final String TAG = "CountryCallingCode";
    private String mCallingCode;

    /**
     * The third argument is stored as the calling code, not as a name. The parent resolves the key
     * as a non-country.
     */
    public CountryCallingCode(Context context, String code, String name) {
        super(context, code);

        mCallingCode = name;
    }

    public CountryCallingCode(Context context, String code, String callingCode, boolean isCountry) {
        super(context, code, isCountry);

        mCallingCode = callingCode;
    }

    /**
     * This reads the parent's fields first and the calling code last, the same order writeToParcel
     * writes them.
     */
    public CountryCallingCode(Parcel in) {
        super(in);
        mCallingCode = in.readString();
    }

    public static final Parcelable.Creator<CountryCallingCode> CREATOR = new Parcelable.Creator<CountryCallingCode>() {
        @Override
        public CountryCallingCode createFromParcel(Parcel in) {
            return new CountryCallingCode(in);
        }

        @Override
        public CountryCallingCode[] newArray(int size) {
            return new CountryCallingCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mCallingCode);
    }

    public String getCallingCode() {
        return mCallingCode;
    }
}
